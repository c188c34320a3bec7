// Stands in for Worldpay Access Checkout for Android (com.worldpay.access:access-checkout-android), whose client calls
// Worldpay's own hosts: called members only, no network.
// The card fields' validation config: what it is given, kept as given.
package com.worldpay.access.checkout.client.validation.config;

import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import com.worldpay.access.checkout.client.validation.listener.AccessCheckoutCardValidationListener;

public final class CardValidationConfig {
    private final String baseUrl;
    private final EditText pan;
    private final EditText expiryDate;
    private final EditText cvc;
    private final AccessCheckoutCardValidationListener validationListener;
    private final LifecycleOwner lifecycleOwner;
    private final boolean panFormattingEnabled;

    private CardValidationConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.pan = builder.pan;
        this.expiryDate = builder.expiryDate;
        this.cvc = builder.cvc;
        this.validationListener = builder.validationListener;
        this.lifecycleOwner = builder.lifecycleOwner;
        this.panFormattingEnabled = builder.panFormattingEnabled;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public EditText getPan() {
        return pan;
    }

    public EditText getExpiryDate() {
        return expiryDate;
    }

    public EditText getCvc() {
        return cvc;
    }

    public AccessCheckoutCardValidationListener getValidationListener() {
        return validationListener;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public boolean isPanFormattingEnabled() {
        return panFormattingEnabled;
    }

    public static final class Builder {
        private String baseUrl;
        private EditText pan;
        private EditText expiryDate;
        private EditText cvc;
        private AccessCheckoutCardValidationListener validationListener;
        private LifecycleOwner lifecycleOwner;
        private boolean panFormattingEnabled;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder pan(EditText pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(EditText expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder cvc(EditText cvc) {
            this.cvc = cvc;
            return this;
        }

        public Builder validationListener(AccessCheckoutCardValidationListener validationListener) {
            this.validationListener = validationListener;
            return this;
        }

        public Builder lifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        /**
         * The stub only stores this flag, so the number stays as typed; spaces typed by hand still
         * validate because the initialiser strips non-digits before checking.
         */
        public Builder enablePanFormatting() {
            this.panFormattingEnabled = true;
            return this;
        }

        public CardValidationConfig build() {
            return new CardValidationConfig(this);
        }
    }
}
