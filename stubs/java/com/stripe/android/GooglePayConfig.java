// Stands in for com.stripe.android.GooglePayConfig of the Stripe Android SDK (com.stripe:stripe-android). The SDK is
// on Maven Central, but it brings Jetpack Compose and a newer Material than the 1.4.0 whose resources this build's
// aapt v1 reads. Only the Google Pay tokenization block is given: the Stripe gateway and the publishable key.
package com.stripe.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayConfig {
    private final String publishableKey;
    private final String connectedAccountId;

    public GooglePayConfig(String publishableKey, String connectedAccountId) {
        this.publishableKey = publishableKey;
        this.connectedAccountId = connectedAccountId;
    }

    public JSONObject getTokenizationSpecification() throws JSONException {
        String key = connectedAccountId == null ? publishableKey : publishableKey + "/" + connectedAccountId;
        JSONObject parameters = new JSONObject()
                .put("gateway", "stripe")
                .put("stripe:version", "2020-03-02")
                .put("stripe:publishableKey", key);
        return new JSONObject().put("type", "PAYMENT_GATEWAY").put("parameters", parameters);
    }
}
