/*
 * Lists the sign-up screens and makes them Parcelable so that the current step can be stored in a
 * Bundle. Parcelling writes the constant name and reads it back with valueOf. The numeric code
 * therefore plays no part, and a renamed constant cannot be read from an older saved state.
 */
package signup;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public enum SignUpStep implements Parcelable {
    MAIN_FORM(0),
    DOB_CAPTURE(1),
    ACTIVATION(2),
    SECONDARY_CREDENTIAL(3),
    UNKNOWN(-1);

    public static final Parcelable.Creator<SignUpStep> CREATOR = new SignUpStepCreator();
    public final int code;

    SignUpStep(int code) {
        this.code = code;
    }

    public static final class SignUpStepCreator implements Parcelable.Creator<SignUpStep> {
        @NonNull
        @Override
        public final SignUpStep createFromParcel(@NonNull Parcel parcel) {
            // valueOf throws IllegalArgumentException for a name that no constant has, and
            // NullPointerException for a null string.
            return SignUpStep.valueOf(parcel.readString());
        }

        @NonNull
        @Override
        public final SignUpStep[] newArray(int size) {
            return new SignUpStep[size];
        }
    }

    public final int getCode() {
        return code;
    }

    /**
     * Returns a new array on each call, in declaration order; a new constant must be added here by
     * hand.
     */
    public static final SignUpStep[] allSteps() {
        return new SignUpStep[]{MAIN_FORM, DOB_CAPTURE, ACTIVATION, SECONDARY_CREDENTIAL, UNKNOWN};
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull final Parcel out, int flags) {
        out.writeString(name());
    }

}
