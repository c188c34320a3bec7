/*
 * Stores the raw "appUserAuth" string without checking it, and turns it into a UserAuthMethod on
 * each call to getUserAuthMethod. An unrecognised value is therefore kept without error and only
 * shows up as a null result.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IAMSettings {

    public enum UserAuthMethod {
        PASSWORD("PASSWORD"),
        PASSWORD_VERIFY("VERIFY_PASSWORD");

        private final String apiKey;

        UserAuthMethod(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * Scans values() and compares case-sensitively. For example "VERIFY_PASSWORD" gives
         * PASSWORD_VERIFY, while an unknown string or null gives null, because equals(null) is
         * false.
         */
        public static UserAuthMethod fromApiKey(String key) {
            for (final UserAuthMethod method : values()) {
                if (method.apiKey.equals(key)) {
                    return method;
                }
            }
            return null;
        }
    }

    @Expose
    @SerializedName("appUserAuth")
    private final String appUserAuth;

    public IAMSettings(String appUserAuth) {
        this.appUserAuth = appUserAuth;
    }

    public UserAuthMethod getUserAuthMethod() {
        return UserAuthMethod.fromApiKey(this.appUserAuth);
    }
}
