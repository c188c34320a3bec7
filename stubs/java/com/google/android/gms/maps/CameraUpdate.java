// Stands in for com.google.android.gms.maps.CameraUpdate of Google Play services (play-services-maps).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    private final float scrollX;
    private final float scrollY;

    CameraUpdate(LatLng target, float zoom) {
        this(target, zoom, 0f, 0f);
    }

    CameraUpdate(LatLng target, float zoom, float scrollX, float scrollY) {
        this.target = target;
        this.zoom = zoom;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    /** A new target (or zoom) replaces the camera's; a scroll keeps it, since nothing is drawn to move over. */
    CameraUpdate applyTo(CameraUpdate current) {
        LatLng newTarget = target != null ? target : current != null ? current.target : null;
        float newZoom = zoom >= 0 ? zoom : current != null ? current.zoom : 0f;
        return new CameraUpdate(newTarget, newZoom, scrollX, scrollY);
    }
}
