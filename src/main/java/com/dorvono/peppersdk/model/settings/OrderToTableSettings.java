/*
 * Holds three immutable flags for ordering to a table: NFC, limiting location range, and
 * multi-part orders. All three are primitive, so absent keys read as false rather than null.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderToTableSettings {
    @Expose
    @SerializedName("nfcEnabled")
    private final boolean nfcEnabled;
    @Expose
    @SerializedName("limitLocationRange")
    private final boolean limitLocationRange;
    @Expose
    @SerializedName("multiPartEnabled")
    private final boolean multiPartEnabled;

    /**
     * All three arguments are booleans in the order nfc, limitLocationRange, multiPart. A swapped
     * call compiles without complaint.
     */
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
