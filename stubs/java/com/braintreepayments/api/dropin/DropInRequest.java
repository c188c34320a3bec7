// Stands in for Braintree Android v3 and its Drop-in UI (com.braintreepayments.api:braintree 3.x, drop-in), whose client
// calls Braintree's own hosts: called members only, no network. The Drop-in request: the intent it
// builds names the Drop-in screen, which is not here, so a started Drop-in returns only what a test hands back.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

public final class DropInRequest {
    private String clientToken;
    private boolean googlePaymentEnabled = true;
    private boolean payPalEnabled = true;

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public DropInRequest disableGooglePayment() {
        googlePaymentEnabled = false;
        return this;
    }

    public DropInRequest disablePayPal() {
        payPalEnabled = false;
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent("com.braintreepayments.api.dropin.DROP_IN")
                .putExtra("client_token", clientToken)
                .putExtra("google_payment_enabled", googlePaymentEnabled)
                .putExtra("paypal_enabled", payPalEnabled);
    }
}
