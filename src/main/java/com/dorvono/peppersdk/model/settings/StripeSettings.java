/*
 * Holds a production flag and a publishable key string, both returned unchanged. A missing key
 * leaves the flag false and the string null.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StripeSettings {
    @Expose
    @SerializedName("isProduction")
    private final boolean isProduction;
    @Expose
    @SerializedName("publishableKey")
    private final String publishableKey;

    public StripeSettings(boolean isProduction, String publishableKey) {
        this.isProduction = isProduction;
        this.publishableKey = publishableKey;
    }

    public String getPublishableKey() {
        return this.publishableKey;
    }

    public boolean isProduction() {
        return this.isProduction;
    }
}
