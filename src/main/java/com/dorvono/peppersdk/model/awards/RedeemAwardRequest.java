package com.dorvono.peppersdk.model.awards;

import wa.SerialKey;
import wa.Serialized;

public class RedeemAwardRequest {

    /**
     * Serialized under valueToRedeem, although the field is named toRedeem.
     */
    @Serialized
    @SerialKey("valueToRedeem")
    private final int toRedeem;

    public RedeemAwardRequest(int toRedeem) {
        this.toRedeem = toRedeem;
    }
}
