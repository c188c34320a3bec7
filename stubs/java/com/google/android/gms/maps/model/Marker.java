// Stands in for com.google.android.gms.maps.model.Marker of Google Play services (play-services-maps).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private Object tag;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /** Takes the marker off its map. */
    public void remove() {
        // Takes this marker out of the list handed to its constructor; no map is involved.
        owner.remove(this);
    }
}
