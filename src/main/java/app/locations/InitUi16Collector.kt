package app.locations

import kotlinx.coroutines.flow.combine

internal class InitUi16Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Filter availability, count and the filter menu item feed the badge flow.
        FilterFlow(
            combine(
                fragment.presenter.areFiltersAvailable(),
                fragment.presenter.selectedFiltersCount,
                fragment.filterMenuItem,
                BadgeCountSuspend()::packBadge
            )
        ).collect(BadgeCountCollector)
    }
}
