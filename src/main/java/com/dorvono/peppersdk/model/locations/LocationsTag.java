/*
 * Immutable tag with an id, a display title and an integer sort key, read from JSON.
 * LocationsTagGroup holds these in a list and LocationsTagGroupApiModel in a map.
 */
package com.dorvono.peppersdk.model.locations;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationsTag implements Serializable {
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("title")
    private final String title;
    @Expose
    @SerializedName("sort")
    private final int sort;

    public LocationsTag(String id, String title, int sort) {
        this.id = id;
        this.title = title;
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }
}
