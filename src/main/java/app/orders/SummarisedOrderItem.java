/*
 * Immutable value for one summarised order row: id, quantity, title, optional modifier text and
 * price. Its equals and hashCode cover every field, and SummarisedOrderAdapter's diff callback
 * relies on them to tell changed rows from unchanged ones.
 */
package app.orders;

import kotlin.jvm.internal.Intrinsics;

public final class SummarisedOrderItem {

    public final String id;
    public final int count;
    public final String title;
    /**
     * The only nullable field; the adapter treats null and blank text alike by hiding the extras
     * line.
     */
    public final String modifiers;
    public final double price;

    /**
     * id and title must be non-null; count and price are stored without range checks.
     */
    public SummarisedOrderItem(String id, int count, String title, String modifiers, double price) {
        Intrinsics.checkNotNullParameter((Object) id, "id");
        Intrinsics.checkNotNullParameter((Object) title, "title");
        this.id = id;
        this.count = count;
        this.title = title;
        this.modifiers = modifiers;
        this.price = price;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getId() {
        return this.id;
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SummarisedOrderItem)) {
            return false;
        }
        SummarisedOrderItem summarisedOrderItem = (SummarisedOrderItem) obj;
        if (!Intrinsics.areEqual((Object) this.id, (Object) summarisedOrderItem.id)) {
            return false;
        }
        if (this.count != summarisedOrderItem.count) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.title, (Object) summarisedOrderItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.modifiers, (Object) summarisedOrderItem.modifiers)) {
            return false;
        }
        // Price is compared as boxed Double, so 1.5 matches 1.5 and NaN matches NaN, while 0.0
        // differs from -0.0.
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.price), (Object) Double.valueOf(summarisedOrderItem.price))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a 31-based hash chain over the fields in equals order; a null modifiers value
        // contributes 0, so the hash never dereferences it.
        int hashCode = ((((this.id.hashCode() * 31) + Integer.hashCode(this.count)) * 31) + this.title.hashCode()) * 31;
        String str = this.modifiers;
        return ((hashCode + (str == null ? 0 : str.hashCode())) * 31) + Double.hashCode(this.price);
    }

    @Override
    public String toString() {
        return "SummarisedOrderItem(id=" + this.id + ", count=" + this.count + ", title=" + this.title + ", modifiers=" + this.modifiers + ", price=" + this.price + ')';
    }
}
