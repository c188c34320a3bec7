// Stands in for Worldpay Access Checkout for Android (com.worldpay.access:access-checkout-android), whose client calls
// Worldpay's own hosts: called members only, no network.
// The card fields' validation config: what it is given, kept as given.
package com.worldpay.access.checkout.client.validation.config;

public final class CardValidationConfig {
    private final String baseUrl;

    private CardValidationConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static final class Builder {
        private String baseUrl;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public CardValidationConfig build() {
            return new CardValidationConfig(baseUrl);
        }
    }
}
