/*
 * One page of locations as returned in a response: the location list together with a
 * PagedListSummary for paging, both read from JSON.
 */
package com.dorvono.peppersdk.model.locations;

import com.dorvono.peppersdk.model.common.PagedListSummary;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationsResponse {
    @Expose
    @SerializedName("locations")
    private final List<Location> locations;

    @Expose
    @SerializedName("summary")
    private final PagedListSummary summary;

    public LocationsResponse(List<Location> locations, PagedListSummary summary) {
        this.locations = locations;
        this.summary = summary;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it are seen by this response.
     */
    public List<Location> getLocations() {
        return locations;
    }

    public PagedListSummary getSummary() {
        return summary;
    }
}
