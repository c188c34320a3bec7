// Stands in for com.google.android.gms.auth.api.identity.SignInClient of Google Play services
// (play-services-auth). There is no Google account on the device: the account picker it opens
// returns no credential unless a test signs an account in with setSignedInAccount.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class SignInClient {
    /** The action of the account picker's intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** Status code of a sign-in that returned no account (CommonStatusCodes.SIGN_IN_REQUIRED). */
    private static final int SIGN_IN_REQUIRED = 4;

    private static String signedInIdToken;

    private final Activity activity;

    SignInClient(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the ID token of the account the picker returns, or null for none. */
    public static void setSignedInAccount(String idToken) {
        signedInIdToken = idToken;
    }

    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        Intent picker = new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName());
        return Task.forResult(PendingIntent.getActivity(activity, 0, picker, PendingIntent.FLAG_IMMUTABLE));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (signedInIdToken == null) {
            throw new ApiException(new Status(SIGN_IN_REQUIRED));
        }
        return new SignInCredential(signedInIdToken);
    }
}
