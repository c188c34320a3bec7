/*
 * Holds a paid amount and a payment type label as an immutable order detail row, with equality and
 * hashing over both fields.
 */
package app.orderdetails;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailsPaymentItem implements OrderDetailItem {
    public final double price;
    public final String paymentsType;

    public OrderDetailsPaymentItem(final double price, final String paymentsType) {
        // Rejecting a null paymentsType here lets hashCode call its hashCode without a check.
        Intrinsics.checkNotNullParameter(paymentsType, "paymentsType");
        this.price = price;
        this.paymentsType = paymentsType;
    }

    public final String getPaymentsType() {
        return this.paymentsType;
    }

    public final double getPrice() {
        return this.price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderDetailsPaymentItem)) {
            return false;
        }
        OrderDetailsPaymentItem other = (OrderDetailsPaymentItem) o;
        // Prices are compared as boxed Doubles, so NaN matches NaN and 0.0 and -0.0 count as
        // different prices.
        if (!Intrinsics.areEqual((Object) this.price, (Object) other.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentsType, other.paymentsType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.price) * 31 + this.paymentsType.hashCode();
    }

    @Override
    public String toString() {
        return "OrderDetailsPaymentItem(price=" + this.price + ", paymentsType=" + this.paymentsType + ")";
    }
}
