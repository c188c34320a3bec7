// Stands in for com.google.android.gms.location.LocationSettingsResponse of Google Play services
// (play-services-location), which is not served on Maven Central.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
