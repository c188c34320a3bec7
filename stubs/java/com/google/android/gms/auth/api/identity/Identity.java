// Stands in for com.google.android.gms.auth.api.identity.Identity of Google Play services
// (play-services-auth), which is not served on Maven Central.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }
}
