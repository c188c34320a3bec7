package app.locations

import androidx.paging.PagingData
import app.core.optional.Optional

internal class LocationsMarkerUpdateCoroutine(
    private val fragment: LocationsFragment
) : suspend (Optional<SummarisedLocation?>) -> Unit {
    /**
     * A null or absent value submits an empty page, which clears the list.
     */
    override suspend fun invoke(p1: Optional<SummarisedLocation?>): Unit = LocationsFragment.getSearchAdapterFrom(fragment).submitData(
        PagingData.from(listOfNotNull(p1.value)))
}
