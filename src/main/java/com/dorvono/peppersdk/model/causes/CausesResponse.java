/*
 * Holds a list of Cause items returned by the server, plus a map of extra properties. Both fields
 * start empty, so getters return null only after a setter stores null.
 */
package com.dorvono.peppersdk.model.causes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CausesResponse {

    @SerializedName("causes")
    @Expose
    private List<Cause> causes = new ArrayList<>();
    @SerializedName("additionalProperties")
    @Expose
    private Map<String, Object> additionalProperties = new HashMap<>();


    public Map<String, Object> getAdditionalProperties() { return additionalProperties; }

    public List<Cause> getCauses() { return causes; }

    /**
     * Uses Map put, so a duplicate name replaces the earlier value.
     */
    public void setAdditionalProperty (final String name, final Object value) {
        additionalProperties.put(name, value);
    }

    /**
     * Stores the given list reference as it is, without copying it.
     */
    public void setCauses (final List<Cause> causes) {
        this.causes = causes;
    }
}
