/*
 * Shows the items of a recent order as a checkable list, where each entry pairs an order item with
 * whether it is selected. onBindViewHolder fills a row with a title, a product description, a
 * price line that can add calories, a quantity badge and the checkbox, and it forwards row taps to
 * the callback given at construction. onCreateViewHolder styles each row once through the UI
 * styler. When a new list is submitted, the shared diff callback decides which rows get rebound.
 */
package app.basket2;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.basket.BasketPricesKt;
import app.basket.PreorderUtils;
import app.basket.RecentOrder;
import app.config.Placeholder;
import app.core.optional.ViewUtilsKt;
import app.databinding.RecentOrderItemBinding;
import app.ui.theme.TemplatedUiStyler;
import app.util2.CurrencyFormatter;
import app.util2.DecimalFormatter;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RecentOrderAdapter extends BaseAdapter<Pair<? extends RecentOrder.RecentOrderItem, ? extends Boolean>, RecentOrderAdapter.RecentOrderViewHolder> {
    public static final Companion companion = new Companion(null);
    public final TemplatedUiStyler uiDecorator;
    /**
     * Receives the tapped item. The adapter never flips the checkbox itself, so the checked state
     * only changes when its owner submits a new list.
     */
    public final Function1<RecentOrder.RecentOrderItem, Unit> onItemClicked;

    public static final RecentOrderDiffCallback diffCallback = new RecentOrderDiffCallback();

    public RecentOrderAdapter(TemplatedUiStyler uiDecorator, Function1<? super RecentOrder.RecentOrderItem, Unit> onItemClicked) {
        // The diff callback holds no state, so one static instance serves every adapter.
        super(diffCallback);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        this.uiDecorator = uiDecorator;
        this.onItemClicked = (Function1<RecentOrder.RecentOrderItem, Unit>) onItemClicked;
    }


    @SuppressLint({"StringFormatMatches"})
    @Override
    public void onBindViewHolder(RecentOrderViewHolder holder, final int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Pair pair = (Pair) getItem(index);
        final RecentOrder.RecentOrderItem orderItem = (RecentOrder.RecentOrderItem) pair.component1();
        final boolean checked = ((Boolean) pair.component2()).booleanValue();
        // The label is used when present, and name is the fallback when it is null.
        holder.getProductTitle().setText(orderItem.getProduct().getLabel() != null ? orderItem.getProduct().getLabel() : orderItem.getProduct().getName());
        holder.getProductModifiers().setText(PreorderUtils.instance.buildProductDescription(orderItem.getProduct()));
        StringBuilder builder = new StringBuilder();
        Resources res = holder.itemView.getResources();
        Intrinsics.checkNotNullExpressionValue(res, "holder.itemView.resources");
        // The line total is the unit amount times the quantity. For example, an amount of 2.5 with
        // quantity 3 passes 7.5 to the currency formatter.
        builder.append(CurrencyFormatter.formatRegionCurrencyWithCents(res, orderItem.getProduct().getAmountOrZero()*orderItem.getQuantity()));
        Double calories = BasketPricesKt.calculateCalories(orderItem.getProduct());
        // Calories are appended only when calculateCalories returns a value, and they are scaled
        // by quantity. For example, 120 per unit with quantity 3 formats 360, followed by a space
        // and the unit name, after a " | " separator.
        if( calories != null) {
            builder.append(" | ");
            builder.append(DecimalFormatter.format3$default(DecimalFormatter.INSTANCE, calories.doubleValue() * orderItem.getQuantity(), 0, 2, null));
            builder.append(" ");
            builder.append(holder.itemView.getContext().getString(R.string.nutrition_calories_unit_name));
        }
        holder.getPrice().setText(builder);
        // The badge appears only for quantities above one. The else branch clears and hides it
        // because a recycled row may still show an earlier item's count.
        if(orderItem.getQuantity() > 1) {
            holder.getQuantity().setText(holder.itemView.getContext().getString(R.string.counter_placeholder, Placeholder.Companion.count(orderItem.getQuantity())));
            ViewUtilsKt.setVisible(holder.getQuantity(), true);
        } else {
            holder.getQuantity().setText(null);
            ViewUtilsKt.setVisible(holder.getQuantity(), false);
        }
        holder.getCheckbox().setChecked(checked);
        // The divider is hidden only on the last position. For example, with 4 items, rows 0 to 2
        // show it and row 3 does not.
        ViewUtilsKt.setVisible(holder.getDivider(), index < getItemCount() - 1);
        // A fresh listener is set on every bind, so a recycled row reports the item it currently
        // shows rather than an earlier one.
        holder.itemView.setOnClickListener(view -> onItemClick(this, orderItem, view));
    }


    /**
     * Static bridge called by the row click lambda. It only hands the item to the constructor
     * callback.
     */
    public static final void onItemClick(RecentOrderAdapter this$0, RecentOrder.RecentOrderItem item, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        this$0.onItemClicked.invoke(item);
    }

    @Override
    public RecentOrderViewHolder onCreateViewHolder(ViewGroup parentView, int index) {
        Intrinsics.checkNotNullParameter(parentView, "parent");
        RecentOrderViewHolder viewHolder = new RecentOrderViewHolder(parentView);
        this.uiDecorator.applyTextColors(viewHolder.getProductTitle());
        this.uiDecorator.applyTextColors(viewHolder.getProductModifiers());
        this.uiDecorator.applyTextColors(viewHolder.getPrice());
        this.uiDecorator.applyTextColors(viewHolder.getQuantity());
        this.uiDecorator.applyCompoundButtonStyle(viewHolder.getCheckbox());
        viewHolder.getDivider().setBackgroundColor(this.uiDecorator.getSettings().getDividerColor());
        return viewHolder;
    }


    /**
     * The base adapter uses this when a list is submitted. The item check pairs old and new rows,
     * then the contents check decides whether a paired row is rebound.
     */
    public static final class RecentOrderDiffCallback extends DiffUtil.ItemCallback<Pair<? extends RecentOrder.RecentOrderItem, ? extends Boolean>> {

        // Same item when both entries hold the same product id.
        @Override
        public boolean areItemsTheSame(
                Pair<? extends RecentOrder.RecentOrderItem, ? extends Boolean> oldItem,
                Pair<? extends RecentOrder.RecentOrderItem, ? extends Boolean> newItem
        ) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Intrinsics.areEqual tolerates null, so two products that both lack an id count as
            // the same item.
            return Intrinsics.areEqual(
                    ((RecentOrder.RecentOrderItem) oldItem.getFirst()).getProduct().getProductId(),
                    ((RecentOrder.RecentOrderItem) newItem.getFirst()).getProduct().getProductId()
            );
        }

        // Same contents when the checked state is unchanged.
        @Override
        public boolean areContentsTheSame(
                Pair<? extends RecentOrder.RecentOrderItem, ? extends Boolean> oldItem,
                Pair<? extends RecentOrder.RecentOrderItem, ? extends Boolean> newItem
        ) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getSecond().booleanValue() == newItem.getSecond().booleanValue();
        }
    }

    /**
     * Looks up every child view from the row binding once, at construction, so binding a row only
     * reads fields.
     */
    public static final class RecentOrderViewHolder extends BaseViewHolderBinding<RecentOrderItemBinding> {
        public final TextView productTitle;
        public final TextView productModifiers;
        public final TextView price;
        public final TextView quantity;

        public final CheckBox checkbox;
        public final View divider;

        public RecentOrderViewHolder(ViewGroup parentView) {
            // The base holder receives the inflater reference below and is asked to inflate the
            // row binding with it.
            super(parentView, ItemBindingInflater.instance);
            Intrinsics.checkNotNullParameter(parentView, "parentView");
            DefaultFontTextView titleView = ((RecentOrderItemBinding) this.getBinding()).productTitleText;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.productTitleTv");
            this.productTitle = titleView;
            DefaultFontTextView modifiersView = ((RecentOrderItemBinding) this.getBinding()).productModifiersText;
            Intrinsics.checkNotNullExpressionValue(modifiersView, "binding.productModifiersTv");
            this.productModifiers = modifiersView;
            DefaultFontTextView priceView = ((RecentOrderItemBinding) this.getBinding()).priceText;
            Intrinsics.checkNotNullExpressionValue(priceView, "binding.priceTv");
            this.price = priceView;
            DefaultFontTextView quantityView = ((RecentOrderItemBinding) this.getBinding()).quantityText;
            Intrinsics.checkNotNullExpressionValue(quantityView, "binding.quantityTv");
            this.quantity = quantityView;
            CheckBox checkBox = ((RecentOrderItemBinding) this.getBinding()).checkBox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
            this.checkbox = checkBox;
            View view = ((RecentOrderItemBinding) this.getBinding()).divider;
            Intrinsics.checkNotNullExpressionValue(view, "binding.divider");
            this.divider = view;
        }

        public final CheckBox getCheckbox() {
            return checkbox;
        }

        public final View getDivider() {
            return divider;
        }

        public final TextView getPrice() {
            return this.price;
        }

        public final TextView getProductModifiers() {
            return this.productModifiers;
        }

        public final TextView getProductTitle() {
            return this.productTitle;
        }

        public final TextView getQuantity() {
            return quantity;
        }


        /**
         * Wraps RecentOrderItemBinding.inflate as a three-argument function, so the base holder
         * can call it without knowing the binding type.
         */
        public static final class ItemBindingInflater extends FunctionReferenceImpl implements Function3 {
            public static final ItemBindingInflater instance = new ItemBindingInflater();

            public ItemBindingInflater() {
                super(3, RecentOrderItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemRecentOrderItemBinding;", 0);
            }

            public final RecentOrderItemBinding inflateItem(LayoutInflater p0, ViewGroup p1, boolean p2) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return RecentOrderItemBinding.inflate(p0, p1, p2);
            }

            @Override
            public Object invoke(Object inflater, Object parent, Object attachToParent) {
                // Casts the untyped arguments back to their real types. A null attachToParent
                // would fail when it is unboxed for inflateItem.
                return this.inflateItem((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
            }
        }
    }


    /**
     * Has no members; it only gives the static companion field its type.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
