/*
 * Lists checkout awards as single-choice rows in a RecyclerView, each with a description, an
 * optional price including tax and a radio button. selectedAwardId decides which row is checked.
 * setSelectedAwardId and selectAwardId change it, and a change rebinds every row. A tap on a row
 * only forwards the tapped award to awardClickCallback; nothing in this adapter changes
 * selectedAwardId on a tap.
 */
package app.checkout2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import app.databinding.CheckoutAwardItemBinding;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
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

public final class CheckoutAwardAdapter extends BaseAdapter<CheckoutAward, CheckoutAwardAdapter.AwardViewHolder> {
    public final TemplatedUiStyler uiDecorator;
    public final Function1<CheckoutAward, Unit> awardClickCallback;
    /**
     * Compared with CheckoutAward.id on every bind. Null leaves every row unchecked, because the
     * CheckoutAward constructor rules out null ids.
     */
    public String selectedAwardId;

    public CheckoutAwardAdapter(TemplatedUiStyler uiDecorator, Function1<? super CheckoutAward, Unit> awardClickCallback) {
        super(awardDiffCallback);
        this.uiDecorator = uiDecorator;
        this.awardClickCallback = (Function1<CheckoutAward, Unit>) awardClickCallback;
    }

    @Override
    public void onBindViewHolder(@NotNull AwardViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        CheckoutAward item = getItem(position);
        holder.getNameView().setText(item.getDescription());

        // prettyPrice stays null when totalValue is exactly 0.0, so a free award shows no price.
        // For 6.0 it holds the regional currency text with cents from CurrencyFormatter.
        String prettyPrice = null;
        if (!(item.getTotalValue() == 0.0)) {
            Resources resources = holder.itemView.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.context.resources");
            prettyPrice = CurrencyFormatter.formatRegionCurrencyWithCents(resources, item.getTotalValue());
        }
        // The details view is hidden and cleared together whenever the price is null or blank, so
        // a recycled row never keeps another award's price.
        ViewUtilsKt.setVisible(holder.getDetailsView(), !(prettyPrice == null || StringsKt.isBlank(prettyPrice)));
        holder.getDetailsView().setText((prettyPrice == null || StringsKt.isBlank(prettyPrice)) ? null : prettyPrice);
        // Set on every bind because a recycled holder keeps the checked state of the award it
        // showed before.
        holder.getRadioButton().setChecked(Intrinsics.areEqual(selectedAwardId, item.getId()));
        CheckoutAwardAdapter adapter = this;
        // The listener captures this bind's item rather than a position, and it is replaced on
        // each bind, so a tap reports the award currently shown.
        holder.itemView.setOnClickListener(view -> onAwardClicked(adapter, item, view));
    }

    @Override
    public AwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Styling depends only on uiDecorator, so it is applied once per holder here rather than
        // on every bind.
        AwardViewHolder holder = new AwardViewHolder(parent);
        uiDecorator.applyTextColors(holder.getNameView());
        uiDecorator.applyTextColors(holder.getDetailsView());
        uiDecorator.applyCompoundButtonStyle(holder.getRadioButton());
        return holder;
    }

    public final void setSelectedAwardId(String id) {
        if (!Intrinsics.areEqual(selectedAwardId, id)) {
            selectedAwardId = id;
            // Every row is rebound because both the previously checked row and the newly matching
            // row must update their radio buttons, and the old row's position is not tracked.
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    public static final void onAwardClicked(CheckoutAwardAdapter adapter, CheckoutAward item, View view) {
        adapter.awardClickCallback.invoke(item);
    }

    public final void selectAwardId(String id) {
        if (!Intrinsics.areEqual(selectedAwardId, id)) {
            setSelectedAwardId(id);
        }
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the award's hashCode, which covers all fields, so an award whose
        // amounts change gets a new id even when its id field is unchanged.
        return getItem(position).hashCode();
    }

    public static final class AwardViewHolder extends BaseViewHolderBinding<CheckoutAwardItemBinding> {
        public final TextView nameView;
        public final TextView detailsView;
        public final RadioButton radioButton;

        public TextView getNameView() {
            return nameView;
        }

        public TextView getDetailsView() {
            return detailsView;
        }

        public RadioButton getRadioButton() {
            return radioButton;
        }

        public AwardViewHolder(ViewGroup parent) {
            // AwardBindingInflater gives the base holder a three-argument inflate function for the
            // item binding. The three views are then read from that binding once and kept in final
            // fields.
            super(parent, AwardBindingInflater.instance);
            Intrinsics.checkNotNullParameter(parent, "parent");
            TextView textView = ((CheckoutAwardItemBinding) getBinding()).awardName;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.awardNameTv");
            nameView = textView;
            textView = ((CheckoutAwardItemBinding) getBinding()).awardDetails;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.awardDetailsTv");
            detailsView = textView;
            RadioButton radioButton = ((CheckoutAwardItemBinding) getBinding()).radioButton;
            Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioButton");
            this.radioButton = radioButton;
        }

        public static final class AwardBindingInflater extends FunctionReferenceImpl implements Function3 {
            public static final AwardBindingInflater instance = new AwardBindingInflater();

            public AwardBindingInflater() {
                super(3, CheckoutAwardItemBinding.class, "inflate",
                        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemCheckoutAwardBinding;", 0);
            }

            public final CheckoutAwardItemBinding inflateBinding(@NotNull LayoutInflater p1, ViewGroup p2, boolean p3) {
                Intrinsics.checkNotNullParameter(p1, "p0");
                return CheckoutAwardItemBinding.inflate(p1, p2, p3);
            }

            @Override
            public Object invoke(Object p0, Object p1, Object p2) {
                return inflateBinding((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
            }
        }
    }

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
    public static final DiffUtil.ItemCallback<CheckoutAward> awardDiffCallback = new DiffUtil.ItemCallback<CheckoutAward>() {
        @Override
        public boolean areContentsTheSame(@NotNull CheckoutAward oldItem, @NotNull CheckoutAward newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Always reporting changed contents makes DiffUtil rebind every row whose id survives
            // a list update, so price and description changes always reach the screen.
            return false;
        }

        @Override
        public boolean areItemsTheSame(@NotNull CheckoutAward oldItem, @NotNull CheckoutAward newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Two rows count as the same item when their CheckoutAward ids match, so DiffUtil can
            // move a row instead of removing and re-adding it.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    };
}
