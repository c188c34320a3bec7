/*
 * Lists the kinds of payment line, each with a numeric code and payable and visible flags; only
 * ITEM is payable and all four are visible. Instances pass through a Parcel by constant name, not
 * by code or ordinal.
 */
package app.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PaymentItemType implements Parcelable {
    /**
     * Codes do not follow declaration order: PAYMENT_RECORD is declared second but has code 3, so
     * ordinal() and code are not interchangeable.
     */
    ITEM(0, true, true),
    PAYMENT_RECORD(3, false, true),
    ADJUSTMENT(1, false, true),
    TIP(2, false, true);

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<PaymentItemType> CREATOR = new PaymentItemTypeCreator();
    public final int code;
    public final boolean payable;
    public final boolean visible;

    private PaymentItemType(int code, boolean payable, boolean visible) {
        this.code = code;
        this.payable = payable;
        this.visible = visible;
    }

    /**
     * Builds a fresh array on each call, in declaration order, so a caller that changes it affects
     * no one else.
     */
    public static final PaymentItemType[] allTypes() {
        return new PaymentItemType[]{PaymentItemType.ITEM, PaymentItemType.PAYMENT_RECORD, PaymentItemType.ADJUSTMENT, PaymentItemType.TIP};
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Because name() is written, renaming a constant stops parcels written before the rename
        // from being read.
        out.writeString(name());
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class PaymentItemTypeCreator implements Parcelable.Creator<PaymentItemType> {
        @Override // android.os.Parcelable.Creator
        public final PaymentItemType createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws IllegalArgumentException for a name that matches no constant, and
            // NullPointerException if the string read is null.
            return PaymentItemType.valueOf(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final PaymentItemType[] newArray(int i) {
            return new PaymentItemType[i];
        }
    }
}
