/*
 * Two payment modes that travel through a Parcel as their enum name and are rebuilt by that name
 * on the reading side.
 */
package app.jalridor;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public enum JalriDorMode implements Parcelable {
    OTT,
    PAT;

    public static final Creator<JalriDorMode> CREATOR = new JalriDorModeCreator();

    /**
     * Returns a fresh array on every call, so callers may modify it without affecting others.
     */
    public static final JalriDorMode[] allModes() {
        return new JalriDorMode[]{OTT, PAT};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flag) {
        out.writeString(this.name());
    }

    public static final class JalriDorModeCreator implements Creator<JalriDorMode> {
        @Override
        public final JalriDorMode createFromParcel(@NotNull Parcel parcel) {
            // valueOf throws if the string read is null or matches no constant name.
            return JalriDorMode.valueOf(parcel.readString());
        }

        @Override
        public final JalriDorMode[] newArray(int size) {
            return new JalriDorMode[size];
        }
    }
}
