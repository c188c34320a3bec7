// Stands in for Worldpay Access Checkout for Android (com.worldpay.access:access-checkout-android): the brand of the
// card number being typed.
package com.worldpay.access.checkout.client.validation.model;

public final class CardBrand {
    private final String name;

    public CardBrand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
