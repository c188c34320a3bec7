package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Immutable. All three flags are primitives, so the getters never return null.
 */
public class OrderToTableSettings {
    @a_2
    @c_2("nfcEnabled")
    private final boolean nfcEnabled;
    @a_2
    @c_2("limitLocationRange")
    private final boolean limitLocationRange;
    @a_2
    @c_2("multiPartEnabled")
    private final boolean multiPartEnabled;

    public OrderToTableSettings(boolean nfcEnabled, boolean limitLocationRange, boolean multiPartEnabled) {
        this.nfcEnabled = nfcEnabled;
        this.limitLocationRange = limitLocationRange;
        this.multiPartEnabled = multiPartEnabled;
    }

    public boolean isLimitLocationRange() {
        return this.limitLocationRange;
    }

    public boolean isMultiPartEnabled() {
        return this.multiPartEnabled;
    }

    public boolean isNfcEnabled() {
        return this.nfcEnabled;
    }
}
