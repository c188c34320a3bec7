/*
 * Exposes only the true values of an upstream Boolean flow; each collect call re-collects upstream
 * through a filtering collector.
 */
package app.locations

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFilteredFlow(private val upstream : Flow<Boolean>) : Flow<Boolean>{
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanFilterCollector(collector))
    }
}
