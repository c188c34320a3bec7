/*
 * Ignores the emitted value and enables the fragment's my-location map layer on every emission.
 */
package app.locations

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val fragment: LocationsFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(p1: Boolean): Unit = fragment.enableMyLocationLayer()
}
