// Stands in for com.google.android.gms.location.LocationRequest of Google Play services
// (play-services-location), which is not served on Maven Central.
package com.google.android.gms.location;

/**
 * Stores the intervals, displacement and priority that its chained setters receive, but unlike
 * Play services it offers no getters to read them back.
 */
public final class LocationRequest {
    private long interval;
    private long fastestInterval;
    private float smallestDisplacement;
    private int priority;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
