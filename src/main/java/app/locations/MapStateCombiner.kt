/*
 * Packs the markers and the selection into one Pair so that combine emits them together; an empty
 * selection Optional passes through unchanged.
 */
package app.locations

import app.core.optional.MarkerIcon
import app.core.optional.Optional
import app.location.LocationListItem.SummarisedLocationData

internal class MapStateCombiner {
    operator fun invoke(
        markers: Map<MarkerIcon, SummarisedLocationData>,
        selectedLocation: Optional<SummarisedLocationData>
    ): Pair<Map<MarkerIcon, SummarisedLocationData>, Optional<SummarisedLocationData>> {
        return Pair(markers, selectedLocation)
    }
}
