// Stands in for com.google.android.gms.auth.api.identity.GetSignInIntentRequest of Google Play
// services (play-services-auth), which is not served on Maven Central.
package com.google.android.gms.auth.api.identity;

/**
 * Carries the server client ID and nonce set on its builder into an immutable request; fields
 * never set stay null.
 */
public final class GetSignInIntentRequest {
    private final String serverClientId;
    private final String nonce;

    private GetSignInIntentRequest(String serverClientId, String nonce) {
        this.serverClientId = serverClientId;
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public String getNonce() {
        return nonce;
    }

    public static final class Builder {
        private String serverClientId;
        private String nonce;

        public Builder setServerClientId(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public GetSignInIntentRequest build() {
            return new GetSignInIntentRequest(serverClientId, nonce);
        }
    }
}
