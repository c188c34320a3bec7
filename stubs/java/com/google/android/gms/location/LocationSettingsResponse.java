// Stands in for com.google.android.gms.location.LocationSettingsResponse of Google Play services
// (play-services-location), which is not served on Maven Central: the device's location is on and
// usable.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates states = new LocationSettingsStates(true);

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
