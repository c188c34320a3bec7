package com.dorvono.peppersdk.model.awards;

import java.util.List;

import wa.SerialKey;
import wa.Serialized;

/**
 * getAwards returns this same list reference, so changes made through it show up here.
 */
public class AwardsResponse {

    @Serialized
    @SerialKey("awards")
    private final List<Award> awards;

    public AwardsResponse(List<Award> awards) {
        this.awards = awards;
    }

    public List<Award> getAwards() {
        return awards;
    }
}
