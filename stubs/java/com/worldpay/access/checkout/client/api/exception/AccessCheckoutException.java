// Stands in for Worldpay Access Checkout for Android (com.worldpay.access:access-checkout-android), whose client calls
// Worldpay's own hosts: called members only, no network.
package com.worldpay.access.checkout.client.api.exception;

public class AccessCheckoutException extends RuntimeException {
    public AccessCheckoutException(String message) {
        super(message);
    }
}
