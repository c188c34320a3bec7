/*
 * Runs the delayed map-fragment creation only while the fragment's lifecycle is at least CREATED,
 * suspending until then, and returns the resulting GoogleMap.
 */
package app.locations

import com.google.android.gms.maps.GoogleMap
import androidx.lifecycle.whenCreated
import kotlinx.coroutines.CoroutineScope

internal class MapFragmentLifecycleCoroutine(
    private val fragment: LocationsFragment
) : suspend (CoroutineScope) -> GoogleMap {
    override suspend fun invoke(p1: CoroutineScope): GoogleMap = fragment.whenCreated(MapFragmentDelayCoroutine(fragment))
}
