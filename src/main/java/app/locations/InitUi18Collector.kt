package app.locations

import an.h_2

internal class InitUi18Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Combines permission and location into pairs for the search radius.
        h_2.i(
            fragment.presenter.isPermissionGranted,
            h_2.s(fragment.presenter.locations),
            LocationStateCombiner()::combineLocationState
        ).collect(LocationCollector(fragment))
    }
}
