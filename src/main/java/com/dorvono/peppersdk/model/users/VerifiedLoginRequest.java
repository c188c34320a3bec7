/*
 * Request body that Gson serializes as a single "token" field for a verified login call.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifiedLoginRequest {
    @SerializedName("token")
    @Expose
    private final String token;



    public VerifiedLoginRequest(String token) {
        this.token = token;
    }
}
