/*
 * Keeps the push-messaging token registered with the backend. fetchToken reads the current token
 * from Firebase Messaging and passes it to uploadToken when forced or when it differs from the
 * stored token. uploadToken sends it through getUserDetails for a logged-in user and stores it
 * only after the server accepts it. Fetch failures are recorded to Crashlytics, while upload
 * failures are only logged.
 */
package app.core;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.FirebaseMessaging;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.util2.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FcmTokenManager {
    public static final Companion Companion = new Companion(null);
    public final PepperStorageHelper storageHelper;
    public final PepperApiRepository sdkHelper;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public FcmTokenManager(PepperStorageHelper storageHelper, PepperApiRepository sdkHelper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        this.storageHelper = storageHelper;
        this.sdkHelper = sdkHelper;
    }

    @SuppressLint(value={"CheckResult"})
    public final void uploadToken(String token) {
        // For a logged-out user nothing is sent and the stored token is left unchanged.
        if (this.storageHelper.isLoggedIn()) {
            this.sdkHelper.getUserDetails(token, null).subscribe(user -> {
                // The token is stored only on success, so a failed upload leaves the old token
                // stored. The next unforced fetch then still sees a difference and retries.
                this.storageHelper.setGcmToken(token);
                Logger.debug("FcmTokenManager", (String)"Token updates successfully");
            }, e -> Logger.log("FcmTokenManager", "Error updating token", e));
        }
    }

    // Bit 1 of the mask makes force default to false.
    public static void fetchTokenWithDefaults(FcmTokenManager fcmTokenManager, boolean z, int i, Object object) {
        if ((i & 1) != 0) {
            z = false;
        }
        fcmTokenManager.fetchToken(z);
    }

    public final void fetchToken(boolean force) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(newToken -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)newToken, "token");
            // With force false, a fetched token equal to the stored one is skipped. Any other
            // value is uploaded, including when no token has been stored yet.
            if (force || !kotlin.jvm.internal.Intrinsics.areEqual(newToken, this.storageHelper.getGcmToken())) {
                this.uploadToken((String)newToken);
            }
        }).addOnFailureListener(e -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "it");
            FirebaseCrashlytics.getInstance().recordException(e);
        });
    }

    public final void refreshToken() {
        // Mask 1 discards the passed false and applies the default, which is also false.
        FcmTokenManager.fetchTokenWithDefaults(this, false, 1, null);
    }
}
