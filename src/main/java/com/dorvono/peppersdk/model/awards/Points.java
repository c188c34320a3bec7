package com.dorvono.peppersdk.model.awards;

import java.io.Serializable;

import wa.SerialKey;
import wa.Serialized;

/**
 * Mutable so Award.applyPointsChange can update it in place. redemption starts at 1, so each point
 * is one unit unless it is set. Award treats a redemption of zero or less as no grouping.
 */
public class Points implements Serializable {

    @Serialized
    @SerialKey("min")
    private int min;

    @Serialized
    @SerialKey("max")
    private int max = 1000;

    @Serialized
    @SerialKey("step")
    private int step = 1;

    @Serialized
    @SerialKey("redemption")
    private int redemption = 1;

    @Serialized
    @SerialKey("initial")
    private int initial;

    @Serialized
    @SerialKey("available")
    private int available;

    public int getAvailable() {
        return available;
    }

    public int getInitial() {
        return initial;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getRedemption() {
        return redemption;
    }

    public int getStep() {
        return step;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setInitial(int initial) {
        this.initial = initial;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setRedemption(int redemption) {
        this.redemption = redemption;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
