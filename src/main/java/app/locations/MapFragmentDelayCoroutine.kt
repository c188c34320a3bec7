/*
 * Waits 50 ms, then runs MapFragmentCreator on the main dispatcher, because it commits a fragment
 * transaction, and returns the GoogleMap once it is ready.
 */
package app.locations

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class MapFragmentDelayCoroutine(
    private val fragment: LocationsFragment
) : suspend (CoroutineScope) -> GoogleMap {

    override suspend fun invoke(p1: CoroutineScope): GoogleMap {
        delay(50L)
        return withContext(Dispatchers.Main, MapFragmentCreator(fragment))
    }
}
