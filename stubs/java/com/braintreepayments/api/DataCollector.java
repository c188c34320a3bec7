// Stands in for Braintree Android v3 and its Drop-in UI (com.braintreepayments.api:braintree 3.x, drop-in), whose client
// calls Braintree's own hosts: called members only, no network. Device data is a fixed-form JSON
// with a correlation id made from the client's token.
package com.braintreepayments.api;

import com.braintreepayments.api.interfaces.BraintreeResponseListener;

public final class DataCollector {
    private DataCollector() {
    }

    public static void collectDeviceData(BraintreeFragment fragment, BraintreeResponseListener<String> listener) {
        listener.onResponse("{\"correlation_id\":\"" + Integer.toHexString(fragment.getAuthorization().hashCode()) + "\"}");
    }
}
