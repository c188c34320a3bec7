/*
 * Holds one order line for display as an immutable value: its id, quantity, title, optional
 * modifiers text and price. Equality, hashing and toString cover all five fields.
 */
package app.orderdetails;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailsFullItem implements OrderDetailItem {
    public final String id;
    public final int count;
    public final String title;
    public final String modifiers;
    public final double price;

    public OrderDetailsFullItem(final String id, final int count, final String title, final String modifiers, final double price) {
        // Only id and title are checked, so a null in either is rejected at construction while
        // modifiers may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.count = count;
        this.title = title;
        this.modifiers = modifiers;
        this.price = price;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getModifiers() {
        return this.modifiers;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderDetailsFullItem)) {
            return false;
        }
        OrderDetailsFullItem other = (OrderDetailsFullItem) o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (this.count != other.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modifiers, other.modifiers)) {
            return false;
        }
        // Boxing both prices makes the comparison use Double.equals, so NaN equals NaN and 0.0
        // differs from -0.0. This agrees with the Double.hashCode used in hashCode.
        if (!Intrinsics.areEqual((Object) this.price, (Object) other.price)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines id, count, title, modifiers and price in that order with multiplier 31. A null
        // modifiers contributes 0, which fits equals, since equals also accepts two null
        // modifiers.
        int result = ((this.id.hashCode() * 31 + Integer.hashCode(this.count)) * 31 + this.title.hashCode()) * 31;
        return (result + (this.modifiers == null ? 0 : this.modifiers.hashCode())) * 31 + Double.hashCode(this.price);
    }

    @Override
    public String toString() {
        return "OrderDetailsFullItem(id=" + this.id + ", count=" + this.count + ", title=" + this.title + ", modifiers=" + this.modifiers
                + ", price=" + this.price + ")";
    }
}
