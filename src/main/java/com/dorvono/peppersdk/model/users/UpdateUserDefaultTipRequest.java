/*
 * Wraps one Tip under the key defaultTip, forming the JSON body that sets a user's default tip.
 */
package com.dorvono.peppersdk.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserDefaultTipRequest {


    @Expose
    @SerializedName("defaultTip")
    private Tip defaultTip;


    public UpdateUserDefaultTipRequest(Tip defaultTip) {
        this.defaultTip = defaultTip;
    }
}
