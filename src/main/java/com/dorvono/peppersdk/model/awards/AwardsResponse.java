/*
 * Gson response wrapper for the awards array; getAwards hands back the stored list as is, without
 * copying it.
 */
package com.dorvono.peppersdk.model.awards;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class AwardsResponse {

    @Expose
    @SerializedName("awards")
    private final List<Award> awards;

    public AwardsResponse(List<Award> awards) {
        this.awards = awards;
    }

    public List<Award> getAwards() {
        return awards;
    }
}
