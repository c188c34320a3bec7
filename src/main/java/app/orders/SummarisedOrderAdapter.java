/*
 * RecyclerView adapter that shows a summarised order as rows of count, title, optional price and
 * optional modifier text. Its diff callback, passed to the base adapter, treats rows with the same
 * id as the same item and rebinds them only when some field differs. onCreateViewHolder inflates
 * each row through the BindingInflater function reference and applies the styler's text colours
 * once per holder, while onBindViewHolder fills in the per-item values. The showPrice flag is
 * shared by all rows, and changing it through setShowPrice rebinds every row.
 */
package app.orders;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import app.core.optional.ViewUtilsKt;
import app.config.Placeholder;
import app.databinding.SummarisedOrderItemBinding;
import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.ui.theme.TemplatedUiStyler;
import app.util2.CurrencyFormatter;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SummarisedOrderAdapter extends BaseAdapter<SummarisedOrderItem, SummarisedOrderAdapter.ItemViewHolder> {
    public static final Companion companion = new Companion(null);

    /**
     * Rows are the same item when their ids match, and unchanged only when every field is equal; a
     * count going from 1 to 2 on id "a" is therefore an update of the same row, not a removal and
     * insertion.
     */
    public static final DiffUtil.ItemCallback<SummarisedOrderItem> diffCallback = new DiffUtil.ItemCallback<SummarisedOrderItem>() {
        @Override
        public boolean areContentsTheSame(SummarisedOrderItem oldItem, SummarisedOrderItem newItem) {
            Intrinsics.checkNotNullParameter((Object) oldItem, "oldItem");
            Intrinsics.checkNotNullParameter((Object) newItem, "newItem");
            return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
        }

        @Override
        public boolean areItemsTheSame(SummarisedOrderItem oldItem, SummarisedOrderItem newItem) {
            Intrinsics.checkNotNullParameter((Object) oldItem, "oldItem");
            Intrinsics.checkNotNullParameter((Object) newItem, "newItem");
            return Intrinsics.areEqual((Object) oldItem.getId(), (Object) newItem.getId());
        }
    };
    /**
     * Starts false, so prices stay hidden until setShowPrice(true) is called.
     */
    private boolean showPrice;
    private final TemplatedUiStyler uiDecorator;

    public SummarisedOrderAdapter(TemplatedUiStyler templatedUiStyler) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter((Object) templatedUiStyler, "uiDecorator");
        this.uiDecorator = templatedUiStyler;
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        Intrinsics.checkNotNullParameter((Object) itemViewHolder, "viewHolder");
        SummarisedOrderItem item = getItem(i);
        ((SummarisedOrderItemBinding) itemViewHolder.getBinding()).selectionCount.setText(itemViewHolder.itemView.getContext().getString(R.string.counter_placeholder, new Object[]{Placeholder.Companion.format(Integer.valueOf(item.getCount()))}));
        ((SummarisedOrderItemBinding) itemViewHolder.getBinding()).itemName.setText(item.getTitle());
        // Both branches set visibility explicitly because holders are recycled: a row first bound
        // with prices shown must hide its price again when rebound with the flag off.
        if (this.showPrice) {
            DefaultFontTextView defaultFontTextView = ((SummarisedOrderItemBinding) itemViewHolder.getBinding()).priceTv;
            Resources resources = itemViewHolder.itemView.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue((Object) resources, "viewHolder.itemView.context.resources");
            defaultFontTextView.setText(CurrencyFormatter.formatRegionCurrencyWithCents(resources, item.getPrice()));
            DefaultFontTextView defaultFontTextView2 = ((SummarisedOrderItemBinding) itemViewHolder.getBinding()).priceTv;
            Intrinsics.checkNotNullExpressionValue((Object) defaultFontTextView2, "viewHolder.binding.priceTv");
            ViewUtilsKt.setVisible(defaultFontTextView2, true);
        } else {
            DefaultFontTextView defaultFontTextView3 = ((SummarisedOrderItemBinding) itemViewHolder.getBinding()).priceTv;
            Intrinsics.checkNotNullExpressionValue((Object) defaultFontTextView3, "viewHolder.binding.priceTv");
            ViewUtilsKt.setVisible(defaultFontTextView3, false);
        }
        // z ends up true when modifiers are null, empty or only whitespace, such as "  "; the
        // extras line is then hidden and the method returns before setting any text.
        boolean z = true;
        if (item.getModifiers() != null && !StringsKt.isBlank(item.getModifiers())) {
            z = false;
        }
        if (z) {
            DefaultFontTextView defaultFontTextView4 = ((SummarisedOrderItemBinding) itemViewHolder.getBinding()).itemExtras;
            Intrinsics.checkNotNullExpressionValue((Object) defaultFontTextView4, "viewHolder.binding.itemExtras");
            ViewUtilsKt.setVisible(defaultFontTextView4, false);
            return;
        }
        // Non-blank modifiers make the extras view visible again, which a recycled holder hidden
        // by an earlier blank row needs.
        DefaultFontTextView defaultFontTextView5 = ((SummarisedOrderItemBinding) itemViewHolder.getBinding()).itemExtras;
        Intrinsics.checkNotNullExpressionValue((Object) defaultFontTextView5, "viewHolder.binding.itemExtras");
        ViewUtilsKt.setVisible(defaultFontTextView5, true);
        ((SummarisedOrderItemBinding) itemViewHolder.getBinding()).itemExtras.setText(item.getModifiers());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter((Object) viewGroup, "parent");
        ItemViewHolder itemViewHolder = new ItemViewHolder(viewGroup);
        // Text colours and the 12sp extras size don't depend on the item, so they are applied once
        // per created holder rather than on every bind.
        this.uiDecorator.applyTextColors(((SummarisedOrderItemBinding) itemViewHolder.getBinding()).selectionCount);
        this.uiDecorator.applyTextColors(((SummarisedOrderItemBinding) itemViewHolder.getBinding()).itemName);
        this.uiDecorator.applyTextColors(((SummarisedOrderItemBinding) itemViewHolder.getBinding()).itemExtras);
        this.uiDecorator.applyTextColors(((SummarisedOrderItemBinding) itemViewHolder.getBinding()).priceTv);
        ((SummarisedOrderItemBinding) itemViewHolder.getBinding()).itemExtras.setTextSize(12.0f);
        return itemViewHolder;
    }

    public final void setShowPrice(boolean z) {
        // Skips the refresh when the flag is unchanged; otherwise notifyDataSetChanged rebinds
        // every row, since all rows read the shared flag.
        if (this.showPrice != z) {
            this.showPrice = z;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ItemViewHolder extends BaseViewHolderBinding<SummarisedOrderItemBinding> {

        /**
         * Passes the parent and BindingInflater, the three-argument reference to
         * SummarisedOrderItemBinding.inflate, to the base holder.
         */
        public ItemViewHolder(ViewGroup parent) {
            super(parent, BindingInflater.INSTANCE);
        }

        /**
         * Function reference to {@code SummarisedOrderItemBinding.inflate}.
         */
        public static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
            /**
             * One shared instance is enough because the reference holds no state.
             */
            public static final BindingInflater INSTANCE = new BindingInflater();

            public BindingInflater() {
                super(3, SummarisedOrderItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/SummarisedOrderItemBinding;", 0);
            }

            @Override
            public final Object invoke(Object layoutInflater, Object viewGroup, Object z) {
                // Arguments arrive untyped and are cast to the inflate signature: LayoutInflater,
                // parent ViewGroup, and the attach flag as Boolean, which is unboxed for the call.
                Intrinsics.checkNotNullParameter((Object) layoutInflater, "p0");
                return SummarisedOrderItemBinding.inflate((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, (Boolean) z);
            }
        }
    }
}
