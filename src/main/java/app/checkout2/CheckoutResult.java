/*
 * Base type for checkout outcomes, with two nested kinds. Cancelled carries no data and offers a
 * shared INSTANCE; Failure carries a required reason string.
 */
package app.checkout2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CheckoutResult {
  public CheckoutResult() {
  }

  /**
   * Lets subclasses call through the marker overload; it adds nothing to the no-argument
   * constructor.
   */
  public CheckoutResult(DefaultConstructorMarker $constructor_marker) {
    this();
  }

  public static final class Cancelled extends CheckoutResult {
    public static final Cancelled INSTANCE = new Cancelled();

    public Cancelled() {
      super((DefaultConstructorMarker) null);
    }
  }

  public static final class Failure extends CheckoutResult {
    public final String reason;

    public Failure(String reason) {
      super((DefaultConstructorMarker) null);
      Intrinsics.checkNotNullParameter(reason, "reason");
      this.reason = reason;
    }

    public final String getReason() {
      return this.reason;
    }
  }
}
