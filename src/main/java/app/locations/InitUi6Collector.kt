/*
 * Combines the marker map with the current selection, emitting once both flows have a value and
 * again on each change, into MapStateCollector.
 */
package app.locations

import kotlinx.coroutines.flow.combine

internal class InitUi6Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        combine(
            fragment.markersByLocation,
            fragment.presenter.selections,
            MapStateCombiner()::invoke
        ).collect(MapStateCollector(fragment))
    }
}
