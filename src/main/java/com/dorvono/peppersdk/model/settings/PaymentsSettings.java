/*
 * Holds the payment mode as a raw string, with no parsing, plus two integer top-up amounts. The
 * getters spell "TopUp" while the JSON keys and fields spell "topup".
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentsSettings {
    @Expose
    @SerializedName("mode")
    private final String mode;
    /**
     * The amounts have no range check. An absent key reads as 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("topupAmountDefault")
    private final int topupAmountDefault;
    @Expose
    @SerializedName("topupAmountAlternative")
    private final int topupAmountAlternative;

    public PaymentsSettings(String mode, int topupAmountDefault, int topupAmountAlternative) {
        this.mode = mode;
        this.topupAmountDefault = topupAmountDefault;
        this.topupAmountAlternative = topupAmountAlternative;
    }

    public String getMode() {
        return this.mode;
    }

    public int getTopUpAmountAlternative() {
        return this.topupAmountAlternative;
    }

    public int getTopUpAmountDefault() {
        return this.topupAmountDefault;
    }
}
