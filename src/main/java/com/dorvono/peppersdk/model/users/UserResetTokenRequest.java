/*
 * Request body that sends a credential under the JSON key "id" to ask for a password reset token.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResetTokenRequest {

    @SerializedName("id")
    @Expose
    public String id;

    public UserResetTokenRequest(String credential) {
        this.id = credential;
    }
}
