// Stands in for Google Pay's client (com.google.android.gms:play-services-wallet), which is served only from Google's
// own Maven repository, not Maven Central: called members only.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
