// Stands in for com.google.android.gms.auth.api.identity.SignInCredential of Google Play services
// (play-services-auth): the account the user picked, with its Google ID token.
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    private final String googleIdToken;

    public SignInCredential(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
