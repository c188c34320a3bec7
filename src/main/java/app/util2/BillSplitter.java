/*
 * Decides who may pay an order and turns an OrderV4 into a flat list of PaymentItem lines. An
 * order only counts when it is open and its scenario is TAB or TABLE. A user only counts while the
 * order lists them and does not mark them as having left. createPaymentItems builds the lines and
 * uses findUser to attach each line's owner. Companion totals any such list and recurses through
 * the modifier sub-lines.
 */
package app.util2;

import app.api.service.PepperStorageHelper;
import app.checkout.model.PaymentItem;
import app.checkout.model.PaymentItemType;

import com.dorvono.peppersdk.model.order.OrderScenario;
import com.dorvono.peppersdk.model.order.OrderUser;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Adjustment;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.dorvono.peppersdk.model.order.OrderV4ItemModifier;
import com.dorvono.peppersdk.model.order.OrderV4ItemModifierOption;
import com.dorvono.peppersdk.model.order.OrderV4Payment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rules of open tabs and table bills: who may pay an order, and the bill lines (items, adjustments,
 * tips and payments made) that the bill screens list, split and total.
 */
public final class BillSplitter {
    public static final Companion Companion = new Companion();
    /**
     * Supplies the signed-in user's id for canCurrentUserPay.
     */
    public final PepperStorageHelper storageHelper;

    @Inject
    public BillSplitter(PepperStorageHelper storageHelper) {
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        this.storageHelper = storageHelper;
    }

    /**
     * Tabs and table bills are the orders that stay open while guests join, add items and pay.
     */
    public static boolean isTabOrder(OrderV4 order) {
        // A null order is not a tab, so callers need no null check of their own.
        if (order == null) {
            return false;
        }
        OrderScenario scenario = order.getOrderScenario();
        return scenario == OrderScenario.TAB || scenario == OrderScenario.TABLE;
    }

    /**
     * A user may pay an open tab they have joined and not left.
     */
    public static boolean canUserPay(OrderV4 order, String userId) {
        // Closed orders and orders of any other scenario give false before the user list is
        // searched.
        if (order == null || userId == null || !order.isOpen() || !isTabOrder(order)) {
            return false;
        }
        // Ids are compared with equals, so they must match exactly; the first listed match that
        // has not left is enough.
        return findUser(order, userId) != null;
    }

    /**
     * Same test as canUserPay under another name, so any change to canUserPay changes this too.
     */
    public static boolean hasOpenTab(OrderV4 tab, String userId) {
        return canUserPay(tab, userId);
    }

    public final boolean canCurrentUserPay(OrderV4 order) {
        // A null id from storage gives false through canUserPay's guard.
        return canUserPay(order, storageHelper.getUserId());
    }

