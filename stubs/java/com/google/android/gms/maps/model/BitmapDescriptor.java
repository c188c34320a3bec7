// Stands in for com.google.android.gms.maps.model.BitmapDescriptor of Google Play services (play-services-maps).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
