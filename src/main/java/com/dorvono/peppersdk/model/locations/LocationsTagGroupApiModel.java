/*
 * JSON form of a location tag group: id, title, sort key, match-all flag and the tags as a map
 * from key to LocationsTag. LocationsTagGroup holds the same values with the tags as a list
 * instead.
 */
package com.dorvono.peppersdk.model.locations;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationsTagGroupApiModel {
    @Expose
    @SerializedName("id")
    private final String id;
    /**
     * The JSON key is title, but the field and its getter use name.
     */
    @Expose
    @SerializedName("title")
    private final String name;
    @Expose
    @SerializedName("sort")
    private final int sort;
    @Expose
    @SerializedName("matchAll")
    private final boolean matchAll;

    /**
     * Tags of the group, keyed as delivered by the API
     */
    @Expose
    @SerializedName("tags")
    private final Map<String, LocationsTag> tags;

    /**
     * Same argument order as LocationsTagGroup, with matchAll before sort.
     */
    public LocationsTagGroupApiModel(String id, String name, boolean matchAll, int sort,
            Map<String, LocationsTag> tags) {
        this.id = id;
        this.name = name;
        this.matchAll = matchAll;
        this.sort = sort;
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public Map<String, LocationsTag> getTags() {
        return tags;
    }

    public boolean isMatchAll() {
        return matchAll;
    }
}
