/*
 * Parcelable tip option made of a numeric value, a tip scheme and the text shown for it. Full
 * equality covers all three fields. isSameTipAs matches on scheme and value only, so the same tip
 * with different display text still counts as one choice. writeToParcel and the creator must keep
 * the same field order: value, scheme name, then text.
 */
package app.checkout2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvono.peppersdk.model.users.Tip;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutTip implements Parcelable {
  public final double value;

  public final Tip.TipScheme scheme;

  public final String stringValue;

  public static final Creator<CheckoutTip> CREATOR = new CheckoutTipCreator();

  /**
   * Scheme and display text are required; value is not checked.
   */
  public CheckoutTip(double value, Tip.TipScheme scheme, String stringValue) {
    Intrinsics.checkNotNullParameter(scheme, "scheme");
    Intrinsics.checkNotNullParameter(stringValue, "stringValue");
    this.value = value;
    this.scheme = scheme;
    this.stringValue = stringValue;
  }

  public final Tip.TipScheme getScheme() {
    return this.scheme;
  }

  public final String getStringValue() {
    return this.stringValue;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final double getValue() {
    return this.value;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CheckoutTip)) {
      return false;
    }
    var otherTip = (CheckoutTip) other;
    // Values compare as boxed Doubles, so NaN equals NaN here.
    if (!Intrinsics.areEqual(Double.valueOf(this.value), Double.valueOf(otherTip.value))) {
      return false;
    }
    if (this.scheme != otherTip.scheme) {
      return false;
    }
    if (!Intrinsics.areEqual(this.stringValue, otherTip.stringValue)) {
      return false;
    }
    return true;
  }

  public final boolean isSameTipAs(CheckoutTip other) {
    // Uses primitive ==, so unlike equals, NaN never matches and 0.0 matches -0.0. stringValue is
    // ignored, so (5.0, S, "A") and (5.0, S, "B") are the same tip but not equal.
    return other != null && other.scheme == this.scheme && other.value == this.value;
  }

  @Override
  public int hashCode() {
    int result = Double.hashCode(this.value);
    result = result * 31 + this.scheme.hashCode();
    result = result * 31 + this.stringValue.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "CheckoutTip(value=" + this.value + ", scheme=" + this.scheme + ", stringValue=" + this.stringValue + ')';
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeDouble(this.value);
    // The scheme travels by constant name and is rebuilt with valueOf on reading.
    out.writeString(this.scheme.name());
    out.writeString(this.stringValue);
  }

  public static final class CheckoutTipCreator implements Creator<CheckoutTip> {
    @Override
    public final CheckoutTip createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Reads in write order; an unknown scheme name makes valueOf throw.
      return new CheckoutTip(parcel.readDouble(), Tip.TipScheme.valueOf(parcel.readString()), parcel.readString());
    }

    @Override
    public final CheckoutTip[] newArray(int size) {
      return new CheckoutTip[size];
    }
  }
}
