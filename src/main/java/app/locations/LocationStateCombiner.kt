package app.locations

import android.location.Location
import app.core.optional.Optional

internal class LocationStateCombiner {
    fun combineLocationState(permissionsGranted: Boolean, locationOptional: Optional<Location>): Pair<Boolean, Location?> {
        // An empty Optional yields a null location beside the permission flag.
        return Pair(permissionsGranted, locationOptional.value)
    }
}
