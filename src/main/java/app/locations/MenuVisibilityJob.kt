package app.locations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class MenuVisibilityJob(
    private val fragment: LocationsFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The areFiltersAvailable value becomes the visibility as is; equal pairs are not re-applied.
        fragment.presenter.areFiltersAvailable().combine(
            fragment.filterMenuItem
        ) { isVisible, item ->
            MenuVisibilitySuspend().pairVisibility(isVisible, item)
        }.distinctUntilChanged().collect(MenuVisibilityCollector)
    }
}
