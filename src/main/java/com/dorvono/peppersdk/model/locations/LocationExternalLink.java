/*
 * Immutable setting for one external service: an enabled flag and a parameters string, both read
 * from JSON. Links holds several of these and calls isEnabled only after a null test.
 */
package com.dorvono.peppersdk.model.locations;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationExternalLink implements Serializable {
    @Expose
    @SerializedName("enabled")
    private final boolean enabled;

    @Expose
    @SerializedName("parameters")
    private final String parameters;

    public LocationExternalLink(String parameters, boolean enabled) {
        this.parameters = parameters;
        this.enabled = enabled;
    }

    public String getParameters() {
        return parameters;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
