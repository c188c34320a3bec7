// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which is not served on Maven
// Central: the device token is a fixed value that a test may change.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The token handed out by getToken. */
    public static String token = "fcm-token-local";

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Task.forResult(token);
    }
}
