// Stands in for com.google.android.gms.location.SettingsClient of Google Play services
// (play-services-location), which is not served on Maven Central: the device's settings satisfy
// every request.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

public class SettingsClient {

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Task.forResult(new LocationSettingsResponse());
    }
}
