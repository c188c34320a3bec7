/*
 * Shows the lines of a bill in a RecyclerView list, one row per PaymentItem, with an optional
 * count, the item's title, its formatted total price and a secondary line. onCreateViewHolder
 * builds a BillItemViewHolder, whose base class inflates the row through BillItemBindingInflater,
 * then applies the styler's text colours once. onBindViewHolder fills the row for the item at a
 * position. The secondary line lists the item's modifiers, or else the name of the item's user,
 * and is hidden when it ends up blank. The base adapter diffs list updates with ITEM_CALLBACK.
 */
package app.bill.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.checkout.model.PaymentItem;
import app.config.Placeholder;
import app.core.optional.ViewUtilsKt;
import app.ui.theme.TemplatedUiStyler;
import app.util2.BillSplitter;
import app.util2.CurrencyFormatter;

import app.databinding.BillItemBinding;
import com.theporter.app.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Collection;

public final class BillItemsAdapter extends BaseAdapter<PaymentItem, BillItemsAdapter.BillItemViewHolder> {

    public static final Companion companion = new Companion(null);

    /**
     * Two items count as the same row only when equals holds between them, so any change that
     * breaks equality makes DiffUtil treat the pair as one removal plus one insertion rather than
     * an in-place update.
     */
    public static final DiffUtil.ItemCallback<PaymentItem> ITEM_CALLBACK = new DiffUtil.ItemCallback<PaymentItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull PaymentItem oldItem, @NonNull PaymentItem newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull PaymentItem oldItem, @NonNull PaymentItem newItem) {
            // Only reached for pairs that equals already matched; the contents are compared
            // through their hash codes.
            return oldItem.hashCode() == newItem.hashCode();
        }
    };

    public final TemplatedUiStyler uiDecorator;
    /**
     * Fixed for the adapter's lifetime, and read in two places: once at creation for counter
     * visibility and on every bind for counter text.
     */
    public final boolean showCounter;

    public BillItemsAdapter(boolean showCounter, TemplatedUiStyler uiDecorator) {
        super(ITEM_CALLBACK);

        // A null styler fails here at once, instead of failing later inside onCreateViewHolder.
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");

        this.showCounter = showCounter;
        this.uiDecorator = uiDecorator;
    }

    @Override
    public void onBindViewHolder(@NonNull BillItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Reads from the list the base adapter currently holds, so position must be within that
        // list.
        PaymentItem data = getItem(position);

        if (showCounter) {
            holder.getCounterView().setText(holder.itemView.getContext().getString(
                    R.string.counter_placeholder,
                    Placeholder.Companion.formatCount(data.getCount())
            ));
        } else {
            // Clearing the text stops a recycled row from keeping the count of the item it showed
            // before.
            holder.getCounterView().setText(null);
        }

        holder.getProductNameView().setText(data.getTitle());

        Resources resources = holder.itemView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.resources");

        // The price is the item's total as BillSplitter computes it, formatted for the region's
        // currency with cents.
        holder.getPriceView().setText(CurrencyFormatter.formatRegionCurrencyWithCents(
                resources,
                BillSplitter.Companion.getPaymentItemTotal(data)
        ));
        Collection<PaymentItem> modifiers = data.getModifiers();
        if (modifiers != null && !modifiers.isEmpty()) {
            // A limit of -1 means no limit, so every modifier is joined and the "..." truncation
            // text is never used. Each modifier is rendered by ProductNameFormatter, so three
            // modifiers give three quantity-prefixed titles separated by two ", " separators.
            holder.getModifiersView().setText(
                CollectionsKt.joinToString(
                    data.getModifiers(),
                    ", ",
                    "",
                    "",
                    -1,
                    "...",
                        ProductNameFormatter.instance));
        } else if (data.getUser() != null){
            // With no modifiers, the row shows the user's first and last name joined by one space.
            holder.getModifiersView().setText(data.getUser().getFirstName()+" "+ data.getUser().getLastName());
        } else {
            // Cleared so that a recycled row does not keep the modifiers or name of its previous
            // item.
            holder.getModifiersView().setText(null);
        }

        // TextView stores a null text as empty text, so a row cleared above counts as blank and
        // the modifiers line is hidden.
        ViewUtilsKt.setVisible(holder.getModifiersView(), !StringsKt.isBlank(holder.getModifiersView().getText()));
    }

    @NonNull
    @Override
    public BillItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        BillItemViewHolder viewHolder = new BillItemViewHolder(parent);

        // Colours are applied once per created holder and persist through every later bind of that
        // holder.
        uiDecorator.applyTextColors(viewHolder.getCounterView());
        uiDecorator.applyTextColors(viewHolder.getProductNameView());
        uiDecorator.applyTextColors(viewHolder.getPriceView());
        uiDecorator.applyTextColors(viewHolder.getModifiersView());

        // Counter visibility is set only here, which is enough because showCounter never changes
        // after construction.
        ViewUtilsKt.setVisible(viewHolder.getCounterView(), showCounter);

        return viewHolder;
    }

    /**
     * Single shared instance that turns one modifier into its title prefixed with its count, for
     * use by joinToString.
     */
    public static final class ProductNameFormatter extends Lambda<CharSequence> implements Function1<PaymentItem, CharSequence> {
        public static final ProductNameFormatter instance = new ProductNameFormatter();

        public ProductNameFormatter() {
            super(1);
        }

        @Override
        public final CharSequence invoke(PaymentItem it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return ViewUtilsKt.withQuantityPrefix(it.getTitle(), it.getCount());
        }
    }
    /**
     * Looks up the four row TextViews once from the binding, so binds do not have to walk the view
     * tree again.
     */
    public static final class BillItemViewHolder extends BaseViewHolderBinding<BillItemBinding> {

        public final TextView counterView;
        public final TextView productNameView;
        public final TextView priceView;

        public final TextView getCounterView() {
            return counterView;
        }
        public final TextView modifiersView;
        public final TextView getModifiersView() { return modifiersView; }

        public BillItemViewHolder(@NonNull ViewGroup parent) {
            // The base holder inflates the row through this function reference, so the binding is
            // ready before the fields below read it.
            super(parent, BillItemBindingInflater.instance);
            Intrinsics.checkNotNullParameter(parent, "parent");

            TextView counterTv = getBinding().counterTv;
            Intrinsics.checkNotNullExpressionValue(counterTv, "binding.counterTv");
            counterView = counterTv;

            TextView productNameTv = getBinding().productNameTv;
            Intrinsics.checkNotNullExpressionValue(productNameTv, "binding.productNameTv");
            productNameView = productNameTv;

            TextView productModifiersTv = getBinding().productModifiersTv;
            Intrinsics.checkNotNullExpressionValue(productModifiersTv, "binding.productModifiersTv");
            modifiersView = productModifiersTv;

            TextView priceTv = getBinding().priceTv;
            Intrinsics.checkNotNullExpressionValue(priceTv, "binding.priceTv");
            priceView = priceTv;
        }

        public final TextView getProductNameView() {
            return productNameView;
        }

        public final TextView getPriceView() {
            return priceView;
        }

        /**
         * A function reference to BillItemBinding.inflate, which the base holder uses to
         * create the binding.
         */
        public static final class BillItemBindingInflater extends FunctionReferenceImpl implements Function3 {
            public static final BillItemBindingInflater instance = new BillItemBindingInflater();

            public BillItemBindingInflater() {
                super(3, BillItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/BillItemBinding;", 0);
            }

            public final BillItemBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return BillItemBinding.inflate(p0, p1, p2);
            }

            @Override
            public Object invoke(Object p0, Object p1, Object p2) {
                // Adapts the untyped Function3 call from the base holder to the typed inflate
                // method by casting and unboxing each argument.
                return inflate((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
            }
        }
    }

    /**
     * Has no members of its own; the marker constructor only delegates to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
