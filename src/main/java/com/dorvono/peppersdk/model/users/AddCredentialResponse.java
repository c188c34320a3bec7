/*
 * Reads the id of a credential from the JSON key _id; the constructor also lets callers build one
 * directly.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCredentialResponse {

    @Expose
    @SerializedName("_id")
    private final String credentialId;

    public AddCredentialResponse(final String credentialId) {
        this.credentialId = credentialId;
    }

    public String getCredentialId() {
        return credentialId;
    }
}
