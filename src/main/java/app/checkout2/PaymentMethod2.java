/*
 * The four payment methods, parcelable by constant name. writeToParcel stores name() and the
 * creator rebuilds the constant with valueOf. Renaming a constant therefore makes parcels written
 * under the old name fail to read.
 */
package app.checkout2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum PaymentMethod2 implements Parcelable {
  CARD,
  GPAY,
  FREE,
  PAY_BY_BANK;

  /**
   * Returns a new array on each call, in declaration order, so callers may change it freely.
   */
  public static final PaymentMethod2 []allMethods() {
    return new PaymentMethod2[]{CARD, GPAY, FREE, PAY_BY_BANK};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(name());
  }

  public static final class PaymentMethodCreator implements Creator<PaymentMethod2> {
    @Override
    public final PaymentMethod2 createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // An unknown or null name makes valueOf throw.
      return PaymentMethod2.valueOf(parcel.readString());
    }

    @Override
    public final PaymentMethod2[] newArray(int size) {
      return new PaymentMethod2[size];
    }
  }

  public static final Creator<PaymentMethod2> CREATOR = new PaymentMethodCreator();


  private PaymentMethod2() {
  }
}
