/*
 * Request body that carries an action id and a user email, written by Gson under the keys actionId
 * and userEmail; both fields are set once and have no getters.
 */
package com.dorvono.peppersdk.model.api;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ResendReceiptRequest {

    @Expose
    @SerializedName("actionId")
    private final String actionId;

    @Expose
    @SerializedName("userEmail")
    private final String userEmail;

    public ResendReceiptRequest(String actionId, String userEmail) {
        this.actionId = actionId;
        this.userEmail = userEmail;
    }
}
