package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Immutable. The single flag is primitive, so it is never null.
 */
public class BraintreeSettings {
    @a_2
    @c_2("isProduction")
    private final boolean isProduction;

    public BraintreeSettings(boolean isProduction) {
        this.isProduction = isProduction;
    }

    public boolean isProduction() {
        return this.isProduction;
    }
}
