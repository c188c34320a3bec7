package com.dorvono.peppersdk.model.order;

import wa.a_2;
import wa.c_2;

/**
 * Immutable. Both values are stored as given and never validated.
 */
public class WorldpayDeviceDataCollectionInfo {
    @a_2
    @c_2("transactionReference")
    private final String transactionReference;

    @a_2
    @c_2("deviceData")
    private final DeviceDataInfo deviceDataInfo;

    public WorldpayDeviceDataCollectionInfo(DeviceDataInfo deviceDataInfo, String transactionReference) {
        this.deviceDataInfo = deviceDataInfo;
        this.transactionReference = transactionReference;
    }

    /**
     * Delegates to deviceDataInfo, so it throws NullPointerException when that was constructed as
     * null.
     */
    public String getJwt() {
        return deviceDataInfo.getJwt();
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public static class DeviceDataInfo {
        @a_2
        @c_2("jwt")
        private final String jwt;

        public DeviceDataInfo(String jwt) {
            this.jwt = jwt;
        }

        public String getJwt() {
            return jwt;
        }
    }
}
