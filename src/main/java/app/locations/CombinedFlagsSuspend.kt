/*
 * Builds four flags in the order FlagsCollector reads them; the count becomes true only when
 * positive, so 0 gives false.
 */
package app.locations

internal class CombinedFlagsSuspend {
    fun combineFlags(
        hasResults: Boolean,
        count: Int,
        loading: Boolean,
        limitLocationsRange: Boolean
    ): List<Boolean> {
        return listOf(hasResults, count > 0, loading, limitLocationsRange)
    }
}
