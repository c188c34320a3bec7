/*
 * Shows a list of modifier options in a RecyclerView and keeps a list of selected option ids that
 * every row reads and that clicks edit. updateOptions sets that list, the limit, the price and
 * quantity flags and the listener, then submits the options. The limit and the quantity flag pick
 * one row kind for the whole list: single select with a radio button, multi select with a
 * checkbox, or quantity with plus, minus and a counter. Clicks change selectedIds through
 * toggleOption, onPlusClicked or onMinusClicked, and each of these calls notifySelectionChanged.
 * That call rebinds every row with a SELECTION_CHANGED payload and then tells the listener. In
 * quantity mode an id appears once per unit, so the list length is the total counted against
 * maxSelection.
 */
package modifiers;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.robinhood.ticker.TickerView;
import com.theporter.app.R;

import app.databinding.MultiSelectOptionBinding;
import app.databinding.QuantitySelectOptionBinding;
import app.databinding.SingleSelectOptionItemBinding;

import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.theme.TemplatedUiStyler;

import app.util2.CurrencyFormatter;
import app.util2.ImageLoader;
import app.util2.ImageViewExtensionsKt;

import app.core.optional.ViewUtilsKt;

public final class ModifierOptionAdapter extends BaseAdapter<ModifierOptionAdapter.ModifierOption, ModifierOptionAdapter.OptionViewHolder<? extends ViewBinding>> {
    /**
     * Holds no members.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Diff callback shared by every instance and passed to the base class; items count as the same
     * item when their option ids are equal.
     */
    public static final DiffUtil.ItemCallback<ModifierOption> diffCallback = new DiffUtil.ItemCallback<ModifierOption>() {
        // Always reports changed contents, so every item kept by id is rebound on a new list. This
        // picks up new selection state, limits and flags from updateOptions even when the option
        // itself is unchanged.
        @Override
        public boolean areContentsTheSame(ModifierOption oldItem, ModifierOption newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return false;
        }

        @Override
        public boolean areItemsTheSame(ModifierOption oldItem, ModifierOption newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getOptionId(), newItem.getOptionId());
        }
    };
    /**
     * Applied once to each row's views when the holder is created, not on every bind.
     */
    public final TemplatedUiStyler uiDecorator;
    /**
     * Selected option ids. updateOptions stores the caller's own list, so adds and removes here
     * are seen by the caller. In single mode it holds at most one id; in quantity mode an id
     * repeats once per unit, e.g. [a, a, b] is two of a and one of b.
     */
    public List<String> selectedIds;
    /**
     * Cap on the length of selectedIds; 1 means single select. Starts at 1.
     */
    public int maxSelection;
    /**
     * Quantity rows are used only when this is set and maxSelection is above 1.
     */
    public boolean allowQuantities;
    public boolean showPrice;
    /**
     * Told after each selection change; null until updateOptions sets it.
     */
    public OnProductModifiedListener listener;

    /**
     * Adds one unit unless the units of all options together have reached maxSelection. For
     * example, with maxSelection 3 and [a, b, b], pressing plus on c does nothing. Rows are
     * notified only when the add went through.
     */
    public static final void onPlusClicked(ModifierOptionAdapter modifierOptionAdapter, ModifierOption modifierOption, View view) {
        Intrinsics.checkNotNullParameter(modifierOptionAdapter, "this$0");
        Intrinsics.checkNotNullParameter(modifierOption, "$option");
        if (modifierOptionAdapter.selectedIds.size() >= modifierOptionAdapter.maxSelection || !modifierOptionAdapter.selectedIds.add(modifierOption.getOptionId())) {
            return;
        }
        modifierOptionAdapter.notifySelectionChanged();
    }

    /**
     * Removes one unit, the first occurrence of the id; nothing is notified when the id was not in
     * the list.
     */
    public static final void onMinusClicked(ModifierOptionAdapter modifierOptionAdapter, ModifierOption modifierOption, View view) {
        Intrinsics.checkNotNullParameter(modifierOptionAdapter, "this$0");
        Intrinsics.checkNotNullParameter(modifierOption, "$option");
        if (!modifierOptionAdapter.selectedIds.remove(modifierOption.getOptionId())) {
            return;
        }
        modifierOptionAdapter.notifySelectionChanged();
    }

    /**
     * Row click handler for single and multi rows; all the logic is in toggleOption.
     */
    public static final void onRowClicked(ModifierOptionAdapter modifierOptionAdapter, ModifierOption modifierOption, View view) {
        Intrinsics.checkNotNullParameter(modifierOptionAdapter, "this$0");
        Intrinsics.checkNotNullParameter(modifierOption, "$option");
        modifierOptionAdapter.toggleOption(modifierOption);
    }

    /**
     * Starts in single select mode with prices shown, quantities off and an empty selection.
     */
    public ModifierOptionAdapter(TemplatedUiStyler uiDecorator) {
                super(diffCallback);
                Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        this.uiDecorator = uiDecorator;
        this.selectedIds = new ArrayList<>();
        this.maxSelection = 1;
        this.showPrice = true;
    }

    // 0 = single select, 1 = multi select, 2 = quantity select
    @Override
    public int getItemViewType(int position) {
                // The kind depends only on adapter state, so all rows share one kind. For example,
                // maxSelection 3 with quantities off gives 1, and maxSelection 1 with quantities
                // on still gives 0.
                if (isQuantityMode()) {
            return 2;
        }
        return maxSelection == 1 ? 0 : 1;
    }

    /**
     * True only when quantities are allowed and more than one unit may be picked.
     */
    public final boolean isQuantityMode() {
                return allowQuantities && maxSelection > 1;
    }

    @Override
    public OptionViewHolder<? extends ViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
        OptionViewHolder holder;
                // Any other type throws, but getItemViewType returns only 0, 1 or 2.
                switch (viewType) {
                        case 0:
                holder = OptionViewHolder.factory.createSingleSelect(parent);
                break;
                        case 1:
                holder = OptionViewHolder.factory.createMultiSelect(parent);
                break;
                        case 2:
                holder = OptionViewHolder.factory.createQuantity(parent);
                break;
                        default:
                throw new IllegalArgumentException("Invalid View Type: " + viewType);
        }
                // Each holder returns null for views its row kind lacks: plus, minus and counter
                // on single and multi rows, and the checkbox on quantity rows. So some of these
                // calls receive null.
                uiDecorator.applyTextColors(holder.getTitleView());
        uiDecorator.applyTextColors(holder.getSubtitleView());
        uiDecorator.applyCompoundButtonStyle(holder.getCheckBox());
        uiDecorator.applyTickerStyle(holder.getCounterView());
        uiDecorator.applyIconTint(holder.getPlusButton());
        uiDecorator.applyIconTint(holder.getMinusButton());
        uiDecorator.applyImageCorners(holder.getImageView(), true);

                return holder;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder<? extends ViewBinding> holder, int position) {
                Intrinsics.checkNotNullParameter(holder, "holder");
        // Full bind: title, subtitle, image and fading first, then the selection parts that the
        // payload bind also refreshes.
        ModifierOption option = getItem(position);

                holder.getTitleView().setText(option.getTitle());

                // Builds the subtitle from an optional price and optional calories. Price 2.5 and
                // calories "120" give "+", the formatted price, " | ", "120", a space and the
                // calories unit string. A price of zero or less is left out, and so is a null or
                // blank calories text.
                StringBuilder subtitle = new StringBuilder();
        if (showPrice && option.getPrice() > 0.0) {
            Resources resources = holder.itemView.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.resources");
            subtitle.append("+" + CurrencyFormatter.formatRegionCurrencyWithCents(resources, option.getPrice()));
        }
        if (!(option.getCaloriesText() == null || StringsKt.isBlank(option.getCaloriesText()))) {
            // The separator goes in only when a price came first.
            if (subtitle.length() > 0) {
                subtitle.append(" | ");
            }
            subtitle.append(option.getCaloriesText() + " " + holder.itemView.getResources().getString(R.string.nutrition_calories_per_unit));
        }

                // An empty subtitle is cleared and hidden so a reused row keeps neither the text
                // nor the space of an earlier option.
                if (!StringsKt.isBlank(subtitle)) {
            holder.getSubtitleView().setText(subtitle);
            ViewUtilsKt.setVisible(holder.getSubtitleView(), true);
        } else {
            holder.getSubtitleView().setText(null);
            ViewUtilsKt.setVisible(holder.getSubtitleView(), false);
        }

                // An option with a non-blank image shows the view and loads it; otherwise the view
                // is hidden and ImageLoader.cancel is called on it.
                if (!(option.getImage() == null || StringsKt.isBlank(option.getImage()))) {
            ShapeableImageView resolve = holder.getImageView();
            ViewUtilsKt.setVisible(resolve, true);
            ImageViewExtensionsKt.load$default(resolve, option.getImage(), false, false, null, null, null, null, false, new Transformation[0], 254, null);
        } else {
            ViewUtilsKt.setVisible(holder.getImageView(), false);
            ImageLoader.INSTANCE.cancel(holder.getImageView());
        }

                // Unavailable options are drawn faded
                if (option.isAvailable()) {
            // Alpha goes back to full for available options because holders are reused and may
            // still carry the faded alpha of an earlier row. Only the row's direct children are
            // changed.
            View itemView = holder.itemView;
            ViewGroup group = itemView instanceof ViewGroup ? (ViewGroup) itemView : null;
            if (group != null) {
                Iterable<View> children = ViewUtilsKt.getChildViews(group);
                if (children != null) {
                    for (View child : children) {
                        child.setAlpha(1.0f);
                    }
                }
            }
        } else {
            View itemView = holder.itemView;
            ViewGroup group = itemView instanceof ViewGroup ? (ViewGroup) itemView : null;
            if (group != null) {
                Iterable<View> children = ViewUtilsKt.getChildViews(group);
                if (children != null) {
                    for (View child : children) {
                        child.setAlpha(0.6f);
                    }
                }
            }
        }

                // Quantity rows get the counter and plus and minus state; the other kinds get
                // checkbox state and the row click.
                if (holder instanceof OptionViewHolder.QuantityViewHolder) {
            Intrinsics.checkNotNullExpressionValue(option, "product");
            bindQuantityRow((OptionViewHolder.QuantityViewHolder) holder, option);
        } else {
            Intrinsics.checkNotNullExpressionValue(option, "product");
            bindSelectableRow(holder, option);
        }
    }

    /**
     * Partial bind for notifySelectionChanged: for the SELECTION_CHANGED payload only the
     * selection-dependent views are refreshed, and title, subtitle, image and alpha stay as they
     * were. Only the first payload is checked; an empty list or any other first payload goes to
     * the base class.
     */
    @Override
    public void onBindViewHolder(OptionViewHolder<? extends ViewBinding> holder, int position, List<Object> payloads) {
                Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
                Object firstPayload = CollectionsKt.getOrNull(payloads, 0);
        if (Intrinsics.areEqual(firstPayload, "SELECTION_CHANGED")) {
            if (holder instanceof OptionViewHolder.QuantityViewHolder) {
                Object item = getItem(position);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
                bindQuantityRow((OptionViewHolder.QuantityViewHolder) holder, (ModifierOption) item);
            } else {
                Object item2 = getItem(position);
                Intrinsics.checkNotNullExpressionValue(item2, "getItem(position)");
                bindSelectableRow(holder, (ModifierOption) item2);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Sets the checkbox from selectedIds and decides whether the row responds to clicks. The
     * checkbox is checked when the id is anywhere in selectedIds.
     */
    public final void bindSelectableRow(OptionViewHolder<? extends ViewBinding> holder, ModifierOption option) {
                CompoundButton checkBox = holder.getCheckBox();
        if (checkBox != null) {
            checkBox.setChecked(selectedIds.contains(option.getOptionId()));
        }

                // Clickable when the option is available and either the mode is single, the cap is
                // not reached, or the option is already checked so it can be unchecked. With
                // maxSelection 2 and [a, b] selected, rows a and b stay clickable and c is
                // disabled.
                boolean canSelect = option.isAvailable() && (maxSelection == 1 || selectedIds.size() < maxSelection || selectedIds.contains(option.getOptionId()));

                if (canSelect) {
            View checkBoxView = holder.getCheckBox();
            if (checkBoxView != null) {
                checkBoxView.setEnabled(true);
            }
            // The listener goes on the whole row rather than the checkbox and captures this
            // option. It is replaced on each bind, so a reused holder acts on the option it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ModifierOptionAdapter.onRowClicked(ModifierOptionAdapter.this, option, view);
                }
            });
            return;
        }

                View checkBoxView2 = holder.getCheckBox();
        if (checkBoxView2 != null) {
            checkBoxView2.setEnabled(false);
        }
        // Clearing the listener stops a disabled row, reused or not, from toggling any option.
        holder.itemView.setOnClickListener(null);
    }

    /**
     * Counts the units of this option in selectedIds, then sets the counter and the plus and minus
     * buttons. Plus depends on the total across all options, so a change on another row can turn
     * it on or off here. With maxSelection 3 and [x, x, y], row x shows 2 with plus off and minus
     * on, and row z shows 0 with both off.
     */
    public final void bindQuantityRow(OptionViewHolder.QuantityViewHolder holder, ModifierOption option) {
                int count = 0;
        List<String> ids = selectedIds;
        // An empty list gives 0 without iterating.
        if (ids instanceof Collection && ids.isEmpty()) {
            count = 0;
        } else {
            Iterator<String> it = ids.iterator();
            while (it.hasNext()) {
                String element = it.next();
                // Counts matching ids and throws if the count wraps past Integer.MAX_VALUE.
                if (Intrinsics.areEqual(element, option.getOptionId()) && (count = count + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
                holder.getCounterView().setText(String.valueOf(count));

                boolean canRemove = true;
        boolean canAdd = option.isAvailable() && selectedIds.size() < maxSelection;
        // Minus needs at least one unit and an available option, so units of an unavailable option
        // cannot be removed from its row.
        if (!option.isAvailable() || count <= 0) {
            canRemove = false;
        }

                if (canAdd) {
            holder.getPlusButton().setEnabled(true);
            holder.getPlusButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ModifierOptionAdapter.onPlusClicked(ModifierOptionAdapter.this, option, view);
                }
            });
        } else {
            holder.getPlusButton().setEnabled(false);
            // The listener is cleared as well as disabled, so a reused holder keeps no handler
            // bound to an earlier option.
            holder.getPlusButton().setOnClickListener(null);
        }
        if (canRemove) {
            holder.getMinusButton().setEnabled(true);
            holder.getMinusButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ModifierOptionAdapter.onMinusClicked(ModifierOptionAdapter.this, option, view);
                }
            });
            return;
        }
        holder.getMinusButton().setEnabled(false);
        holder.getMinusButton().setOnClickListener(null);
    }

    /**
     * In single mode a click selects this option in place of any other, and a click on the
     * selected option clears the selection. In multi mode a click removes the id if present,
     * otherwise adds it while under the cap; at the cap a click on an unchecked option changes
     * nothing. Notify and the listener run in every case, even when nothing changed.
     */
    public final void toggleOption(ModifierOption option) {
                if (maxSelection == 1) {
            if (!selectedIds.contains(option.getOptionId())) {
                selectedIds.clear();
                selectedIds.add(option.getOptionId());
            } else {
                selectedIds.clear();
            }
        } else if (!selectedIds.remove(option.getOptionId()) && selectedIds.size() < maxSelection) {
            selectedIds.add(option.getOptionId());
        }
        notifySelectionChanged();
    }

    /**
     * Rebinds every row, not just the clicked one, because checkbox enabling and the plus buttons
     * depend on the total selected. The payload routes the rebind to the partial bind, and the
     * listener runs after the rebind is requested.
     */
    public final void notifySelectionChanged() {
                notifyItemRangeChanged(0, getItemCount(), "SELECTION_CHANGED");
        OnProductModifiedListener onProductModifiedListener = this.listener;
        if (onProductModifiedListener != null) {
            onProductModifiedListener.onProductModified();
        }
    }

    /**
     * Stores the state before submitList so rows bound for the new list read the new mode, cap and
     * flags. The caller's selection list is kept and edited in place, not copied.
     */
    public final void updateOptions(List<ModifierOption> options, List<String> selectedProductIds, int maxSelection, boolean showPrice, boolean allowQuantities, OnProductModifiedListener onProductModifiedListener) {
                Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(selectedProductIds, "selectedProductIds");
        Intrinsics.checkNotNullParameter(onProductModifiedListener, "onProductModifiedListener");
                this.selectedIds = selectedProductIds;
        this.maxSelection = maxSelection;
        this.showPrice = showPrice;
        this.allowQuantities = allowQuantities;
        this.listener = onProductModifiedListener;
        submitList(options);
    }

    /**
     * Uses the option id's hashCode, so two different ids can share a value.
     */
    @Override
    public long getItemId(int position) {
                return getItem(position).getOptionId().hashCode();
    }

    /**
     * Common face of the three row kinds so the binding code can handle any of them; each kind
     * returns null from the getters for views its layout lacks.
     */
    public abstract static class OptionViewHolder<VB extends ViewBinding> extends BaseViewHolderBinding<VB> {
        public static final OptionViewHolderFactory factory = new OptionViewHolderFactory(null);

        public OptionViewHolder(ViewGroup parent, Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
                        super(parent, inflate);
        }

        /**
         * The marker is ignored; this delegates to the two-argument constructor.
         */
        public OptionViewHolder(ViewGroup parent, Function3 inflate, DefaultConstructorMarker marker) {
            this(parent, inflate);
        }

        public abstract ShapeableImageView getImageView();

        public abstract TextView getSubtitleView();

        public abstract TextView getTitleView();

        public abstract CompoundButton getCheckBox();

        public abstract ImageView getMinusButton();

        public abstract ImageView getPlusButton();

        public abstract TickerView getCounterView();

        /**
         * Single select row; its checkbox is a RadioButton, and it has no plus, minus or counter.
         */
        public static final class SingleSelectViewHolder extends OptionViewHolder<SingleSelectOptionItemBinding> {
            public SingleSelectViewHolder(ViewGroup parent) {
                super(parent, SingleSelectInflater.INSTANCE, null);
                Intrinsics.checkNotNullParameter(parent, "parent");
            }

            @Override
            public CompoundButton getCheckBox() {
                RadioButton radioButton = ((SingleSelectOptionItemBinding) getBinding()).checkBox;
                Intrinsics.checkNotNullExpressionValue(radioButton, "binding.checkBox");
                return radioButton;
            }

            @Override
            public ShapeableImageView getImageView() {
                ShapeableImageView shapeableImageView = ((SingleSelectOptionItemBinding) getBinding()).image;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.image");
                return shapeableImageView;
            }

            @Override
            public ImageView getMinusButton() {
                return null;
            }

            @Override
            public ImageView getPlusButton() {
                return null;
            }

            @Override
            public TickerView getCounterView() {
                return null;
            }

            @Override
            public TextView getSubtitleView() {
                DefaultFontTextView textView = ((SingleSelectOptionItemBinding) getBinding()).subtitleText;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.subtitleTv");
                return textView;
            }

            @Override
            public TextView getTitleView() {
                DefaultFontTextView textView = ((SingleSelectOptionItemBinding) getBinding()).titleText;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
                return textView;
            }
        }

        /**
         * Multi select row with a checkbox and no plus, minus or counter.
         */
        public static final class MultiSelectViewHolder extends OptionViewHolder<MultiSelectOptionBinding> {
            public MultiSelectViewHolder(ViewGroup parent) {
                super(parent, MultiSelectInflater.INSTANCE, null);
                Intrinsics.checkNotNullParameter(parent, "parent");
            }

            @Override
            public CompoundButton getCheckBox() {
                AppCompatCheckBox checkBox = ((MultiSelectOptionBinding) getBinding()).checkBox;
                Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkBox");
                return checkBox;
            }

            @Override
            public ShapeableImageView getImageView() {
                ShapeableImageView shapeableImageView = ((MultiSelectOptionBinding) getBinding()).image;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.image");
                return shapeableImageView;
            }

            @Override
            public ImageView getMinusButton() {
                return null;
            }

            @Override
            public ImageView getPlusButton() {
                return null;
            }

            @Override
            public TickerView getCounterView() {
                return null;
            }

            @Override
            public TextView getSubtitleView() {
                DefaultFontTextView textView = ((MultiSelectOptionBinding) getBinding()).subtitleTv;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.subtitleTv");
                return textView;
            }

            @Override
            public TextView getTitleView() {
                DefaultFontTextView textView = ((MultiSelectOptionBinding) getBinding()).title;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
                return textView;
            }
        }

        /**
         * Quantity row with plus, minus and a counter, and no checkbox.
         */
        public static final class QuantityViewHolder extends OptionViewHolder<QuantitySelectOptionBinding> {
            public QuantityViewHolder(ViewGroup parent) {
                super(parent, QuantityInflater.INSTANCE, null);
                Intrinsics.checkNotNullParameter(parent, "parent");
            }

            @Override
            public CompoundButton getCheckBox() {
                return null;
            }

            @Override
            public ShapeableImageView getImageView() {
                ShapeableImageView shapeableImageView = ((QuantitySelectOptionBinding) getBinding()).image;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.image");
                return shapeableImageView;
            }

            @Override
            public ImageView getMinusButton() {
                AppCompatImageView appCompatImageView = ((QuantitySelectOptionBinding) getBinding()).minusButton;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.minusButton");
                return appCompatImageView;
            }

            @Override
            public ImageView getPlusButton() {
                ImageView imageView = ((QuantitySelectOptionBinding) getBinding()).plusButton;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.plusButton");
                return imageView;
            }

            @Override
            public TickerView getCounterView() {
                TickerView tickerView = ((QuantitySelectOptionBinding) getBinding()).counterTv;
                Intrinsics.checkNotNullExpressionValue(tickerView, "binding.counterTv");
                return tickerView;
            }

            @Override
            public TextView getSubtitleView() {
                DefaultFontTextView textView = ((QuantitySelectOptionBinding) getBinding()).subtitleTv;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.subtitleTv");
                return textView;
            }

            @Override
            public TextView getTitleView() {
                DefaultFontTextView textView = ((QuantitySelectOptionBinding) getBinding()).title;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
                return textView;
            }
        }

        /**
         * Builds a new holder of each kind for the given parent; onCreateViewHolder picks the
         * method from the view type.
         */
        public static final class OptionViewHolderFactory {
            public OptionViewHolderFactory() {
            }

            /**
             * The marker is ignored.
             */
            public OptionViewHolderFactory(DefaultConstructorMarker marker) {
                this();
            }

            public final MultiSelectViewHolder createMultiSelect(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new MultiSelectViewHolder(parent);
            }

            public final QuantityViewHolder createQuantity(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new QuantityViewHolder(parent);
            }

            public final SingleSelectViewHolder createSingleSelect(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new SingleSelectViewHolder(parent);
            }
        }
    }

    /**
     * Called by notifySelectionChanged after every selection click, including clicks that left the
     * selection unchanged.
     */
    public interface OnProductModifiedListener {
        void onProductModified();
    }

    /**
     * Option data with final fields; id and title must be non-null, while image and caloriesText
     * may be null.
     */
    public static final class ModifierOption {
        public final String optionId;
        public final String title;
        public final double price;
        public final String image;
        public final boolean available;
        public final String caloriesText;

        public ModifierOption(String id, String title, double price, String image, boolean available, String caloriesText) {
                        Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(title, "title");
            this.optionId = id;
            this.title = title;
            this.price = price;
            this.image = image;
            this.available = available;
            this.caloriesText = caloriesText;
        }

        public final boolean isAvailable() {
            return this.available;
        }

        public final String getCaloriesText() {
            return this.caloriesText;
        }

        public final String getOptionId() {
            return this.optionId;
        }

        public final String getImage() {
            return this.image;
        }

        public final double getPrice() {
            return this.price;
        }

        /**
         * Equal only when all six fields match. Price is compared as a boxed Double, so NaN equals
         * NaN while 0.0 and -0.0 differ.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ModifierOption)) {
                return false;
            }
            ModifierOption modifierOption = (ModifierOption) other;
            if (!Intrinsics.areEqual(this.optionId, modifierOption.optionId) || !Intrinsics.areEqual(this.title, modifierOption.title) || !Intrinsics.areEqual(Double.valueOf(this.price), Double.valueOf(modifierOption.price)) || !Intrinsics.areEqual(this.image, modifierOption.image) || this.available != modifierOption.available || !Intrinsics.areEqual(this.caloriesText, modifierOption.caloriesText)) {
                return false;
            }
            return true;
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Combines the same six fields with the factor 31, counting null fields as 0 and available
         * as 1 or 0, so it agrees with equals.
         */
        @Override
        public int hashCode() {
                        int result = this.optionId.hashCode();
            int result2 = ((result * 31) + this.title.hashCode()) * 31;
            int result3 = result2 + Double.hashCode(this.price);
            int result4 = ((result3 * 31) + (this.image == null ? 0 : this.image.hashCode())) * 31;
            int i = this.available ? 1 : 0;
            int i2 = (result4 + i) * 31;
            String str = this.caloriesText;
            return i2 + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "AbstractModifierOption(id=" + this.optionId + ", title=" + this.title + ", price=" + this.price + ", image=" + ((Object) this.image) + ", available=" + this.available + ", caloriesText=" + ((Object) this.caloriesText) + ')';
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored; this delegates to the plain constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
