/*
 * Carries one photo string, given to the constructor, under the JSON key photo; the field is
 * public and can be changed.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAvatarRequest {

    @Expose
    @SerializedName("photo")
    public String photo;


    public AddAvatarRequest(String base64) {
        this.photo = base64;
    }
}
