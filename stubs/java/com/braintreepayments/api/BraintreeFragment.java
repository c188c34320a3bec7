// Stands in for Braintree Android v3 and its Drop-in UI (com.braintreepayments.api:braintree 3.x, drop-in), whose client
// calls Braintree's own hosts: called members only, no network. The client made from a client token.
package com.braintreepayments.api;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.exceptions.InvalidArgumentException;

public final class BraintreeFragment {
    private final String authorization;

    private BraintreeFragment(String authorization) {
        this.authorization = authorization;
    }

    public static BraintreeFragment newInstance(AppCompatActivity activity, String authorization) throws InvalidArgumentException {
        if (authorization == null || authorization.trim().isEmpty()) {
            throw new InvalidArgumentException("Tokenization Key or client token was invalid.");
        }
        return new BraintreeFragment(authorization);
    }

    public String getAuthorization() {
        return authorization;
    }
}
