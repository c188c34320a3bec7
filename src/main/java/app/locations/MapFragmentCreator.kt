package app.locations

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.theporter.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Attaches a new map fragment to the map container and suspends until its map is ready.
 */
internal class MapFragmentCreator(
    private val fragment: LocationsFragment
) : suspend (CoroutineScope) -> GoogleMap {

    override suspend fun invoke(p1: CoroutineScope): GoogleMap {
        val newFragment = SupportMapFragment.newInstance()

        // The commit is scheduled, not immediate, and each call adds another fragment under the
        // same tag.
        fragment.childFragmentManager.beginTransaction().add(R.id.mapViewContainer, newFragment, "MapViewFragment").commit()

        // Cancellation abandons the wait but does not remove the added fragment.
        return suspendCancellableCoroutine { continuation ->
            newFragment.getMapAsync(MapReadyCallback(continuation))
        }
    }
}
