/*
 * Function object that sets a GoogleMap's padding: left 0, top at the view's bottom edge, right 4
 * dp and bottom 32 dp converted to pixels.
 */
package app.locations

import android.view.View
import app.core.optional.dpToPx
import com.google.android.gms.maps.GoogleMap

internal class MapPaddingLambda(
    private val view: View,
    private val fragment: LocationsFragment
) : Function1<GoogleMap, Unit> {
    override fun invoke(map: GoogleMap) {
        applyMapPadding(map)
    }

    private fun applyMapPadding(map: GoogleMap) {
        map.setPadding(
            0,
            view.bottom,
            4f.dpToPx(fragment.resources).toInt(),
            32f.dpToPx(fragment.resources).toInt()
        )
    }
}
