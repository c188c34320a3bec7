package app.locations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.take

internal class InitUiFlowCollector(
    private val fragment: LocationsFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Waits for the first true hasSomeLocationPermission, handles it once, then stops collecting.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        (BooleanFilteredFlow(fragment.presenter.hasSomeLocationPermission())
            .take(1)
            .collect(LoadingStateCollector(fragment)))
    }
}
