/*
 * Holds one tip configuration: a scheme string, an int default read from the key default, and a
 * list of Double values. getValues swaps a null list for an immutable empty list, so callers can
 * iterate without a null check; a non-null list is returned as stored.
 */
package com.dorvono.peppersdk.model.settings;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TippingSettings {
    @Expose
    @SerializedName("scheme")
    private final String scheme;

    @Expose
    @SerializedName("default")
    private final int defaultValue;

    @Expose
    @SerializedName("values")
    private final List<Double> values;

    public TippingSettings(String scheme, int defaultValue, List<Double> values) {
        this.scheme = scheme;
        this.defaultValue = defaultValue;
        this.values = values;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getScheme() {
        return scheme;
    }

    public List<Double> getValues() {
        return values == null ? Collections.emptyList() : values;
    }
}
