package com.dorvono.peppersdk.model.api;

import android.text.TextUtils;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class LoyaltyBalanceResponse {

    public enum BalanceType {
        POINTS("POINTS"),
        MONETARY_UNIT("MU"),
        FRACTIONAL_MONETARY_UNIT("FMU");

        private final String apiKey;

        BalanceType(final String key) {
            apiKey = key;
        }

        /**
         * Matching is case-insensitive because the key is uppercased in the root locale first. Any
         * key that matches no constant falls back to POINTS. The key must not be null.
         */
        public static BalanceType fromApiKey(final String key) {
            final String uppercaseKey = key.toUpperCase(Locale.ROOT);
            for (BalanceType value : values()) {
                if (TextUtils.equals(uppercaseKey, value.apiKey)) {
                    return value;
                }
            }
            return POINTS;
        }
    }

    @Expose
    @SerializedName("type")
    private final String type;

    @Expose
    @SerializedName("balance")
    private final double balance;

    public LoyaltyBalanceResponse(double balance, String type) {
        this.balance = balance;
        this.type = type;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * The raw type string is kept and mapped on every call, so an unrecognised value from the API
     * reads as POINTS instead of failing. A missing type reads as null.
     */
    public BalanceType getType() {
        return this.type == null ? null : BalanceType.fromApiKey(this.type);
    }
}
