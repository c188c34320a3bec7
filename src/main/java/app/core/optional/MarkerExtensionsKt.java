package app.core.optional;

import kotlin.jvm.internal.Intrinsics;

import maps.MapMarker;

public final class MarkerExtensionsKt {
    /**
     * Each call wraps the marker anew. Wrappers of the same marker are equal.
     */
    public static final MarkerIcon toMarkerIcon(MapMarker x) {
        Intrinsics.checkNotNullParameter(x, "<this>");
        return new MarkerIcon(x);
    }
}
