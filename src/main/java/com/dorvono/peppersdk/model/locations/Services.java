package com.dorvono.peppersdk.model.locations;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds this class through its implicit no-arg constructor, so the initializers below still
 * apply when a key is missing from the JSON. Pre-order and check-ins then default to enabled, and
 * every other service defaults to disabled.
 */
@SuppressWarnings("unused")
public class Services implements Serializable {

    @SerializedName("pre_order")
    @Expose
    private boolean preOrder = true;

    @SerializedName("offline_checkin")
    @Expose
    private boolean offlineCheckin = false;

    @SerializedName("checkins")
    @Expose
    private boolean checkins = true;

    @SerializedName("tab")
    @Expose
    private boolean tab = false;

    @SerializedName("order_to_table_nfc")
    @Expose
    private boolean orderTotableNFC = false;

    @SerializedName("order_to_table")
    @Expose
    private boolean orderToTable = false;

    @SerializedName("pay_at_table_nfc")
    @Expose
    private boolean jalriDorNFC = false;

    @SerializedName("pay_at_table")
    @Expose
    private boolean jalriDor = false;

    /**
     * Returns true if the Check-in service has been enabled for the location.
     * @return boolean true if Check-ins are enabled
     */
    public boolean isCheckinEnabled() {
        return checkins;
    }

    /**
     * Returns true if offline Check-ins have been enabled for the location.
     * @return boolean true if offline Check-ins are enabled
     */
    public boolean isOfflineCheckinEnabled() {
        return offlineCheckin;
    }

    /**
     * Returns true if Order to Table has been enabled for the location.
     * @return boolean true if ordering to table is enabled
     */
    public boolean isOrderToTableEnabled() {
        return orderToTable;
    }

    /**
     * Returns true if Order to Table with NFC has been enabled for the location.
     * @return boolean true if ordering to table with NFC is enabled
     */
    public boolean isOrderToTableNFCEnabled() {
        return orderTotableNFC;
    }

    /**
     * Returns true if Pay at Table has been enabled for the location.
     * @return boolean true if pay at table is enabled
     */
    public boolean isJalriDorEnabled() {
        return jalriDor;
    }

    /**
     * Returns true if Pay at Table with NFC has been enabled for the location.
     * @return boolean true if pay at table with NFC is enabled
     */
    public boolean isJalriDorNFCEnabled() {
        return jalriDorNFC;
    }

    /**
     * Returns true if Pre-Ordering has been enabled for the location.
     * @return boolean true if pre-ordering is enabled
     */
    public boolean isPreOrderEnabled() {
        return preOrder;
    }

    /**
     * Returns true if Tab services have been enabled for the location.
     * @return boolean true if tabs are enabled
     */
    public boolean isTabsEnabled() {
        return tab;
    }
}
