/*
 * Holds three immutable int values for the pre-order ready period, returned as stored. Nothing
 * converts units or checks that start is not after end.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreOrderSettings {
    @Expose
    @SerializedName("readyPeriodStart")
    private final int readyPeriodStart;
    @Expose
    @SerializedName("readyPeriodEnd")
    private final int readyPeriodEnd;
    @Expose
    @SerializedName("readyPeriodPadding")
    private final int readyPeriodPadding;

    /**
     * All three arguments are ints in the order start, end, padding, so a swapped call compiles.
     * Absent JSON keys read as 0.
     */
    public PreOrderSettings(int readyPeriodStart, int readyPeriodEnd, int readyPeriodPadding) {
        this.readyPeriodStart = readyPeriodStart;
        this.readyPeriodEnd = readyPeriodEnd;
        this.readyPeriodPadding = readyPeriodPadding;
    }

    public int getReadyPeriodEnd() {
        return this.readyPeriodEnd;
    }

    public int getReadyPeriodPadding() {
        return this.readyPeriodPadding;
    }

    public int getReadyPeriodStart() {
        return this.readyPeriodStart;
    }
}
