/*
 * Shows CheckoutOrderItem rows in a RecyclerView, each with a quantity counter, title, price and
 * an optional modifiers line. onCreateViewHolder builds holders and styles their text once through
 * uiDecorator. onBindViewHolder fills each holder for its item and turns row clicks on or off
 * depending on whether onItemClick is set. A click looks up the row's current position and passes
 * that item to onItemClick.
 */
package app.checkout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CheckoutOrderItemBinding;
import com.theporter.app.R;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.config.Placeholder;
import app.ui.theme.TemplatedUiStyler;
import app.util2.CurrencyFormatter;
import app.core.optional.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class OrderItemAdapter extends BaseAdapter<CheckoutOrderItem, OrderItemAdapter.OrderItemViewHolder> {
    public final TemplatedUiStyler uiDecorator;
    /**
     * Handler for row taps. When it is null, onBindViewHolder makes rows non-clickable.
     */
    public final Function1<CheckoutOrderItem, Unit> onItemClick;

    public OrderItemAdapter(TemplatedUiStyler uiDecorator, Function1<? super CheckoutOrderItem, Unit> onItemClick) {
        super(null, 1, null);
        this.uiDecorator = uiDecorator;
        this.onItemClick = (Function1<CheckoutOrderItem, Unit>) onItemClick;
    }

    @Override
    public void onBindViewHolder(@NotNull OrderItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        CheckoutOrderItem item = getItem(position);
        // A zero or negative quantity clears the counter rather than leaving text from a recycled
        // row. For 3, the counter is counter_placeholder filled with Placeholder.formatCount(3).
        if (item.getQuantity() > 0) {
            TextView counterView = holder.getCounterView();
            counterView.setText(holder.itemView.getContext().getString(R.string.counter_placeholder, Placeholder.Companion.formatCount(item.getQuantity())));
        } else {
            holder.getCounterView().setText(null);
        }

        holder.getProductNameView().setText(item.getTitle());
        // The price is shown as stored on the item, formatted with cents for the region. The
        // adapter does not multiply it by quantity.
        holder.getPriceView().setText(CurrencyFormatter.formatRegionCurrencyWithCents(holder.itemView.getResources(),
                item.getPrice()));
        holder.getModifiersView().setText(item.getSubtitle());
        TextView modifiersView = holder.getModifiersView();
        // The text is read back after setting it because TextView turns a null subtitle into empty
        // text. One isBlank check then hides the line for null, empty and whitespace-only
        // subtitles.
        CharSequence modifiersText = holder.getModifiersView().getText();
        Intrinsics.checkNotNullExpressionValue(modifiersText, "holder.modifiersTv.text");
        ViewUtilsKt.setVisible(modifiersView, !StringsKt.isBlank(modifiersText));
        // Both branches set the listener and the clickable flag, so a recycled holder never keeps
        // the other branch's state.
        if (this.onItemClick != null) {
            holder.itemView.setClickable(true);

            OrderItemAdapter adapter = this;
            // The listener captures the holder, not a position, so onItemClicked looks up the
            // position at the moment of the click.
            holder.itemView.setOnClickListener((v) -> onItemClicked(adapter, holder, v));
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }

    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        OrderItemViewHolder holder = new OrderItemViewHolder(parent);
        // Text colours depend only on uiDecorator, so they are applied once per holder here rather
        // than on every bind.
        this.uiDecorator.applyTextColors(holder.getCounterView());
        this.uiDecorator.applyTextColors(holder.getProductNameView());
        this.uiDecorator.applyTextColors(holder.getPriceView());
        this.uiDecorator.applyTextColors(holder.getModifiersView());
        return holder;
    }

    public static final void onItemClicked(OrderItemAdapter this$0, OrderItemViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(holder, "$holder");

        Function1 $this_with = this$0.onItemClick;
        // The bound position can change after binding when items move. NO_POSITION means the
        // holder's item was removed or is not yet laid out, so the click is dropped rather than
        // reading a wrong or missing item.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        CheckoutOrderItem item = this$0.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(holder.bindingAdapterPosition)");
        $this_with.invoke(item);
    }

    public static final class OrderItemViewHolder extends BaseViewHolderBinding<CheckoutOrderItemBinding> {
        public final TextView counterView;
        public final TextView productNameView;
        public final TextView modifiersView;
        public final TextView priceView;

        public final TextView getCounterView() {
            return this.counterView;
        }

        public final TextView getProductNameView() {
            return this.productNameView;
        }

        public final TextView getModifiersView() {
            return this.modifiersView;
        }

        public final TextView getPriceView() {
            return this.priceView;
        }

        public OrderItemViewHolder(ViewGroup parent) {
            // OrderItemBindingInflater supplies the item binding. The four text views are read
            // from it once and kept in final fields, so binds skip the lookups.
            super(parent, OrderItemBindingInflater.INSTANCE);
            Intrinsics.checkNotNullParameter(parent, "parent");
            TextView textView = ((CheckoutOrderItemBinding) this.getBinding()).counterText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.counterTv");
            this.counterView = textView;
            textView = ((CheckoutOrderItemBinding) this.getBinding()).productNameText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.productNameTv");
            this.productNameView = textView;
            textView = ((CheckoutOrderItemBinding) this.getBinding()).productModifiersText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.productModifiersTv");
            this.modifiersView = textView;
            textView = ((CheckoutOrderItemBinding) this.getBinding()).priceText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.priceTv");
            this.priceView = textView;
        }

        public static final class OrderItemBindingInflater extends FunctionReferenceImpl implements Function3 {
            public static final OrderItemBindingInflater INSTANCE = new OrderItemBindingInflater();

            public OrderItemBindingInflater() {
                super(3, CheckoutOrderItemBinding.class, "inflate",
                        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemCheckoutOrderItemBinding;", 0);
            }

            public final CheckoutOrderItemBinding inflateBinding(@NotNull LayoutInflater p1, ViewGroup p2, boolean p3) {
                Intrinsics.checkNotNullParameter(p1, "p0");
                return CheckoutOrderItemBinding.inflate(p1, p2, p3);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                // Casts the untyped Function3 arguments and unboxes the attach-to-parent flag
                // before calling the binding's inflate.
                return inflateBinding((LayoutInflater)p1, (ViewGroup)p2, ((Boolean)p3).booleanValue());
            }
        }
    }
}
