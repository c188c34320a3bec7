// Stand-in for Firebase Installations (com.google.firebase:firebase-installations), which is not served on Maven
// Central: the installation id is a fixed value that a test may change.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    /** The id handed out by getId. */
    public static String id = "firebase-installation-local";

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Task.forResult(id);
    }
}
