/*
 * Immutable line of a payment summary: a title, a price and an important flag that defaults to
 * false. Equality, hashing and toString cover all three fields.
 */
package app.checkout2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutPaymentInfo {
  public final double price;

  public final String title;

  public final boolean important;

  public CheckoutPaymentInfo(String title, double price, boolean important) {
    Intrinsics.checkNotNullParameter(title, "title");
    this.title = title;
    this.price = price;
    this.important = important;
  }

  /**
   * Defaulting constructor: when bit value 4 is set in i, the important flag becomes false and z
   * is ignored. For i = 4 the result is unimportant; for i = 0, z is used.
   */
  public CheckoutPaymentInfo(String str, double d, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this(str, d, (i & 4) != 0 ? false : z);
  }

  public final boolean isImportant() {
    return this.important;
  }

  public final double getPrice() {
    return this.price;
  }

  public final String getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CheckoutPaymentInfo)) {
      return false;
    }
    var otherInfo = (CheckoutPaymentInfo) other;
    if (!Intrinsics.areEqual(this.title, otherInfo.title)) {
      return false;
    }
    // Prices compare as boxed Doubles, so NaN equals NaN and 0.0 differs from -0.0.
    if (!Intrinsics.areEqual(Double.valueOf(this.price), Double.valueOf(otherInfo.price))) {
      return false;
    }
    if (this.important != otherInfo.important) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = this.title.hashCode();
    result = result * 31 + Double.hashCode(this.price);
    int importantHash = this.important ? 1 : 0;
    // The flag adds 1 when true and 0 when false.
    result = result * 31 + (importantHash != 0 ? 1 : importantHash);
    return result;
  }

  @Override
  public String toString() {
    return "CheckoutPaymentInfo(title=" + this.title + ", price=" + this.price + ", important=" + this.important + ')';
  }
}
