package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Immutable. The key is stored as given and may be null, while the flag is primitive and never
 * null.
 */
public class StripeSettings {
    @a_2
    @c_2("isProduction")
    private final boolean isProduction;
    @a_2
    @c_2("publishableKey")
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
