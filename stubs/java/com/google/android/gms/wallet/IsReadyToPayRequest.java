// Stands in for Google Pay's client (com.google.android.gms:play-services-wallet), which is served only from Google's
// own Maven repository, not Maven Central: called members only.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
