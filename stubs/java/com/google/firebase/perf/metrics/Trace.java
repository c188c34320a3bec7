// Stand-in for Firebase Performance's Trace (com.google.firebase:firebase-perf), which is not served on Maven
// Central: start and stop do nothing.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
    }

    public void stop() {
    }
}
