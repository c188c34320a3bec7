/*
 * Submits each PagingData emission to the fragment's locations adapter through the suspending
 * submitData call.
 */
package app.locations

import androidx.paging.PagingData
import app.location.LocationListItem

internal class StateSender(private val fragment: LocationsFragment) {
    suspend operator fun invoke(value: PagingData<LocationListItem>) {
        fragment.locationsAdapter.submitData(value)
    }
}
