// Stands in for com.google.android.gms.maps.UiSettings of Google Play services (play-services-maps).
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean isScrollGesturesEnabled() {
        return true;
    }
}
