/*
 * Holds two immutable stamp counts, one for the referee and one for the referer. The names differ
 * by one letter, so check which getter is meant; an absent key reads as 0.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralSettings {
    @Expose
    @SerializedName("stampsPerReferee")
    private final int stampsPerReferee;
    @Expose
    @SerializedName("stampsPerReferer")
    private final int stampsPerReferer;

    public ReferralSettings(int stampsPerReferee, int stampsPerReferer) {
        this.stampsPerReferee = stampsPerReferee;
        this.stampsPerReferer = stampsPerReferer;
    }

    public int getStampsPerReferee() {
        return this.stampsPerReferee;
    }

    public int getStampsPerReferer() {
        return this.stampsPerReferer;
    }
}
