// Stands in for com.google.android.gms.location.LocationCallback of Google Play services
// (play-services-location), which is not served on Maven Central.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
