/*
 * Ignores the incoming value and re-emits every fragment.zoomLevel value into the collector until
 * that flow completes or is cancelled.
 */
package app.locations

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapLatestSuspend(
    private val fragment: LocationsFragment
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        collector.emitAll(fragment.zoomLevel)
    }
}
