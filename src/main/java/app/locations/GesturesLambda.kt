package app.locations

import com.google.android.gms.maps.GoogleMap

internal class GesturesLambda(private val limitLocationsRange: Boolean) : (GoogleMap) -> Unit {
    override fun invoke(it: GoogleMap) {
        // A limited range turns all map gestures off.
        it.uiSettings.setAllGesturesEnabled(!limitLocationsRange)
    }
}