    /**
     * Lines of the bill: each item (modifiers as its sub-lines, claimed by the user who claimed
     * it), each adjustment (tips as TIP lines) and, when asked for, each payment made as a negative
     * line, so that the lines add up to what is left to pay.
     */
    public final List<PaymentItem> createPaymentItems(OrderV4 order, boolean includePayments) {
        Intrinsics.checkNotNullParameter(order, "order");
        List<PaymentItem> result = new ArrayList<>();
        if (order.getOrderItems() != null) {
            for (OrderV4Item item : order.getOrderItems()) {
                // Deleted items give no line, so they also drop out of any total.
                if (item.isDeleted()) {
                    continue;
                }
                List<PaymentItem> modifiers = new ArrayList<>();
                if (item.getModifiers() != null) {
                    for (OrderV4ItemModifier modifier : item.getModifiers()) {
                        // A modifier without options adds nothing; each option becomes its own
                        // sub-line with its own cost and quantity.
                        if (modifier.getOptions() == null) {
                            continue;
                        }
                        for (OrderV4ItemModifierOption option : modifier.getOptions()) {
                            // String.valueOf turns a null id or name into the text "null" rather
                            // than failing.
                            modifiers.add(new PaymentItem(String.valueOf(option.getId()), String.valueOf(option.getName()), option.getCost(), option.getQuantity(), PaymentItemType.ITEM, null, null, null));
                        }
                    }
                }
                List<String> claimedBy = item.getClaimedBy();
                // Only the first claimer is attached. An item claimed by a user who has left, or
                // by an id not on the order, gets no user.
                OrderUser user = claimedBy == null || claimedBy.isEmpty() ? null : findUser(order, claimedBy.get(0));
                // Modifier lines hang under the item, not in result, so calculateItemCost counts
                // them once. For example, price 5 with one 1.50 modifier and count 2 costs (5 +
                // 1.5) × 2 = 13.
                result.add(new PaymentItem(String.valueOf(item.getId()), String.valueOf(item.getProductName()), item.getCost(), item.getQuantity(), PaymentItemType.ITEM, modifiers, null, user));
            }
        }
        if (order.getAdjustments() != null) {
            for (OrderV4Adjustment adjustment : order.getAdjustments()) {
                if (adjustment.isDeleted()) {
                    continue;
                }
                // The type string is mapped through AdjustmentType.forType; every other type
                // becomes an ADJUSTMENT line.
                boolean tip = OrderV4Adjustment.AdjustmentType.forType(adjustment.getType()) == OrderV4Adjustment.AdjustmentType.TIP;
                // A quantity of zero or below counts as 1, so the value is never multiplied away:
                // value 2 with quantity 0 still totals 2.
                int count = adjustment.getQuantity() > 0 ? adjustment.getQuantity() : 1;
                String title = adjustment.getDescription() != null ? adjustment.getDescription() : String.valueOf(adjustment.getType());
                // Tax to add is folded into the price, so a value of 10 with 0.80 tax shows and
                // totals as 10.80.
                result.add(new PaymentItem(String.valueOf(adjustment.getId()), title, adjustment.getValue() + adjustment.getTaxToAdd(), count, tip ? PaymentItemType.TIP : PaymentItemType.ADJUSTMENT, null, adjustment.getAwardId(), findUser(order, adjustment.getUserId())));
            }
        }
        // With false there are no payment lines, and the lines total the whole bill rather than
        // what is left.
        if (includePayments && order.getPayments() != null) {
            for (OrderV4Payment payment : order.getPayments()) {
                if (payment.isDeleted()) {
                    continue;
                }
                // The amount is negated so that it subtracts in calculateTotal: items totalling 30
                // and a payment of 12 leave 18.
                result.add(new PaymentItem(String.valueOf(payment.getId()), String.valueOf(payment.getPaymentType()), -payment.getAmount(), 1, PaymentItemType.PAYMENT_RECORD, null, null, findUser(order, payment.getUserId())));
            }
        }
        return result;
    }

    public final List<PaymentItem> createPaymentItems(OrderV4 order) {
        // Payments are included by default.
        return createPaymentItems(order, true);
    }

    private static OrderUser findUser(OrderV4 order, String userId) {
        // Orders without a user list, and lines without a user id, resolve to no user.
        if (userId == null || order.getUsers() == null) {
            return null;
        }
        for (OrderUser user : order.getUsers()) {
            // A user who has left owns no lines and may not pay.
            if (userId.equals(user.getUserId()) && !user.isHasLeft()) {
                return user;
            }
        }
        return null;
    }

    public static final class Companion {
        Companion() {
        }

        /**
         * A line's cost: its price with its modifiers', times its count.
         */
        public final double calculateItemCost(PaymentItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            double price = item.getPrice();
            if (item.getModifiers() != null) {
                for (PaymentItem modifier : item.getModifiers()) {
                    // The recursion lets a modifier carry modifiers of its own; each level is
                    // multiplied by the count of the line above it.
                    price += calculateItemCost(modifier);
                }
            }
            return price * item.getCount();
        }

        /**
         * Another name for calculateItemCost.
         */
        public final double getPaymentItemTotal(PaymentItem item) {
            return calculateItemCost(item);
        }

        public final double calculateTotal(List<PaymentItem> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            double total = 0.0;
            for (PaymentItem item : items) {
                // An empty list totals 0.0.
                total += calculateItemCost(item);
            }
            return total;
        }
    }
}
