package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * The two top-up amounts are primitive ints with no range or ordering check. Mode is kept as a raw
 * string and may be null. Getter names use "TopUp" where fields use "topup".
 */
public class PaymentsSettings {
    @a_2
    @c_2("mode")
    private final String mode;
    @a_2
    @c_2("topupAmountDefault")
    private final int topupAmountDefault;
    @a_2
    @c_2("topupAmountAlternative")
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
