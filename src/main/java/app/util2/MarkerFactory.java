/*
 * Builds Google Maps marker options and icons from a mipmap named map_pin, which is looked up by
 * name at runtime. When that resource is missing or cannot be scaled, the Maps default marker is
 * used instead. Both builders rely on getMarkerIconResourceId for the lookup.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

public final class MarkerFactory {
    public static final MarkerFactory INSTANCE = new MarkerFactory();

    /**
     * A null context skips the icon lookup and leaves the default icon; position and title are set
     * either way.
     */
    public final MarkerOptions createMarker(Context context, String title, double lat, double lon) {
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lon));
        if (context != null) {
            Integer markerIconResourceId = getMarkerIconResourceId(context);
            if (markerIconResourceId != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(markerIconResourceId.intValue()));
            }
        }
        markerOptions.title(title);
        return markerOptions;
    }

    public final BitmapDescriptor createMarkerIcon(Context context, Integer targetSizeDp) {
        BitmapDescriptor markerIcon;
        // context must be non-null, since the lookup reads its resources.
        Integer markerIconResourceId = getMarkerIconResourceId(context);
        if (markerIconResourceId != null) {
            // Without a target size the resource is used at its own size.
            if (targetSizeDp == null) {
                markerIcon = BitmapDescriptorFactory.fromResource(markerIconResourceId.intValue());
            } else {
                try {
                    Bitmap original = BitmapFactory.decodeResource(context.getResources(), markerIconResourceId.intValue());
                    float aspectRatio = ((float) original.getWidth()) / ((float) original.getHeight());
                    // Height becomes targetSizeDp and width keeps the aspect ratio, truncated: a
                    // 60x80 bitmap at target 40 gives ratio 0.75, so the result is 30x40.
                    Bitmap resized = Bitmap.createScaledBitmap(original, (int) (((float) targetSizeDp.intValue()) * aspectRatio), targetSizeDp.intValue(), true);
                    markerIcon = BitmapDescriptorFactory.fromBitmap(resized);
                } catch (Exception e) {
                    markerIcon = BitmapDescriptorFactory.defaultMarker();
                }
            }
        } else {
            markerIcon = BitmapDescriptorFactory.defaultMarker();
        }
        return markerIcon;
    }

    public final Integer getMarkerIconResourceId(Context context) {
        // getIdentifier returns 0 when the app package has no map_pin mipmap, and that maps to
        // null.
        int identifier = context.getResources().getIdentifier("map_pin", "mipmap", context.getPackageName());
        if (identifier != 0) {
            return identifier;
        }
        return null;
    }
}
