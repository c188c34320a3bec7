/*
 * Adapter for an order detail list with two row kinds. HeaderItem rows use view type 0 and a title
 * layout; every other item uses type 1 and the summarised item layout. getItemViewType picks the
 * type, onCreateViewHolder builds the matching holder and applies the UI styler once, and
 * onBindViewHolder fills it from the item. A full item shows count, name, modifiers and a
 * formatted price; a payment item shows the payment type and price. Holders take their views from
 * the binding once, in their constructors.
 */
package app.orderdetail2;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;

import app.config.Placeholder;

import app.orderdetail2.OrderDetailAdapter.BaseViewHolder.ItemViewHolder;
import app.orderdetail2.OrderDetailAdapter.BaseViewHolder.TitleViewHolder;

import app.orderdetails.HeaderItem;
import app.orderdetails.OrderDetailItem;
import app.orderdetails.OrderDetailsFullItem;
import app.orderdetails.OrderDetailsPaymentItem;

import app.ui.theme.TemplatedUiStyler;

import app.util2.CurrencyFormatter;

import app.databinding.RvOrderDetailTitleItemBinding;
import app.databinding.SummarisedOrderItemBinding;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.core.optional.ViewUtilsKt;

public final class OrderDetailAdapter extends BaseAdapter<OrderDetailItem, OrderDetailAdapter.BaseViewHolder<? extends androidx.viewbinding.ViewBinding>> {
    public static final Companion Companion = new Companion(null);
    /**
     * Only used in onCreateViewHolder, so styling happens once per created holder and never on
     * rebind.
     */
    public final TemplatedUiStyler uiDecorator;

    public OrderDetailAdapter(TemplatedUiStyler uiDecorator) {
        // Passes null with mask 1, so BaseAdapter's first constructor parameter takes its Kotlin
        // default value.
        super(null, 1, null);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        this.uiDecorator = uiDecorator;
    }

