/*
 * Request body that Gson serializes as a single "idToken" field for a Google sign-in call.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLoginGoogleSSOBody {

    @Expose
    @SerializedName("idToken")
    private final String idToken;

    public UserLoginGoogleSSOBody(String idToken) {
        this.idToken = idToken;
    }
}
