/*
 * Wraps a map marker and sets its icon either from a local resource or from an image loaded by
 * Picasso; tag reads and writes pass straight through. Equality and hashCode follow the wrapped
 * marker, so two wrappers of one marker are equal.
 */
package app.core.optional;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.util2.MarkerFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class MarkerIcon {

    public final Marker marker;

    public MarkerIcon(Marker marker) {
        this.marker = marker;
    }


    /**
     * One Target instance per wrapper, so cancelRequest in clear and loadImage finds the same
     * request. A failed load leaves the current icon in place.
     */
    public final Target callback = new Target() {
        @Override
        public void onPrepareLoad(Drawable drawable) {}

        @Override
        public void onBitmapFailed(Exception exception, Drawable drawable) {}

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    };

    /**
     * Cancels before removing, so a pending load cannot set an icon on the removed marker.
     */
    public final void clear() {
        Picasso.get().cancelRequest(callback);
        marker.remove();
    }

    public final void loadImage(String url, Integer resolution) {
        // Cancels any earlier load first, so a slower previous image cannot replace the icon after
        // the new one arrives.
        Picasso.get().cancelRequest(callback);
        var request = Picasso.get().load(url);
        // With a resolution such as 64, the image is scaled and center-cropped to 64 by 64; null
        // keeps the loaded size.
        if(resolution != null)
            request = request.resize(resolution, resolution).centerCrop();
        request.into(callback);
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof MarkerIcon) {
            return Intrinsics.areEqual(marker, ((MarkerIcon) o).marker);
        }
        else return false;
    }

    @Override
    public int hashCode() {
        return marker.hashCode();
    }

    public final void setIcon(Context context, Integer markerResId) {
        Marker mapMarker = marker;
        Intrinsics.checkNotNullParameter(context, "context");
        mapMarker.setIcon(MarkerFactory.INSTANCE.createMarkerIcon(context, markerResId));
    }

    public final void setTag(Object tag) {
        marker.setTag(tag);
    }

    public final Object getTag() {
        return marker.getTag();
    }
}
