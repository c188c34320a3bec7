package app.locations

import android.location.Location
import app.core.optional.Optional
import app.core.optional.FlipOnceDelegate

internal class LocationCombineCoroutine(
    private val firstZoomFlag: FlipOnceDelegate
) : suspend (Optional<SummarisedLocation?>, Optional<Location?>, Boolean) -> Pair<Location?, Boolean> {
    override suspend fun invoke(
        optionalBooking: Optional<SummarisedLocation?>,
        optionalLocation: Optional<Location?>,
        p3: Boolean
    ): Pair<Location?, Boolean> {
        val location = optionalBooking.value
        val currentLocation = when {
            // With no booking, the device location is used only if p3 or firstZoomFlag.isFirstZoom
            // is true; otherwise the result is null.
            location == null && (p3 || firstZoomFlag.isFirstZoom) -> optionalLocation.value
            // A booking location always takes precedence over the device location.
            location != null -> location.locationData.toAndroidLocation()
            else -> null
        }
        return currentLocation to p3
    }
}
