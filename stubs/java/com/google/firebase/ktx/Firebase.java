// Stand-in for the Firebase Kotlin entry object (com.google.firebase:firebase-common-ktx), which is not served on
// Maven Central.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
