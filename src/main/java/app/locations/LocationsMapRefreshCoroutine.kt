/*
 * Collects the presenter's selections for as long as this coroutine runs; collectLatest cancels an
 * unfinished marker update when a newer selection arrives.
 */
package app.locations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class LocationsMapRefreshCoroutine(
    private val fragment: LocationsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = (fragment.presenter.selections
        .collectLatest(LocationsMarkerUpdateCoroutine(fragment)))
}
