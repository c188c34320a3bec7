/*
 * Holds the mutable point counters of an award. Because the class has an implicit no-arg
 * constructor, Gson can build it while keeping the field initialisers, so a JSON body that leaves
 * out max, step or redemption reads them as 1000, 1 and 1. The setters let Award.applyPointsChange
 * refresh an existing instance in place.
 */
package com.dorvono.peppersdk.model.awards;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Points implements Serializable {

    @Expose
    @SerializedName("min")
    private int min;

    @Expose
    @SerializedName("max")
    private int max = 1000;

    @Expose
    @SerializedName("step")
    private int step = 1;

    /**
     * Award treats a value of 0 or less as "no unit size" and falls back to raw point counts, so
     * this default of 1 keeps unit maths meaningful.
     */
    @Expose
    @SerializedName("redemption")
    private int redemption = 1;

    @Expose
    @SerializedName("initial")
    private int initial;

    @Expose
    @SerializedName("available")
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
