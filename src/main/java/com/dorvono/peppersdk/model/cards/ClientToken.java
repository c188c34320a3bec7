package com.dorvono.peppersdk.model.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment gateway's client token, answered to a PaymentClientTokenRequest.
 */
public class ClientToken {

    @SerializedName("clientToken")
    @Expose
    private String clientToken;

    public String getClientToken() {
        return clientToken;
    }
}
