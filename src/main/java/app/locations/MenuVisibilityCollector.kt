/*
 * Applies a visibility flag to a menu item; a null item is skipped, and the setter runs only when
 * the current visibility differs, avoiding redundant menu updates.
 */
package app.locations

import android.view.MenuItem
import kotlinx.coroutines.flow.FlowCollector

internal object MenuVisibilityCollector : FlowCollector<Pair<Boolean, MenuItem?>> {
    override suspend fun emit(value: Pair<Boolean, MenuItem?>) {
        applyVisibility(value)
    }

    private fun applyVisibility(pair: Pair<Boolean, MenuItem?>) {
        val isVisible = pair.component1()
        val item = pair.component2()
        item?.let {
            if (item.isVisible != isVisible) item.isVisible = isVisible
        }
    }
}
