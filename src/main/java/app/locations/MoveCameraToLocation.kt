/*
 * Animates the map camera to a location over 500 ms with no completion callback, zooming to level
 * 17 when zoom is set and to 13 otherwise.
 */
package app.locations

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

internal class MoveCameraToLocation(private val location: Location, private val zoom: Boolean) : (GoogleMap) -> Unit {
    override fun invoke(it: GoogleMap) {
        it.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(location.latitude, location.longitude),
                if (zoom) 17.0f else 13.0f
            ),
            500,
            null
        )
    }
}
