package app.locations

import app.core.optional.MarkerIcon
import app.core.optional.Optional
import app.location.LocationListItem.LocationData
import kotlinx.coroutines.flow.FlowCollector

internal class MapStateCollector(private val fragment: LocationsFragment) : FlowCollector<Pair<Map<MarkerIcon, LocationData>, Optional<LocationData>>> {
    override suspend fun emit(value: Pair<Map<MarkerIcon, LocationData>, Optional<LocationData>>) {
        // An empty selection Optional passes a null id to refreshMarkerSelection along with all
        // markers.
        fragment.refreshMarkerSelection(value.first, value.second.value?.id)
    }
}
