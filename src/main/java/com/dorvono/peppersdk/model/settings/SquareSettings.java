package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * The Java field is squareLocationId while its annotated name is "locationId", so keep both in
 * step when renaming.
 */
public class SquareSettings {
    @a_2
    @c_2("isProduction")
    private final boolean isProduction;
    @a_2
    @c_2("locationId")
    private final String squareLocationId;

    public SquareSettings(boolean isProduction, String squareLocationId) {
        this.isProduction = isProduction;
        this.squareLocationId = squareLocationId;
    }

    public String getSquareLocationId() {
        return this.squareLocationId;
    }

    public boolean isProduction() {
        return this.isProduction;
    }
}
