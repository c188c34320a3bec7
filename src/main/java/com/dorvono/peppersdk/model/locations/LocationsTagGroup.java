/*
 * Group of location tags with an id, a name, a sort key and a match-all flag, holding its tags as
 * a list. It carries no Gson annotations, unlike LocationsTagGroupApiModel, whose values it
 * mirrors, so its values come in only through the constructor.
 */
package com.dorvono.peppersdk.model.locations;

import java.io.Serializable;
import java.util.List;

public class LocationsTagGroup implements Serializable {
    private final String id;
    private final String name;
    private final int sort;
    private final boolean matchAll;
    private final List<LocationsTag> tags;

    /**
     * Arguments take matchAll before sort, the reverse of the field order.
     */
    public LocationsTagGroup(String id, String name, boolean matchAll, int sort, List<LocationsTag> tags) {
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

    public List<LocationsTag> getTags() {
        return tags;
    }

    public boolean isMatchAll() {
        return matchAll;
    }
}
