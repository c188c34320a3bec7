// Stands in for com.google.android.gms.location.FusedLocationProviderClient of Google Play services
// (play-services-location), which is not served on Maven Central: a device with no location fix,
// whose updates never arrive.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {

    public Task<Location> getLastLocation() {
        return Task.forException(new IllegalStateException("No location"));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Task.forResult(null);
    }
}
