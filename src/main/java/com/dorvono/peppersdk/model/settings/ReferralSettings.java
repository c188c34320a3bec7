package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Stamp counts for each side of a referral. They are ints with no check, so zero or negative
 * values pass through.
 */
public class ReferralSettings {
    @a_2
    @c_2("stampsPerReferee")
    private final int stampsPerReferee;
    @a_2
    @c_2("stampsPerReferer")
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
