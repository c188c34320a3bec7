/*
 * Reads the reply to a stamp card effect call and exposes the Award object found under the JSON
 * key result.
 */
package com.dorvono.peppersdk.model.stamps;

import com.dorvono.peppersdk.model.awards.Award;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyStampCardEffectResponse {

    @Expose
    @SerializedName("result")
    private Award award;

    public Award getAward() {
        return award;
    }
}
