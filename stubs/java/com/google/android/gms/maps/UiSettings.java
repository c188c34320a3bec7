// Stands in for com.google.android.gms.maps.UiSettings of Google Play services (play-services-maps).
package com.google.android.gms.maps;

/**
 * One flag backs every gesture, so isScrollGesturesEnabled reports whatever setAllGesturesEnabled
 * last set.
 */
public final class UiSettings {
    private boolean gesturesEnabled = true;
    private boolean myLocationButtonEnabled = true;

    public boolean isScrollGesturesEnabled() {
        return gesturesEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
