/*
 * Merges four fragment and presenter flows into one flag list and pushes it to the fragment's
 * loading state. combine waits until every source has emitted once, then re-runs on any change;
 * distinctUntilChanged skips lists equal to the previous one, so a filter count moving from 2 to 3
 * leaves the second flag true and nothing is re-applied.
 */
package app.locations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class FlagsJob(
    private val fragment: LocationsFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val presenter = fragment.presenter
        val flow = combine(
            fragment.hasResults,
            presenter.getSelectedFiltersCount(),
            fragment.isLoading,
            presenter.isLocationsRangeLimited()
        ) { hasResults: Boolean, count: Int, loading: Boolean, limitLocationsRange: Boolean ->
            CombinedFlagsSuspend().combineFlags(hasResults, count, loading, limitLocationsRange)
        }.distinctUntilChanged()
        flow.collect(FlagsCollector(fragment))
    }
}
