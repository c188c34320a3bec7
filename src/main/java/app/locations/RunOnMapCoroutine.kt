/*
 * Awaits the fragment's mapFlow until a GoogleMap is available, then runs the callback with that
 * map as its receiver.
 */
package app.locations

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

internal class RunOnMapCoroutine(
    private val callback: GoogleMap.() -> Unit,
    private val fragment: LocationsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = callback(fragment.mapFlow.await())
}
