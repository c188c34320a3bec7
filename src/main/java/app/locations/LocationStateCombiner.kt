package app.locations

import android.location.Location
import app.core.optional.Optional

internal class LocationStateCombiner {
    fun combineLocationState(limitLocationsRange: Boolean, locationOptional: Optional<Location>): Pair<Boolean, Location?> {
        // An empty Optional yields a null location beside the range flag.
        return Pair(limitLocationsRange, locationOptional.value)
    }
}
