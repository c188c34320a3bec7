package app.locations

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

internal class InitUi18Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Combines the range flag and location into pairs for the search radius.
        combine(
            fragment.presenter.isLocationsRangeLimited(),
            fragment.presenter.locations.filterNotNull(),
            LocationStateCombiner()::combineLocationState
        ).collect(LocationCollector(fragment))
    }
}
