/*
 * Terminal collector for badge triples that reads only the count and the menu item and ignores the
 * visibility flag.
 */
package app.locations

import android.view.MenuItem
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton
import com.theporter.app.R
import kotlinx.coroutines.flow.FlowCollector

internal object BadgeCountCollector : FlowCollector<Triple<Boolean, Int, MenuItem?>> {
    override suspend fun emit(value: Triple<Boolean, Int, MenuItem?>) {
        applyBadgeCount(value)
    }

    private fun applyBadgeCount(triple: Triple<Boolean, Int, MenuItem?>) {
        val badge = triple.second
        val menu = triple.third
        // A null at any step (no item, no action view, no filterIv button) skips the update
        // without error.
        menu?.actionView?.findViewById<BadgeIconButton?>(R.id.filterIv)?.setBadgeCount(badge)
    }
}
