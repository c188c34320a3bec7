/*
 * Request body that always sends state "CHECKEDOUT". The public final field is set in the only
 * constructor.
 */
package com.dorvono.peppersdk.model.checkin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutRequest {

    @SerializedName("state")
    @Expose
    public final String state;


    public CheckOutRequest() {

        this.state = "CHECKEDOUT";
    }
}
