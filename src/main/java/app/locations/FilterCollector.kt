/*
 * Forwards a badge triple downstream only when its visibility flag is true; false values are
 * dropped, so a hidden badge keeps its last count.
 */
package app.locations

import android.view.MenuItem
import kotlinx.coroutines.flow.FlowCollector

internal class FilterCollector(
    private val downstream: FlowCollector<Triple<Boolean, Int, MenuItem?>>
) : FlowCollector<Triple<Boolean, Int, MenuItem?>> {
    override suspend fun emit(value: Triple<Boolean, Int, MenuItem?>) {
        val isVisible = value.first
        if (isVisible) downstream.emit(value)
    }
}
