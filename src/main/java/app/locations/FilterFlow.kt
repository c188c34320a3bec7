/*
 * Flow wrapper that collects its source through FilterCollector, so collectors see only visible
 * triples; each collect call collects the source anew.
 */
package app.locations

import android.view.MenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterFlow(
    private val source: Flow<Triple<Boolean, Int, MenuItem?>>
) : Flow<Triple<Boolean, Int, MenuItem?>> {
    override suspend fun collect(collector: FlowCollector<Triple<Boolean, Int, MenuItem?>>) {
        source.collect(FilterCollector(collector))
    }
}
