/*
 * Collects the filters in a string map as each setter is called. Setting the same filter twice
 * keeps the last value, and a filter that was never set is absent from the map. build returns a
 * copy, so setters called later do not change a map that has already been handed out.
 */
package query;

import java.util.HashMap;
import java.util.Map;

/**
 * The filters of a location search, sent as the query of GET locations. Only the filters that
 * were set are sent.
 */
public class LocationQuery {

    private final Map<String, String> params = new HashMap<>();

    public void setKeyword(String keyword) {
        // HashMap accepts null, so a null keyword becomes a key with a null value instead of being
        // left out. The same holds for the other String setters.
        params.put("keyword", keyword);
    }

    public void setRadius(int radius) {
        params.put("radius", String.valueOf(radius));
    }

    public void setLatitude(double latitude) {
        // String.valueOf follows Double.toString, so 51.5 becomes "51.5" while 0.0001 becomes
        // "1.0E-4".
        params.put("latitude", String.valueOf(latitude));
    }

    public void setLongitude(double longitude) {
        params.put("longitude", String.valueOf(longitude));
    }

    public void setItemTypes(String itemTypes) {
        params.put("itemTypes", itemTypes);
    }

    public void setSearchText(String searchText) {
        params.put("searchText", searchText);
    }

    public void setIncludeHidden(boolean includeHidden) {
        // Booleans are sent as the strings "true" or "false".
        params.put("includeHidden", String.valueOf(includeHidden));
    }

    public void setTagGroups(String tagGroups) {
        params.put("tagGroups", tagGroups);
    }

    public void setFavourites(boolean favourites) {
        params.put("favourites", String.valueOf(favourites));
    }

    public void setStartKey(String startKey) {
        params.put("startKey", startKey);
    }

    public void setLimit(int limit) {
        params.put("limit", String.valueOf(limit));
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
