/*
 * Builds the JSON body for a top-up: an int value and, only when device data is given, a nested
 * userInfo object that carries it.
 */
package com.dorvono.peppersdk.model.topup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopupRequest {

    public class UserInfo {

        @Expose
        @SerializedName("deviceData")
        private String deviceData;

        public UserInfo(String deviceData) {
            this.deviceData = deviceData;
        }
    }

    @Expose
    @SerializedName("value")
    private int value;

    @Expose
    @SerializedName("userInfo")
    private UserInfo userInfo;

    public TopupRequest(int value, String deviceData) {
        this.value = value;
        // A null or empty string leaves userInfo null, so with Gson's default settings the
        // userInfo key is left out; for example, new TopupRequest(500, null) gives just value 500.
        if (deviceData != null && !deviceData.isEmpty()) {
            userInfo = new UserInfo(deviceData);
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getValue() {
        return value;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
