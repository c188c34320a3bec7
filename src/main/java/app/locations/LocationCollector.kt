/*
 * Forwards each pair of range flag and location, where the location may be null, to the fragment's
 * search-radius drawing.
 */
package app.locations

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(private val fragment: LocationsFragment) : FlowCollector<Pair<Boolean, Location?>> {
    override suspend fun emit(value: Pair<Boolean, Location?>) {
        fragment.drawSearchRadius(value.first, value.second)
    }
}
