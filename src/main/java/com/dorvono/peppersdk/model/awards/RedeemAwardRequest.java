/*
 * Request body holding one integer, written by Gson under the key valueToRedeem even though the
 * field is named toRedeem.
 */
package com.dorvono.peppersdk.model.awards;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class RedeemAwardRequest {

    @Expose
    @SerializedName("valueToRedeem")
    private final int toRedeem;

    public RedeemAwardRequest(int toRedeem) {
        this.toRedeem = toRedeem;
    }
}
