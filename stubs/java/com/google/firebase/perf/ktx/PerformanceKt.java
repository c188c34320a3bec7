// Stand-in for Firebase Performance's Kotlin extensions (com.google.firebase:firebase-perf-ktx), which are not
// served on Maven Central: Firebase.performance.
package com.google.firebase.perf.ktx;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.perf.FirebasePerformance;

public final class PerformanceKt {
    private PerformanceKt() {
    }

    public static FirebasePerformance getPerformance(Firebase firebase) {
        return FirebasePerformance.getInstance();
    }
}
