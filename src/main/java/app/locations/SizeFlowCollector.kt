/*
 * Flow of Int that collects its source through a TopFilterCollector wrapping the caller's
 * collector.
 */
package app.locations

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SizeFlowCollector(
    private val source: Flow<Int>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(TopFilterCollector(collector))
    }
}
