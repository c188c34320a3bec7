/*
 * Holds one non-null title; equality, hash and string form all derive from that title alone.
 */
package app.orderdetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * Section title of an order detail list. Equal titles make equal items.
 */
public final class HeaderItem implements OrderDetailItem {
    public final String title;

    public HeaderItem(final String title) {
        // Throws on a null title, which is why hashCode can call title.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        // Only another HeaderItem can match; any other OrderDetailItem is unequal.
        return this == other || (other instanceof HeaderItem && Intrinsics.areEqual(this.title, ((HeaderItem) other).title));
    }

    @Override
    public int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public String toString() {
        return "HeaderItem(title=" + this.title + ")";
    }
}
