// Stands in for Worldpay Access Checkout for Android (com.worldpay.access:access-checkout-android), whose client calls
// Worldpay's own hosts: called members only, no network.
package com.worldpay.access.checkout.client.session.model;

/**
 * Holds the card number, expiry date and CVC handed to its builder, which build() passes on as
 * they are, and gives them back through its getters.
 */
public final class CardDetails {
    private final String pan;
    private final String expiryDate;
    private final String cvc;

    private CardDetails(String pan, String expiryDate, String cvc) {
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.cvc = cvc;
    }

    public String getPan() {
        return pan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCvc() {
        return cvc;
    }

    public static final class Builder {
        private String pan;
        private String expiryDate;
        private String cvc;

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder cvc(String cvc) {
            this.cvc = cvc;
            return this;
        }

        public CardDetails build() {
            return new CardDetails(pan, expiryDate, cvc);
        }
    }
}
