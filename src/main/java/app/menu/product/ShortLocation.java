/*
 * Immutable location record built from an SDK Location, holding id, coordinates and title with
 * value-based equality. The companion's fromLocation copies the four fields and fails fast if the
 * SDK returns a null id or title, since the constructor requires both to be non-null.
 */
package app.menu.product;

import com.dorvono.peppersdk.model.locations.Location;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShortLocation {
    public static final Companion companion = new Companion(null);

    public final String id;
    public final double latitude;
    public final double longitude;
    public final String title;

    /**
     * id and title must be non-null; coordinates are stored as given, with no range check.
     */
    public ShortLocation(String id, double latitude, double longitude, String title) {
        Intrinsics.checkNotNullParameter((Object) id, "id");
        Intrinsics.checkNotNullParameter((Object) title, "title");
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each nullable SDK getter is checked before the constructor runs, so the error names the
         * failing expression, such as "location.id".
         */
        public final ShortLocation fromLocation(Location location) {
            Intrinsics.checkNotNullParameter((Object) location, "location");
            String id = location.getId();
            Intrinsics.checkNotNullExpressionValue((Object) id, "location.id");
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String title = location.getTitle();
            Intrinsics.checkNotNullExpressionValue((Object) title, "location.title");
            return new ShortLocation(id, latitude, longitude, title);
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortLocation)) {
            return false;
        }
        ShortLocation shortLocation = (ShortLocation) obj;
        if (!Intrinsics.areEqual((Object) this.id, (Object) shortLocation.id)) {
            return false;
        }
        // Coordinates are compared as boxed Double, which follows Double.equals: NaN equals NaN,
        // while 0.0 and -0.0 differ, unlike with ==.
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.latitude), (Object) Double.valueOf(shortLocation.latitude))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.longitude), (Object) Double.valueOf(shortLocation.longitude))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.title, (Object) shortLocation.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with a multiply-by-31 chain in the same order as equals;
        // Double.hashCode agrees with the boxed comparison, so equal records hash alike.
        return ((((this.id.hashCode() * 31) + Double.hashCode(this.latitude)) * 31) + Double.hashCode(this.longitude)) * 31 + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "ShortLocationRecord(id=" + this.id + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", title=" + this.title + ")";
    }
}
