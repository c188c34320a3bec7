package app.locations

import app.core.optional.MarkerIcon
import app.core.optional.Optional
import app.location.LocationListItem.LocationData

internal class MapStateCombiner {
    operator fun invoke(
        markers: Map<MarkerIcon, LocationData>,
        selectedLocation: Optional<LocationData>
    ): Pair<Map<MarkerIcon, LocationData>, Optional<LocationData>> {
        // Both values pass through unchanged; the collector unwraps the selection Optional later.
        return Pair(markers, selectedLocation)
    }
}
