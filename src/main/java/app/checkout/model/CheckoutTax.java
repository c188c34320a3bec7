package app.checkout.model;

import com.dorvono.peppersdk.model.order.OrderUser;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One line of a bill split by item: the item (name, modifiers, price, quantity), the guest who has
 * claimed it, the claim ids that stand for it, whether it is paid, and whether this user may claim
 * or release it. isPending (a claim request for it is running) is view state, outside equality.
 */
public final class CheckoutTax {
    public final String name;
    public final List<PaymentItem> modifierList;
    public final OrderUser user;
    public final boolean isPaid;
    public final List<String> claimIds;
    public final double price;
    public final int quantity;
    public final boolean isClickable;
    public boolean isPending;

    public CheckoutTax(String name, List<PaymentItem> modifierList, OrderUser user, boolean isPaid, List<String> claimIds, double price, int quantity, boolean isClickable) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(claimIds, "claimIds");
        this.name = name;
        this.modifierList = modifierList;
        this.user = user;
        this.isPaid = isPaid;
        this.claimIds = claimIds;
        this.price = price;
        this.quantity = quantity;
        this.isClickable = isClickable;
    }

    /**
     * Each set mask bit keeps item's own field instead of the argument, from bit 1 for name up to
     * bit 128 for isClickable.
     */
    public static /* synthetic */ CheckoutTax copy$default(CheckoutTax item, String name, List<PaymentItem> modifierList, OrderUser user, boolean isPaid, List<String> claimIds, double price, int quantity, boolean isClickable, int mask, Object defaultHandler) {
        return new CheckoutTax((mask & 1) != 0 ? item.name : name, (mask & 2) != 0 ? item.modifierList : modifierList, (mask & 4) != 0 ? item.user : user, (mask & 8) != 0 ? item.isPaid : isPaid, (mask & 16) != 0 ? item.claimIds : claimIds, (mask & 32) != 0 ? item.price : price, (mask & 64) != 0 ? item.quantity : quantity, (mask & 128) != 0 ? item.isClickable : isClickable);
    }

    public final String getName() {
        return name;
    }

    public final String getProductName() {
        return name;
    }

    public final List<PaymentItem> getModifierList() {
        return modifierList;
    }

    /**
     * The modifiers' titles joined by ", ", or null when there are none.
     */
    public final String getModifiers() {
        if (modifierList == null || modifierList.isEmpty()) {
            return null;
        }
        return CollectionsKt.joinToString(modifierList, ", ", "", "", -1, "...", modifier -> modifier.getTitle());
    }

    public final OrderUser getUser() {
        return user;
    }

    public final OrderUser getClaimedBy() {
        return user;
    }

    public final boolean isPaid() {
        return isPaid;
    }

    public final List<String> getClaimIds() {
        return claimIds;
    }

    public final double getPrice() {
        return price;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final boolean isPending() {
        return isPending;
    }

    public final void setPending(boolean pending) {
        this.isPending = pending;
    }

    public final boolean isClickable() {
        return isClickable;
    }

    /** Select all takes the items this user may claim that nobody has claimed. */
    public final boolean isSelected() {
        return isClickable && user == null;
    }

    /**
     * The same product line: name, modifiers, unit price and claimer match, whatever its claim ids.
     */
    public final boolean isSameItem(CheckoutTax other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(modifierList, other.modifierList)
                && Double.compare(price, other.price) == 0 && Intrinsics.areEqual(user, other.user);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutTax)) {
            return false;
        }
        CheckoutTax other = (CheckoutTax) obj;
        return Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(modifierList, other.modifierList) && Intrinsics.areEqual(user, other.user)
                && isPaid == other.isPaid && Intrinsics.areEqual(claimIds, other.claimIds) && Double.compare(price, other.price) == 0
                && quantity == other.quantity && isClickable == other.isClickable;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = result * 31 + (modifierList == null ? 0 : modifierList.hashCode());
        result = result * 31 + (user == null ? 0 : user.hashCode());
        result = result * 31 + Boolean.hashCode(isPaid);
        result = result * 31 + claimIds.hashCode();
        result = result * 31 + Double.hashCode(price);
        result = result * 31 + Integer.hashCode(quantity);
        return result * 31 + Boolean.hashCode(isClickable);
    }

    @Override
    public String toString() {
        return "CheckoutTax(name=" + name + ", modifierList=" + modifierList + ", user=" + user + ", isPaid=" + isPaid + ", claimIds=" + claimIds
                + ", price=" + price + ", quantity=" + quantity + ", isClickable=" + isClickable + ')';
    }
}
