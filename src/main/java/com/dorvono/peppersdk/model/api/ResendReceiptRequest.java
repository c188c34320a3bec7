package com.dorvono.peppersdk.model.api;

import wa.SerialKey;
import wa.Serialized;

/**
 * There are no getters, so the fields are only ever read through their serial keys.
 */
public class ResendReceiptRequest {

    @Serialized
    @SerialKey("actionId")
    private final String actionId;

    @Serialized
    @SerialKey("userEmail")
    private final String userEmail;

    public ResendReceiptRequest(String actionId, String userEmail) {
        this.actionId = actionId;
        this.userEmail = userEmail;
    }
}
