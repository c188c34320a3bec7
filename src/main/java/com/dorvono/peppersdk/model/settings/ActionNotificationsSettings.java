/*
 * Holds per-event notification channel choices. The outer class keeps one nested settings object
 * for each of two order events, read from the JSON keys ORDER_COMPLETED and ORDER_USER_BILLED.
 * Each nested object holds three immutable flags, one each for email, SMS and push.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionNotificationsSettings {
    /**
     * The flags are primitive booleans, so a channel key absent from its JSON object reads as
     * false, not null.
     */
    public static class ActionNotificationSettings {
        @Expose
        @SerializedName("email")
        private final boolean email;
        @Expose
        @SerializedName("sms")
        private final boolean sms;
        @Expose
        @SerializedName("push")
        private final boolean push;

        public ActionNotificationSettings(boolean email, boolean sms, boolean push) {
            this.email = email;
            this.sms = sms;
            this.push = push;
        }

        public boolean isEmail() {
            return this.email;
        }

        public boolean isPush() {
            return this.push;
        }

        public boolean isSms() {
            return this.sms;
        }
    }

    /**
     * If an event key is missing from the JSON, this field is null. Callers must check the
     * getter's result before calling isEmail, isSms or isPush on it.
     */
    @Expose
    @SerializedName("ORDER_COMPLETED")
    private final ActionNotificationSettings orderCompletedSettings;
    @Expose
    @SerializedName("ORDER_USER_BILLED")
    private final ActionNotificationSettings orderUserBilledSettings;

    public ActionNotificationsSettings(ActionNotificationSettings orderCompletedSettings, ActionNotificationSettings orderUserBilledSettings) {
        this.orderCompletedSettings = orderCompletedSettings;
        this.orderUserBilledSettings = orderUserBilledSettings;
    }

    public ActionNotificationSettings getOrderCompletedSettings() {
        return this.orderCompletedSettings;
    }

    public ActionNotificationSettings getOrderUserBilledSettings() {
        return this.orderUserBilledSettings;
    }
}
