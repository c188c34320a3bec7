/*
 * Carries an id and a token as public fields, set in the constructor and sent under the keys id
 * and token.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserActivateRequest {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("token")
    public String token;

    public UserActivateRequest(String id, String token) {
        this.id = id;
        this.token = token;
    }
}
