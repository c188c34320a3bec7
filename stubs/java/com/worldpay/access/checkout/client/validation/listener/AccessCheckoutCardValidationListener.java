// Stands in for Worldpay Access Checkout for Android (com.worldpay.access:access-checkout-android): the listener the
// card fields' validation reports to.
package com.worldpay.access.checkout.client.validation.listener;

import com.worldpay.access.checkout.client.validation.model.CardBrand;

public interface AccessCheckoutCardValidationListener {
    void onPanValidated(boolean isValid);

    void onExpiryDateValidated(boolean isValid);

    void onCvcValidated(boolean isValid);

    void onBrandChange(CardBrand cardBrand);

    void onValidationSuccess();
}
