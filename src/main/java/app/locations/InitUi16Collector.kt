package app.locations

import an.h_2

internal class InitUi16Collector(private val fragment: LocationsFragment) {
    suspend operator fun invoke() {
        // Loading state, count and the filter menu item feed the badge flow.
        BadgeCountFlow(
            h_2.h(
                fragment.presenter.isLoading,
                fragment.presenter.count,
                fragment.getFilterMenuItem(),
                BadgeCountSuspend()
            )
        ).collect(BadgeCountCollector)
    }
}
