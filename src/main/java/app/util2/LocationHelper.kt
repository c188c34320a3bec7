package app.util2

import android.content.Context
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.order.OrderScenario
import com.theporter.app.R
import kotlin.math.round

object LocationHelper {

    /**
     * Tag groups with no tags are dropped so that no empty "id/()" term is emitted.
     */
    @JvmStatic
    fun formatTagGroups(tagGroups: List<LocationsTagGroup>) = tagGroups
            .filter { it.tags.isNotEmpty() }
            .joinToString(separator = ",", transform = TagGroupFormatter)

    // Converts a distance in km to the region's unit, rounding values of 10 or more
    fun formatDistance(context: Context, originalDistance: Double?): Double {
        // A missing distance returns 0.0 before the unit string is read.
        var distance = originalDistance ?: return 0.0
        return when (context.getString(R.string.region_distanceUnit)) {
            "mi" -> {
                // For example, 20 km becomes 12.4 mi and rounds to 12.0, while 5 km becomes 3.1
                // and is left unrounded.
                distance *= 0.62
                if (distance >= 10) distance = round(distance)
                distance
            }
            "km" -> if (distance >= 10) round(distance) else distance
            else -> 0.0
        }
    }

    fun formatLocationDistance(context: Context, location: Location?) = formatDistance(context, location?.distance)

    fun toAndroidLocation(location: Location) = location
            .let {
                android.location.Location("app").apply {
                    latitude = it.latitude
                    longitude = it.longitude
                }
            }

    fun distanceBetween(location1: android.location.Location, location2: android.location.Location)
            = location1.distanceTo(location2).toDouble()

    /**
     * Distance is held in km, and a null location or distance gives 0.
     */
    fun getDistanceMeters(location: Location?): Double = (location?.distance ?: 0.0) * 1000

    fun buildBannerUrl(tenantId: String?, bannerId: String?) = "https://media.brand.example/tenants/$tenantId/locationbanners/$bannerId.jpg"

    // Location notes
    fun getScenarioNotes(location: Location, scenario: OrderScenario): List<Pair<String, String>> {
        val noteList = location.orderingProperties?.extendedFields?.get(scenario.apiName)
        // Extended fields are untyped, so each level is type-checked and any mismatch yields an
        // empty list.
        if(noteList is Map<*, *> && noteList.containsKey("note")) {
           val notes = noteList["note"]
            if(notes is List<*>) {
                val railsDefinedNotes: MutableList<Pair<String, String>>  = mutableListOf()
                for (note in notes) {
                    if(note is Map<*, *> && note.containsKey("title") && note.containsKey("description")){
                        railsDefinedNotes.add(Pair(note["title"] as? String ?: return emptyList(), note["description"] as? String ?: return emptyList()))
                    }
                }
                return railsDefinedNotes
            }
        }
        return emptyList()
    }

    /**
     * Try to find a zone name (from location.zones) that contains the [zoneValue].
     * "zones" property of location can be null or be an empty object if not defined.
     * Each zone is a key of location.zones and contains a list of ranges that are also lists of Strings.
     * Each range represents either a single value or a range [from,to].
     * All values of the range are Strings so an exact matching of ranges is not trivial,
     * and should treat "001" and "1" as the same number.
     *
     * @param zoneValue value to match against location.zones and find the zone within which this value is
     * @return found zone name or null
     */
    fun findZoneName(location: Location, zoneValue: String?): String? {
        // A null or non-numeric zoneValue never matches, and the first matching zone in entry
        // order wins.
        return zoneValue
            ?.toIntOrNull()
            ?.let { zoneValueInt ->
                location.zones
                    ?.entries
                    ?.firstOrNull { (_, tables) ->
                        tables.any { tableRange ->
                            when(tableRange.size) {
                                // Values are compared as integers, so "001" matches "1".
                                1 -> tableRange[0].toIntOrNull() == zoneValueInt
                                // An unparseable bound becomes Int.MIN_VALUE, and a from above to
                                // gives an empty range. For example, ["001", "010"] contains "5".
                                2 -> zoneValueInt in IntRange(tableRange[0].toIntOrNull()?:Int.MIN_VALUE, tableRange[1].toIntOrNull()?:Int.MIN_VALUE)
                                else -> false
                            }
                        }
                    }
                    ?.key
            }
    }

    /**
     * @return true if the location has no zones or the [zoneValue] is found within one of its zones
     */
    fun isZoneAvailable(location: Location, zoneValue: String?): Boolean {
        return if(location.zones.isNullOrEmpty()) {
            true
        } else {
            // When zones are defined, a null or non-numeric zoneValue is reported as unavailable.
            findZoneName(location, zoneValue) != null
        }
    }

    private object TagGroupFormatter : (LocationsTagGroup) -> CharSequence {
        override fun invoke(tagGroup: LocationsTagGroup): CharSequence {
            // Match-all groups give "g/a,g/b", and the others give "g/(a|b)".
            return if (tagGroup.isMatchAll) {
                tagGroup.tags.joinToString(separator = ",") { tagGroup.id + "/" + it.id }
            } else {
                tagGroup.id + "/(" + tagGroup.tags.joinToString(separator = "|") { it.id } + ")"
            }
        }
    }
}
