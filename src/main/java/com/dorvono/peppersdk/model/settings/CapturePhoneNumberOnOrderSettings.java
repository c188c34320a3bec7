/*
 * Holds one immutable flag read from the JSON key "PREORDER", not from the field's own name.
 * Because the flag is primitive, a missing key yields false.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapturePhoneNumberOnOrderSettings {
    @Expose
    @SerializedName("PREORDER")
    private final boolean enabledForPreOrder;

    public CapturePhoneNumberOnOrderSettings(boolean enabledForPreOrder) {
        this.enabledForPreOrder = enabledForPreOrder;
    }

    public boolean isEnabledForPreOrder() {
        return this.enabledForPreOrder;
    }
}
