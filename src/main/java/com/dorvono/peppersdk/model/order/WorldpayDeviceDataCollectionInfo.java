/*
 * Holds the data needed to start Worldpay device data collection: a transaction reference, and a
 * JWT nested under "deviceData". getJwt reaches through the nested object so callers do not handle
 * DeviceDataInfo themselves.
 */
package com.dorvono.peppersdk.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorldpayDeviceDataCollectionInfo {
    @Expose
    @SerializedName("transactionReference")
    private final String transactionReference;

    @Expose
    @SerializedName("deviceData")
    private final DeviceDataInfo deviceDataInfo;

    public WorldpayDeviceDataCollectionInfo(DeviceDataInfo deviceDataInfo, String transactionReference) {
        this.deviceDataInfo = deviceDataInfo;
        this.transactionReference = transactionReference;
    }

    /**
     * Requires deviceDataInfo to be set; if "deviceData" was absent from the JSON, this call
     * throws NullPointerException.
     */
    public String getJwt() {
        return deviceDataInfo.getJwt();
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    /**
     * Maps the object under "deviceData", which carries only the "jwt" string.
     */
    public static class DeviceDataInfo {
        @Expose
        @SerializedName("jwt")
        private final String jwt;

        public DeviceDataInfo(String jwt) {
            this.jwt = jwt;
        }

        public String getJwt() {
            return jwt;
        }
    }
}
