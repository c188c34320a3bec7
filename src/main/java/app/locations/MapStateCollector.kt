package app.locations

import app.core.optional.MarkerIcon
import app.core.optional.Optional
import app.location.LocationListItem.SummarisedLocationData
import kotlinx.coroutines.flow.FlowCollector

internal class MapStateCollector(private val fragment: LocationsFragment) : FlowCollector<Pair<Map<MarkerIcon, SummarisedLocationData>, Optional<SummarisedLocationData>>> {
    override suspend fun emit(value: Pair<Map<MarkerIcon, SummarisedLocationData>, Optional<SummarisedLocationData>>) {
        // An empty selection Optional passes a null location to updateMarkerSelection along with all
        // markers.
        fragment.updateMarkerSelection(value.first, value.second.value?.location)
    }
}
