// Stands in for com.google.android.gms.location.LocationSettingsStates of Google Play services
// (play-services-location), which is not served on Maven Central.
package com.google.android.gms.location;

public final class LocationSettingsStates {
    private final boolean locationUsable;

    public LocationSettingsStates(boolean locationUsable) {
        this.locationUsable = locationUsable;
    }

    public boolean isLocationUsable() {
        return locationUsable;
    }
}
