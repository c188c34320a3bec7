/*
 * Request body for a password reset that Gson serializes from three public fields set by the
 * constructor.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPasswordResetRequest {

    /**
     * The JSON key is all lower case, "resettoken", and not "token".
     */
    @SerializedName("resettoken")
    @Expose
    public String token;

    /**
     * The credential is sent under the JSON key "id".
     */
    @SerializedName("id")
    @Expose
    public String credential;

    @SerializedName("password")
    @Expose
    public String password;

    public UserPasswordResetRequest(String token, String credential, String password) {
        this.token = token;
        this.credential = credential;
        this.password = password;
    }


}
