/*
 * Turns either a bill-splitting PaymentItem or an SDK OrderV4Item into a display-ready
 * CheckoutOrderItem. Each factory keeps the source object as the item's extra, so click handlers
 * can reach it.
 */
package app.checkout2;

import com.dorvono.peppersdk.model.order.OrderV4Item;

import java.util.Collection;

import app.basket.BasketPricesKt;
import app.basket.PreorderUtils;
import app.checkout.model.PaymentItem;
import app.core.optional.ViewUtilsKt;
import app.util2.BillSplitter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class CheckoutItemMappingKt {
    @NotNull
    public static final CheckoutOrderItem fromOrderItemSection(@NotNull PaymentItem $this$fromOrderItemSection) {
        Intrinsics.checkNotNullParameter($this$fromOrderItemSection, "<this>");
        Collection modifiers = $this$fromOrderItemSection.getModifiers();
        // The subtitle is null when there are no modifiers. Otherwise each modifier PaymentItem
        // goes through FormatterAccessor and the results are joined with ", " with no prefix,
        // postfix or limit, so the "..." truncation text is never used.
        return new CheckoutOrderItem($this$fromOrderItemSection.getTitle(), modifiers == null || modifiers.isEmpty() ? null :
                CollectionsKt.joinToString($this$fromOrderItemSection.getModifiers(), ", ", "", "", -1, "...", FormatterAccessor.INSTANCE),
                BillSplitter.Companion.calculateItemCost($this$fromOrderItemSection),  $this$fromOrderItemSection.getCount(), $this$fromOrderItemSection);
    }

    @NotNull
    public static final CheckoutOrderItem fromOrderItem(@NotNull OrderV4Item $this$fromOrderItem) {
        Intrinsics.checkNotNullParameter($this$fromOrderItem, "<this>");
        String title = $this$fromOrderItem.getProductName();
        Intrinsics.checkNotNullExpressionValue(title, "productName");
        String subtitle = PreorderUtils.INSTANCE.buildItemDescription($this$fromOrderItem);
        double price = BasketPricesKt.itemPrice($this$fromOrderItem);
        int quantity = $this$fromOrderItem.getQuantity();
        // The title must be non-null. The subtitle comes from PreorderUtils and the price from
        // BasketPricesKt.itemPrice rather than from a field read directly off the item.
        return new CheckoutOrderItem(title, subtitle, price, quantity, $this$fromOrderItem);
    }

    private static final class FormatterAccessor extends Lambda<CharSequence> implements Function1<PaymentItem, CharSequence> {
        public static final FormatterAccessor INSTANCE = new FormatterAccessor();

        FormatterAccessor() {
            super(1);
        }

        @Override
        public CharSequence invoke(@NotNull PaymentItem item) {
            Intrinsics.checkNotNullParameter(item, "it");
            // Each modifier is shown as its title with its count added through withQuantityPrefix.
            return ViewUtilsKt.withQuantityPrefix(item.getTitle(), item.getCount());
        }
    }
}