    @Override 
    public void onBindViewHolder(BaseViewHolder<? extends androidx.viewbinding.ViewBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        OrderDetailItem item = getItem(position);
        // getItemViewType gives headers type 0, so a TitleViewHolder normally receives a
        // HeaderItem; an item holder whose item is neither full nor payment is not bound at all.
        if (holder instanceof TitleViewHolder context) {
            if (item instanceof HeaderItem headerItem) {
                context.getTitleView().setText(headerItem.getTitle());
            }
        } else if (holder instanceof ItemViewHolder context2) {
            if (item instanceof OrderDetailsFullItem) {
                OrderDetailsFullItem fullItem = (OrderDetailsFullItem) item;
                DefaultFontTextView selectionCount = context2.getSelectionCount();
                Context itemContext = holder.itemView.getContext();
                // The count text is placed into the counter_placeholder string as its single
                // format argument.
                String countText = Placeholder.Companion.count(fullItem.getCount()).getValue();
                Object[] formatArgs = new Object[1];
                formatArgs[0] = countText;
                selectionCount.setText(itemContext.getString(R.string.counter_placeholder, formatArgs));
                context2.getItemName().setText(fullItem.getTitle());
                String modifiers = fullItem.getModifiers();
                // Null modifiers, or modifiers that StringsKt.isBlank accepts, hide the extras row. Visibility
                // is set on both branches because holders are recycled, and a row hidden for one
                // item would otherwise stay hidden for the next.
                if (modifiers == null || StringsKt.isBlank(modifiers)) {
                    ViewUtilsKt.setVisible(context2.getItemExtras(), false);
                } else {
                    ViewUtilsKt.setVisible(context2.getItemExtras(), true);
                    context2.getItemExtras().setText(fullItem.getModifiers());
                }
                DefaultFontTextView priceTv = context2.getPriceTv();
                double price = fullItem.getPrice();
                Resources resources = holder.itemView.getContext().getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.context.resources");
                // CurrencyFormatter receives the view's resources along with the raw double price.
                priceTv.setText(CurrencyFormatter.formatRegionCurrencyWithCents(resources, price));
            } else if (item instanceof OrderDetailsPaymentItem) {
                OrderDetailsPaymentItem paymentItem = (OrderDetailsPaymentItem) item;
                ItemViewHolder context4 = (ItemViewHolder) context2;
                // 8 is View.GONE: payment rows never show extras. The full-item branch sets
                // visibility explicitly too, so a recycled holder always gets the state its item
                // needs.
                context4.getItemExtras().setVisibility(8);
                // In a payment row, the count field carries the payment type text.
                context4.getSelectionCount().setText(paymentItem.getPaymentsType());
                DefaultFontTextView priceTv2 = context4.getPriceTv();
                double price2 = paymentItem.getPrice();
                Resources resources2 = holder.itemView.getContext().getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "holder.itemView.context.resources");
                priceTv2.setText(CurrencyFormatter.formatRegionCurrencyWithCents(resources2, price2));
            }
        }
    }

    @Override 
    public BaseViewHolder<? extends androidx.viewbinding.ViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View types come from getItemViewType: 0 for headers, 1 for every other item.
        if (viewType == 0) {
            TitleViewHolder titleViewHolder = BaseViewHolder.Companion.createTitleViewHolder(parent);
            this.uiDecorator.applyTitleStyle(titleViewHolder.getTitleView());
            return titleViewHolder;
        }
        if (viewType == 1) {
            ItemViewHolder itemViewHolder = BaseViewHolder.Companion.createItemViewHolder(parent);
            this.uiDecorator.applyTextColors(itemViewHolder.getSelectionCount());
            this.uiDecorator.applyTextColors(itemViewHolder.getItemName());
            this.uiDecorator.applyTextColors(itemViewHolder.getItemExtras());
            this.uiDecorator.applyTextColors(itemViewHolder.getPriceTv());
            return itemViewHolder;
        }
        // getItemViewType only returns 0 or 1, so this is reached only when some other caller
        // passes a different type.
        throw new IllegalArgumentException("Invalid View Type: " + viewType);
    }

    @Override 
    public int getItemViewType(int position) {
        OrderDetailItem item = getItem(position);
        // For example, a HeaderItem maps to 0, while an OrderDetailsFullItem or an
        // OrderDetailsPaymentItem maps to 1.
        return !(item instanceof HeaderItem) ? 1 : 0;
    }

    /**
     * Base holder typed by its binding; each subclass passes the inflater function that creates
     * its own binding.
     */
    public abstract static class BaseViewHolder<VB extends androidx.viewbinding.ViewBinding> extends BaseViewHolderBinding<VB> {
        public static final Companion Companion = new Companion(null);

        /**
         * Accepts a raw Function3 plus a marker that is ignored; both nested holders call it with
         * a null marker, and it forwards to the typed constructor.
         */
        public BaseViewHolder(ViewGroup viewGroup, Function3 function3, DefaultConstructorMarker defaultConstructorMarker) {
            this(viewGroup, function3);
        }

        public BaseViewHolder(ViewGroup parent, Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
            super(parent, bindingInflater);
        }

        /**
         * Factories used by onCreateViewHolder, one per view type.
         */
        public static final class Companion {
            public final ItemViewHolder createItemViewHolder(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new ItemViewHolder(parent);
            }

            public final TitleViewHolder createTitleViewHolder(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new TitleViewHolder(parent);
            }

            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public static final class ItemViewHolder extends BaseViewHolder<SummarisedOrderItemBinding> {
            public final DefaultFontTextView itemExtras;
            public final DefaultFontTextView itemName;
            public final DefaultFontTextView priceTv;
            public final DefaultFontTextView selectionCount;

            /**
             * Caches the four text views from the binding once, so binding code reads fields
             * instead of walking the binding; each check rejects a binding without that view.
             */
            public ItemViewHolder(ViewGroup parent) {
                super(parent, ItemBindingInflater.INSTANCE, null);
                Intrinsics.checkNotNullParameter(parent, "parent");
                DefaultFontTextView selectionCount2 = getBinding().selectionCount;
                Intrinsics.checkNotNullExpressionValue(selectionCount2, "binding.selectionCount");
                this.selectionCount = selectionCount2;
                DefaultFontTextView itemName2 = getBinding().itemName;
                Intrinsics.checkNotNullExpressionValue(itemName2, "binding.itemName");
                this.itemName = itemName2;
                DefaultFontTextView itemExtras2 = getBinding().itemExtras;
                Intrinsics.checkNotNullExpressionValue(itemExtras2, "binding.itemExtras");
                this.itemExtras = itemExtras2;
                DefaultFontTextView priceTv2 = getBinding().priceTv;
                Intrinsics.checkNotNullExpressionValue(priceTv2, "binding.priceTv");
                this.priceTv = priceTv2;
            }

            public final DefaultFontTextView getItemExtras() {
                return this.itemExtras;
            }

            public final DefaultFontTextView getItemName() {
                return this.itemName;
            }

            public final DefaultFontTextView getPriceTv() {
                return this.priceTv;
            }

            public final DefaultFontTextView getSelectionCount() {
                return this.selectionCount;
            }
        }

        public static final class TitleViewHolder extends BaseViewHolder<RvOrderDetailTitleItemBinding> {
            public final CustomFontTextView titleView;

            /**
             * Caches the title view from the binding; the check rejects a binding without it.
             */
            public TitleViewHolder(ViewGroup parent) {
                super(parent, TitleBindingInflater.INSTANCE, null);
                Intrinsics.checkNotNullParameter(parent, "parent");
                CustomFontTextView orderDetailTitleItemTitle = getBinding().orderDetailTitleItemTitle;
                Intrinsics.checkNotNullExpressionValue(orderDetailTitleItemTitle, "binding.orderDetailTitleItemTitle");
                this.titleView = orderDetailTitleItemTitle;
            }

            public final CustomFontTextView getTitleView() {
                return this.titleView;
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
