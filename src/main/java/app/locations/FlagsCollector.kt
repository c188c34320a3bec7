/*
 * Passes each four-flag list to fragment.updateLoadingState by position.
 */
package app.locations

import kotlinx.coroutines.flow.FlowCollector

internal class FlagsCollector(
    private val fragment: LocationsFragment
) : FlowCollector<List<Boolean>> {
    override suspend fun emit(value: List<Boolean>) {
        applyFlags(value)
    }

    /**
     * Expects the order CombinedFlagsSuspend builds (results, count above zero, loading, range
     * limit); a shorter list throws IndexOutOfBoundsException.
     */
    private fun applyFlags(flags: List<Boolean>) {
        fragment.updateLoadingState(
            flags[0],
            flags[1],
            flags[2],
            flags[3]
        )
    }
}
