package app.locations

import android.location.Location
import app.core.optional.Optional
import app.core.optional.FlipOnceDelegate
import app.location.LocationListItem.SummarisedLocationData
import app.util2.LocationHelper

internal class LocationCombineCoroutine(
    private val firstZoomFlag: FlipOnceDelegate
) : suspend (Optional<SummarisedLocationData?>, Optional<Location?>, Boolean) -> Pair<Location?, Boolean> {
    override suspend fun invoke(
        optionalSelection: Optional<SummarisedLocationData?>,
        optionalLocation: Optional<Location?>,
        limitLocationsRange: Boolean
    ): Pair<Location?, Boolean> {
        val location = optionalSelection.value
        val isFirstZoom by firstZoomFlag
        val currentLocation = when {
            // With no selection, the device location is used only if limitLocationsRange or
            // firstZoomFlag.isFirstZoom is true; otherwise the result is null.
            location == null && (limitLocationsRange || isFirstZoom) -> optionalLocation.value
            // A selected location always takes precedence over the device location.
            location != null -> LocationHelper.toAndroidLocation(location.locationData)
            else -> null
        }
        return currentLocation to limitLocationsRange
    }
}
