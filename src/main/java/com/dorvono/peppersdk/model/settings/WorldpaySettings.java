package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * merchantId is annotated as checkoutId, yet it is exposed as getMerchantId, so the field name and
 * the annotation string differ.
 */
public class WorldpaySettings {
    @a_2
    @c_2("isProduction")
    private final boolean isProduction;

    @a_2
    @c_2("checkoutId")
    private final String merchantId;

    @a_2
    @c_2("googlePayMerchantId")
    private final String googlePayMerchantId;

    public WorldpaySettings(boolean isProduction, String merchantId, String googlePayMerchantId) {
        this.isProduction = isProduction;
        this.merchantId = merchantId;
        this.googlePayMerchantId = googlePayMerchantId;
    }

    public String getGooglePayMerchantId() {
        return googlePayMerchantId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public boolean isProduction() {
        return isProduction;
    }
}
