package app.locations

import com.google.android.gms.maps.GoogleMap

internal class GesturesLambda(private val enabled: Boolean) : (GoogleMap) -> Unit {
    override fun invoke(it: GoogleMap) {
        // The flag is inverted, so enabled true passes false here.
        it.uiSettings.setAllGesturesEnabled(!enabled)
    }
}
