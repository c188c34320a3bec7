/*
 * Marker type for what a payment provider returns to the client for 3DS: a Stripe payment intent
 * id or a Worldpay reference. ThreeDSData checks the concrete class to decide which of its fields
 * to fill.
 */
package com.dorvono.peppersdk.model.order;

public interface ThreeDSClientAuth {
    class StripeThreeDSClientAuth implements ThreeDSClientAuth {
        private final String paymentIntentId;

        public StripeThreeDSClientAuth(String paymentIntentId) {
            this.paymentIntentId = paymentIntentId;
        }

        public String getPaymentIntentId() {
            return paymentIntentId;
        }
    }

    class WorldpayThreeDSClientAuth implements ThreeDSClientAuth {
        private final String reference;

        public WorldpayThreeDSClientAuth(String reference) {
            this.reference = reference;
        }

        public String getReference() {
            return reference;
        }
    }
}
