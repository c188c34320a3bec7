/*
 * Turns each emitted range-limit flag into a GesturesLambda that runs on the fragment's map.
 */
package app.locations

import kotlinx.coroutines.flow.FlowCollector

internal class GesturesCollector(private val fragment: LocationsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.runOnMap(GesturesLambda(value))
    }
}
