package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Immutable. Only the pre-order case has a flag here, and it is primitive, so it is never null.
 */
public class CapturePhoneNumberOnOrderSettings {
    @a_2
    @c_2("PREORDER")
    private final boolean enabledForPreOrder;

    public CapturePhoneNumberOnOrderSettings(boolean enabledForPreOrder) {
        this.enabledForPreOrder = enabledForPreOrder;
    }

    public boolean isEnabledForPreOrder() {
        return this.enabledForPreOrder;
    }
}
