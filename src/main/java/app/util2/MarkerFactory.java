package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;

import q6.a_2;
import q6.b_2;
import q6.f_2;

/**
 * Builds map marker options and icons from the "map_pin" mipmap resource.
 */
public final class MarkerFactory {
    public static final MarkerFactory INSTANCE = new MarkerFactory();

    public final f_2 createMarker(Context context, String title, double lat, double lon) {
        f_2 markerOptions = new f_2().r0(new LatLng(lat, lon));
        // A null context gives a marker with no custom icon set.
        if (context != null) {
            Integer markerIconResourceId = getMarkerIconResourceId(context);
            if (markerIconResourceId != null) {
                markerOptions.n0(b_2.c(markerIconResourceId.intValue()));
            }
        }
        markerOptions.s0(title);
        return markerOptions;
    }

    /**
     * context must not be null. A null targetSizeDp keeps the resource at its own size.
     */
    public final a_2 createMarkerIcon(Context context, Integer targetSizeDp) {
        a_2 markerIcon;
        Integer markerIconResourceId = getMarkerIconResourceId(context);
        if (markerIconResourceId != null) {
            if (targetSizeDp == null) {
                markerIcon = b_2.c(markerIconResourceId.intValue());
            } else {
                try {
                    Bitmap original = BitmapFactory.decodeResource(context.getResources(), markerIconResourceId.intValue());
                    // Keeps the aspect ratio. A 100x150 bitmap with target 48 becomes 32x48.
                    float aspectRatio = ((float) original.getWidth()) / ((float) original.getHeight());
                    Bitmap resized = Bitmap.createScaledBitmap(original, (int) (((float) targetSizeDp.intValue()) * aspectRatio), targetSizeDp.intValue(), true);
                    markerIcon = b_2.b(resized);
                } catch (Exception e) {
                    markerIcon = b_2.a();
                }
            }
        } else {
            markerIcon = b_2.a();
        }
        return markerIcon;
    }

    public final Integer getMarkerIconResourceId(Context context) {
        // getIdentifier returns 0 when no resource has that name.
        int identifier = context.getResources().getIdentifier("map_pin", "mipmap", context.getPackageName());
        if (identifier != 0) {
            return identifier;
        }
        return null;
    }
}
