package app.locations

import an.h_2

internal class InitUi6Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Combines markers and selections through MapStateCombiner before refreshing marker
        // selection.
        h_2.i(
            fragment.getMarkersFrom(),
            fragment.presenter.selections,
            MapStateCombiner()::invoke
        ).collect(MapStateCollector(fragment))
    }
}
