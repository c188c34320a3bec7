/*
 * Defines the row types of a location list as two implementations of one marker interface. One is
 * a category divider that holds a heading text. The other summarises one Location with favourite,
 * closest and selected flags and an optional distance. Both have value semantics, with equals,
 * hashCode and toString built from their fields. SummarisedLocationData also has copy methods, and
 * its default variants choose fields by bit mask.
 */
package app.location;

import com.dorvono.peppersdk.model.locations.Location;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface LocationListItem {

    final class CategoryDivider implements LocationListItem {

        /**
         * Public and not final, with no constructor to set it, so it is null until assigned. While
         * it is null, hashCode throws NullPointerException, whereas equals treats two null texts
         * as equal.
         */
        public String text;

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CategoryDivider)) {
                return false;
            }
            CategoryDivider other = (CategoryDivider) o;
            if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.text.hashCode();
        }

        @Override
        public String toString() {
            return "CategoryDivider(text=" + this.text + ")";
        }
    }

    final class SummarisedLocationData implements LocationListItem {
        public final Location getLocation() {
            return this.location;
        }

        public final Location location;
        public final boolean isFavourite;
        public final boolean isClosest;
        /**
         * A boxed Double that may be null; the defaulting constructor puts null here when mask bit
         * 8 is set.
         */
        public final Double distanceInMeters;
        public final boolean selected;

        public SummarisedLocationData(Location location, boolean isFavourite, boolean isClosest, Double distanceInMeters, boolean selected) {
            Intrinsics.checkNotNullParameter(location, "location");
            this.location = location;
            this.isFavourite = isFavourite;
            this.isClosest = isClosest;
            this.distanceInMeters = distanceInMeters;
            this.selected = selected;
        }

        // Each set bit of mask replaces the matching argument with its default value
        public SummarisedLocationData(Location location, boolean isFavourite, boolean isClosest, Double distanceInMeters, boolean selected, int mask, DefaultConstructorMarker marker) {
            // Example: mask 6 (bits 2 and 4) passes isFavourite=false and isClosest=false, while
            // distance and selected come through as given. Bit 1 is not tested here because
            // location has no default and must be non-null.
            this(location, (mask & 2) != 0 ? false : isFavourite, (mask & 4) != 0 ? false : isClosest,
                    (mask & 8) != 0 ? null : distanceInMeters, (mask & 0x10) != 0 ? false : selected);
        }

        public final boolean isFavourite() {
            return this.isFavourite;
        }

        /**
         * Returns the same field as getDistanceInMeters, so both may return null.
         */
        public final Double getDistance() {
            return distanceInMeters;
        }

        /**
         * Returns the same object as getLocation.
         */
        public final Location getLocationData() {
            return location;
        }

        public final boolean isSelected() {
            return selected;
        }

        public final Double getDistanceInMeters() {
            return distanceInMeters;
        }

        public final SummarisedLocationData copy(Location location, boolean isFavourite, boolean isClosest, Double distanceInMeters, boolean selected) {
            Intrinsics.checkNotNullParameter(location, "location");
            // Builds a new instance instead of changing this one, since every field is final.
            return new SummarisedLocationData(location, isFavourite, isClosest, distanceInMeters, selected);
        }

        // Each set bit of mask keeps the matching value of data instead of the given argument
        public static SummarisedLocationData copy$default(SummarisedLocationData data, Location location, boolean isFavourite, boolean isClosest,
                Double distanceInMeters, boolean selected, int mask, Object marker) {
            // Bit 1 picks location, 2 isFavourite, 4 isClosest, 8 distance and 0x10 selected.
            // Example: mask 0x0F with selected=true returns a copy of data whose only change is
            // selected=true. The location argument may then be null because data.location is used,
            // but with bit 1 clear copy rejects a null location.
            return data.copy((mask & 1) != 0 ? data.location : location, (mask & 2) != 0 ? data.isFavourite : isFavourite,
                    (mask & 4) != 0 ? data.isClosest : isClosest, (mask & 8) != 0 ? data.distanceInMeters : distanceInMeters,
                    (mask & 0x10) != 0 ? data.selected : selected);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SummarisedLocationData)) {
                return false;
            }
            SummarisedLocationData other = (SummarisedLocationData) o;
            if (!Intrinsics.areEqual(this.location, other.location)) {
                return false;
            }
            if (this.isFavourite != other.isFavourite) {
                return false;
            }
            if (this.isClosest != other.isClosest) {
                return false;
            }
            // Two null distances compare equal. Non-null ones go through Double.equals, so NaN
            // matches NaN while 0.0 and -0.0 differ.
            if (!Intrinsics.areEqual(this.distanceInMeters, other.distanceInMeters)) {
                return false;
            }
            return this.selected == other.selected;
        }

        @Override
        public int hashCode() {
            // Folds each field into a 31-multiplier chain in declaration order, counting true as
            // 1, false as 0 and a null distance as 0, so objects that equals finds equal get the
            // same hash.
            int result = this.location.hashCode() * 31;
            result = (result + (this.isFavourite ? 1 : 0)) * 31;
            result = (result + (this.isClosest ? 1 : 0)) * 31;
            result = (result + (this.distanceInMeters == null ? 0 : this.distanceInMeters.hashCode())) * 31;
            return result + (this.selected ? 1 : 0);
        }

        @Override
        public String toString() {
            return "SummarisedLocationData(location=" + this.location + ", isFavourite=" + this.isFavourite + ", isClosest=" + this.isClosest
                    + ", distanceInMeters=" + this.distanceInMeters + ", selected=" + this.selected + ")";
        }
    }
}
