/*
 * Holds the check-in list from a reply whose JSON key is the lower-case "checkins", along with a
 * map of extra properties. Both collections start empty, and setters replace or add to them.
 */
package com.dorvono.peppersdk.model.checkin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckinListResponse {

    /**
     * The JSON key is "checkins" while the field is checkIns; renaming the key would break
     * deserialization.
     */
    @SerializedName("checkins")
    @Expose
    private List<CheckIn> checkIns = new ArrayList<>();
    @SerializedName("additionalProperties")
    @Expose
    private Map<String, Object> additionalProperties = new HashMap<>();


    public Map<String, Object> getAdditionalProperties() { return additionalProperties; }

    public List<CheckIn> getCheckins() { return checkIns; }

    public void setAdditionalProperty (final String name, final Object value) {
        additionalProperties.put(name, value);
    }

    public void setCheckins (final List<CheckIn> checkIns) {
        this.checkIns = checkIns;
    }
}
