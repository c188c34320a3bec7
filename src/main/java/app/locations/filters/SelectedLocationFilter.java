/*
 * Pairs a tag group id with a tag id to identify one chosen filter, and implements Parcelable so
 * it can be written to and rebuilt from a Parcel.
 */
package app.locations.filters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class SelectedLocationFilter implements Parcelable {
    /**
     * The Parcelable contract requires a static field named CREATOR, which the framework uses to
     * rebuild instances.
     */
    public static final Parcelable.Creator<SelectedLocationFilter> CREATOR = new Creator();
    public final String tagGroupId;
    public final String tagId;

    public SelectedLocationFilter(String tagGroupId, String tagId) {
        this.tagGroupId = tagGroupId;
        this.tagId = tagId;
    }

    public final String getTagGroupId() {
        return tagGroupId;
    }

    public final String getTagId() {
        return tagId;
    }

    @Override
    public int describeContents() {
        // Zero means no special content, such as file descriptors, is written.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectedLocationFilter)) {
            return false;
        }
        SelectedLocationFilter other = (SelectedLocationFilter) o;
        if (!Objects.equals(tagGroupId, other.tagGroupId)) {
            return false;
        }
        return Objects.equals(tagId, other.tagId);
    }

    @Override
    public int hashCode() {
        // The hash is tagGroupId * 31 + tagId, over the two fields that equals compares.
        return tagGroupId.hashCode() * 31 + tagId.hashCode();
    }

    @Override
    public String toString() {
        return "SelectedLocationFilter(tagGroupId=" + tagGroupId + ", tagId=" + tagId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the reads in createFromParcel: the group id first, then the
        // tag id.
        out.writeString(tagGroupId);
        out.writeString(tagId);
    }

    public static final class Creator implements Parcelable.Creator<SelectedLocationFilter> {
        @Override
        public final SelectedLocationFilter createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first string read becomes tagGroupId.
            return new SelectedLocationFilter(parcel.readString(), parcel.readString());
        }

        @Override
        public final SelectedLocationFilter[] newArray(int size) {
            return new SelectedLocationFilter[size];
        }
    }
}
