/*
 * Holds Worldpay settings parsed from JSON: a production flag and two identifier strings, each
 * returned unchanged by its getter. isProduction reads false when its key is absent.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorldpaySettings {
    @Expose
    @SerializedName("isProduction")
    private final boolean isProduction;

    /**
     * Filled from the key checkoutId, not merchantId, so getMerchantId returns the checkoutId
     * value.
     */
    @Expose
    @SerializedName("checkoutId")
    private final String merchantId;

    @Expose
    @SerializedName("googlePayMerchantId")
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
