/*
 * Wraps the extendedFields map of a location's ordering settings, which Location reads from its
 * JSON key ordering. Values are plain Objects, so callers must check the type of each value they
 * read.
 */
package com.dorvono.peppersdk.model.locations;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationOrderingProperties implements Serializable {
    @Expose
    @SerializedName("extendedFields")
    private final Map<String, Object> extendedFields;

    public LocationOrderingProperties(Map<String, Object> extendedFields) {
        this.extendedFields = extendedFields;
    }

    /**
     * Retrieve any extended ordering properties
     * @return Map of property key => value
     */
    public Map<String, Object> getExtendedFields() {
        return extendedFields;
    }
}
