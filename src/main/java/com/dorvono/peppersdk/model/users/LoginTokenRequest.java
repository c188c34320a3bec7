/*
 * Builds a JSON body that holds one credential string under the key id, set once in the
 * constructor.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginTokenRequest {

    @Expose
    @SerializedName("id")
    private final String credential;

    public LoginTokenRequest(String credential) {
        this.credential = credential;
    }

}
