/*
 * Maps each source value, whose content is ignored, to a size through SizeMapCollector; lastTop is
 * shared with the caller, so a top recorded by one collection carries over to later ones.
 */
package app.locations

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SizeMapFlow(
    private val source: Flow<Int>,
    private val fragment: LocationsFragment,
    private val lastTop: AtomicInteger
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SizeMapCollector(collector, fragment, lastTop))
    }
}
