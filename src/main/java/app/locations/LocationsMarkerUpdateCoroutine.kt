/*
 * Shows the current selection in the search adapter as a one-item page; a null selection becomes
 * an empty page through listOfNotNull.
 */
package app.locations

import androidx.paging.PagingData
import app.core.optional.Optional
import app.location.LocationListItem
import app.location.LocationListItem.SummarisedLocationData

internal class LocationsMarkerUpdateCoroutine(
    private val fragment: LocationsFragment
) : suspend (Optional<SummarisedLocationData?>) -> Unit {
    override suspend fun invoke(p1: Optional<SummarisedLocationData?>): Unit = fragment.searchAdapter.submitData(
        PagingData.from(listOfNotNull<LocationListItem>(p1.value)))
}
