/*
 * Describes a parcelable focus request: a FocusType plus optional FocusProperties holding a
 * category id and a product id. writeToParcel writes the type's name, then an int presence flag,
 * then the two property strings when present. The creators read in exactly that order, so a change
 * on one side must be matched on the other. equals and hashCode compare type and properties by
 * value.
 */
package app.basket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FocusAction implements Parcelable {
    @NonNull
    public static final Parcelable.Creator<FocusAction> CREATOR = new FocusActionCreator();
    @NonNull
    public final FocusType type;
    @Nullable
    public final FocusProperties properties;

    public FocusAction(@NonNull FocusType type, @Nullable FocusProperties properties) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.properties = properties;
    }

    @Nullable
    public final FocusProperties getProperties() {
        return this.properties;
    }

    @NonNull
    public final FocusType getType() {
        return this.type;
    }

    public static final class FocusActionCreator implements Parcelable.Creator<FocusAction> {
        @Override
        public final FocusAction createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the type first, then the presence flag: 0 means properties were null, and any
            // other value means the two strings follow.
            return new FocusAction(FocusType.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? (FocusProperties)null : FocusProperties.CREATOR.createFromParcel(parcel));
        }

        @NonNull
        @Override
        public final FocusAction[] newArray(int size) {
            return new FocusAction[size];
        }
    }

    public enum FocusType implements Parcelable {
        PRODUCT;

        @NonNull
        public static final Parcelable.Creator<FocusType> CREATOR = new FocusTypeCreator();

        /**
         * Returns a new array on each call, holding only PRODUCT.
         */
        public static final FocusType[] allValues() {
            return new FocusType[] {PRODUCT};
        }

        public static final class FocusTypeCreator implements Parcelable.Creator<FocusType> {
            @Override
            public final FocusType createFromParcel(@NonNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Depends on the name written by writeToParcel; valueOf throws
                // IllegalArgumentException for a name with no matching constant.
                return FocusType.valueOf(parcel.readString());
            }

            @Override
            public final FocusType[] newArray(int size) {
                return new FocusType[size];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Written as the constant name, not its ordinal, so reordering constants does not
            // change the encoding.
            out.writeString(this.name());
        }
    }

    public static final class FocusProperties implements Parcelable {
        @Nullable
        public final String categoryId;
        @Nullable
        public final String productId;

        @NonNull
        public static final Parcelable.Creator<FocusProperties> CREATOR = new FocusPropertiesCreator();

        public FocusProperties(@Nullable String categoryId, @Nullable String productId) {
            this.categoryId = categoryId;
            this.productId = productId;
        }

        @Nullable
        public final String getCategoryId() {
            return this.categoryId;
        }

        @Nullable
        public final String getProductId() {
            return this.productId;
        }

        public static final class FocusPropertiesCreator implements Parcelable.Creator<FocusProperties> {
            @Override
            public final FocusProperties createFromParcel(@NonNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads categoryId and then productId, the order writeToParcel writes them in;
                // either may come back null.
                return new FocusProperties(parcel.readString(), parcel.readString());
            }

            @Override
            public final FocusProperties[] newArray(int size) {
                return new FocusProperties[size];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) {
                return true;
            }

            if(!(o instanceof FocusProperties)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.categoryId, ((FocusProperties)o).categoryId)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.productId, ((FocusProperties)o).productId)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two fields with a multiplier of 31, using 0 for null, over the same
            // fields equals compares.
            int v = this.categoryId == null ? 0 : this.categoryId.hashCode();
            return v * 0x1F + (this.productId == null ? 0 : this.productId.hashCode());
        }

        @NonNull
        @Override
        public String toString() {
            return (("FocusProperties(categoryId=" + this.categoryId) + ", productId=" + this.productId) + ')';
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.categoryId);
            out.writeString(this.productId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof FocusAction)) {
            return false;
        }

        // Enum constants are singletons, so a reference comparison is enough.
        if(this.type != ((FocusAction)other).type) {
            return false;
        }

        if(!Intrinsics.areEqual(this.properties, ((FocusAction)other).properties)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Equals 31 times the type hash plus the properties hash, or plus 0 when properties is
        // null.
        return this.properties == null ? this.type.hashCode() * 0x1F : this.type.hashCode() * 0x1F + this.properties.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "OrderingUIFocusAction(type=" + this.type + ", properties=" + this.properties + ')';
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.type.writeToParcel(out, flags);
        // The flag tells createFromParcel whether to read the property strings; without it, the
        // reads that follow would be misaligned.
        if(this.properties == null) {
            out.writeInt(0);
            return;
        }

        out.writeInt(1);
        this.properties.writeToParcel(out, flags);
    }
}
