/*
 * Extension helper that wraps a map marker in a MarkerIcon.
 */
package app.core.optional;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.Marker;

public final class MarkerExtensionsKt {
    public static final MarkerIcon toMarkerIcon(Marker x) {
        Intrinsics.checkNotNullParameter(x, "<this>");
        return new MarkerIcon(x);
    }
}
