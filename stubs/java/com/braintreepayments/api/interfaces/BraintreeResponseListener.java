// Stands in for Braintree Android v3 and its Drop-in UI (com.braintreepayments.api:braintree 3.x, drop-in), whose client
// calls Braintree's own hosts: called members only, no network.
package com.braintreepayments.api.interfaces;

public interface BraintreeResponseListener<T> {
    void onResponse(T response);
}
