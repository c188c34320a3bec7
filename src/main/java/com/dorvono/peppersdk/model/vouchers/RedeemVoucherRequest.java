/*
 * Carries one voucher code that Gson writes under the JSON key "code"; it is set only by the
 * constructor and has no getter.
 */
package com.dorvono.peppersdk.model.vouchers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemVoucherRequest {

    @SerializedName("code")
    @Expose
    private String code;

    public RedeemVoucherRequest(String code) {
        this.code = code;
    }
}
