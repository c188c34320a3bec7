/*
 * Holds one immutable flag read from the "isProduction" key; it is primitive, so a missing key
 * yields false.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BraintreeSettings {
    @Expose
    @SerializedName("isProduction")
    private final boolean isProduction;

    public BraintreeSettings(boolean isProduction) {
        this.isProduction = isProduction;
    }

    public boolean isProduction() {
        return this.isProduction;
    }
}
