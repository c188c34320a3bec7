/*
 * Holds a production flag and a location ID string. The JSON key "locationId" fills the field
 * squareLocationId, and an absent flag reads as false.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquareSettings {
    @Expose
    @SerializedName("isProduction")
    private final boolean isProduction;
    @Expose
    @SerializedName("locationId")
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
