/*
 * Holds one ordered item as an immutable display row: title, optional subtitle, price, quantity
 * and the source object it was built from. Equality and hashing cover all five fields, including
 * extra, so two rows with the same text but different source objects are not equal.
 */
package app.checkout2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckoutOrderItem {
    public final String title;
    public final String subtitle;
    public final double price;
    public final int quantity;
    /**
     * Holds the source PaymentItem or OrderV4Item passed in by the mapping functions. It is typed
     * as Object so either kind fits.
     */
    public final Object extra;

    public CheckoutOrderItem(String title, String subtitle, double price, int quantity, Object extra) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.quantity = quantity;
        this.extra = extra;
    }

    public final Object getExtra() {
        return extra;
    }

    public final double getPrice() {
        return price;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(@Nullable Object thatObj) {
        if (this == thatObj) {
            return true;
        } else if (!(thatObj instanceof CheckoutOrderItem)) {
            return false;
        } else {
            CheckoutOrderItem that = (CheckoutOrderItem) thatObj;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!(Intrinsics.areEqual(this.subtitle, that.subtitle) ^ true)) {
                if (!(Intrinsics.areEqual((Object) this.price, (Object) that.price) ^ true)) {
                    if (this.quantity != that.quantity) {
                        return false;
                    } else return !(Intrinsics.areEqual(this.extra, that.extra) ^ true);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        int result = this.title.hashCode();
        // A null subtitle or extra adds 0, which keeps hashCode defined for the nullable fields
        // and consistent with equals.
        result = result * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        result = result * 31 + Double.hashCode(this.price);
        result = result * 31 + Integer.hashCode(this.quantity);
        result = result * 31 + (this.extra == null ? 0 : this.extra.hashCode());
        return result;
    }

    @NotNull
    public String toString() {
        return "CheckoutOrderItem(title=" + this.title + ", subtitle=" + this.subtitle + ", price=" +
                this.price + ", quantity=" + this.quantity + ", extra=" + this.extra + ")";
    }
}
