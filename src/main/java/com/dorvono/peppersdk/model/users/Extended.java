/*
 * Holds two public string fields under the keys secretDJPassword and secretDJScreenname, nested as
 * extended inside User and UpdateUserDetailsRequest.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Extended {

    @Expose
    @SerializedName("secretDJPassword")
    public String secretDJPassword;

    @Expose
    @SerializedName("secretDJScreenname")
    public String secretDJScreenname;


}
