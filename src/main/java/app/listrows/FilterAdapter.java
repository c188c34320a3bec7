/*
 * Binds MenuFilter items to rows that show a checkbox label and an optional remote icon. Three
 * pieces of adapter-wide state are read during every bind: the selected ids, the group type and
 * the lowercase flag. Their setters request a full rebind so the rows reflect them. A click on a
 * row is passed through dispatchClick to the onItemClick listener with that row's filter, and
 * nothing happens if no listener is set.
 */
package app.listrows;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.basket.FilterType;
import app.basket.MenuFilter;
import app.core.optional.ViewUtilsKt;
import app.databinding.MenuFilterItemBinding;
import app.ui.theme.TemplatedUiStyler;
import app.util2.ImageLoader;
import app.util2.ImageViewExtensionsKt;

import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;
import com.theporter.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Transformation;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class FilterAdapter extends BaseAdapter<MenuFilter, FilterAdapter.FilterViewHolder> {
    public final TemplatedUiStyler uiDecorator;

    /**
     * Ids of the checked filters; they are compared against MenuFilter ids during bind.
     */
    public List<String> selectedValues;

    public FilterType groupType;

    /**
     * When true, labels are shown lowercased.
     */
    public boolean lowercaseLabels;

    public Function1<? super MenuFilter, Unit> onItemClick;

    public FilterAdapter(TemplatedUiStyler uiDecorator) {
        super(null, 1, null);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        this.uiDecorator = uiDecorator;
        this.selectedValues = CollectionsKt.emptyList();
        // Defaults: nothing checked and the TAG checkbox drawable.
        this.groupType = FilterType.TAG;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MenuFilter filter = this.getItem(position);
        TextView labelView = holder.getCheckBox();
        String label;
        if (this.lowercaseLabels) {
            // Locale.ROOT keeps lowercasing independent of the device language; for example,
            // "Vegan" becomes "vegan".
            label = filter.getTitle().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        } else {
            label = filter.getTitle();
        }

        labelView.setText(label);
        CompoundButton checkedView = holder.getCheckBox();
        boolean isSelected = false;
        List<String> selected = this.selectedValues;
        // Linear search of the selected ids; an empty list leaves the box unchecked. Every List is
        // a Collection, so this only skips the loop when the list is empty.
        if (!(selected instanceof Collection<?>) || !selected.isEmpty()) {
            for (String value : selected) {
                if (Intrinsics.areEqual(value, filter.getId())) {
                    isSelected = true;
                    break;
                }
            }
        }

        checkedView.setChecked(isSelected);
        CompoundButton buttonView = holder.getCheckBox();
        int drawableRes;
        // Only TAG and ALLERGEN have a checkbox drawable; any other group type makes bind throw
        // NoWhenBranchMatchedException.
        switch (this.groupType) {
            case TAG -> drawableRes = R.drawable.ic_checkbox_filter;
            case ALLERGEN -> drawableRes = R.drawable.ic_checkbox_allergen;
            default -> throw new NoWhenBranchMatchedException();
        }

        buttonView.setButtonDrawable(drawableRes);
        if (filter.getImageUrl() == null
                || StringsKt.isBlank(filter.getImageUrl())) {
            // Cancelling first stops a load started for this holder's previous item from filling
            // the icon after the view is recycled.
            ImageLoader.INSTANCE.cancel(holder.getIconView());
            ViewUtilsKt.setVisible(holder.getIconView(), false);
        } else {
            ViewUtilsKt.setVisible(holder.getIconView(), true);
            // The same cancel runs before a new load, so an earlier request for this reused view
            // cannot finish later and overwrite the new image.
            ImageLoader.INSTANCE.cancel(holder.getIconView());
            ImageView iconView = holder.getIconView();
            String imageUrl = filter.getImageUrl();
            Resources resources = holder.itemView.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.resources");
            // Hides the icon again when the image fails to load
            ImageViewExtensionsKt.load$default(iconView, imageUrl, false, false, null, null, (Callback) (new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    ViewUtilsKt.setVisible(holder.getIconView(), false);
                }
            }), (int) ViewUtilsKt.dpToPx(24.0F, resources), false, new Transformation[0], 156, (Object) null);
        }

        FilterAdapter adapter = this;
        // A new listener is set on each bind, so a click always reports the filter now shown in
        // this row.
        holder.itemView.setOnClickListener((view) -> {
            dispatchClick(adapter, filter, view);
        });


    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FilterViewHolder holder = new FilterViewHolder(parent);
        // Styling happens once per created holder, not on every bind.
        this.uiDecorator.applyCompoundButtonStyle(holder.getCheckBox());
        return holder;
    }

    public final void setGroupType(FilterType value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Rebinding only on a real change avoids refreshing every row when the same type is set
        // again, as the group adapter does on each of its binds.
        if (value != this.groupType) {
            this.groupType = value;
            this.notifyDataSetChanged();
        }

    }

    public final void setLowercaseLabels(boolean value) {
        // Uses the same change check as setGroupType.
        if (value != this.lowercaseLabels) {
            this.lowercaseLabels = value;
            this.notifyDataSetChanged();
        }

    }

    public final void setSelectedValues(List<String> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Always rebinds, even when the new list equals the old one.
        this.selectedValues = value;
        this.notifyDataSetChanged();
    }

    public static final void dispatchClick(FilterAdapter this$0, MenuFilter filter, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Read at click time, so a listener set after binding still receives clicks.
        Function1 listener = this$0.onItemClick;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(filter, "this");
            listener.invoke(filter);
        }

    }

    @Override
    public long getItemId(int position) {
        MenuFilter item = this.getItem(position);
        // Derived from the hash of the id string, so two filters whose ids hash alike share an
        // item id.
        return (long) item.getId().hashCode();
    }

    public final void setOnItemClick(Function1<? super MenuFilter, Unit> listener) {
        this.onItemClick = listener;
    }

    /**
     * Caches the checkbox and icon views from the inflated binding so bind code need not look them
     * up again.
     */
    public static final class FilterViewHolder extends BaseViewHolderBinding<MenuFilterItemBinding> {
        public final CheckBox checkBox;
        public final ImageView iconView;

        public FilterViewHolder(ViewGroup parentView) {
            super(parentView, FilterBindingInflater.INSTANCE);
            Intrinsics.checkNotNullParameter(parentView, "parentView");
            PepperCheckBox filterCb = ((MenuFilterItemBinding) this.getBinding()).filterCb;
            Intrinsics.checkNotNullExpressionValue(filterCb, "binding.filterCb");
            this.checkBox = (CheckBox) filterCb;
            ImageView filterIv = ((MenuFilterItemBinding) this.getBinding()).filterIv;
            Intrinsics.checkNotNullExpressionValue(filterIv, "binding.filterIv");
            this.iconView = (ImageView) filterIv;
        }

        /**
         * Function-reference adapter handed to the base holder to inflate MenuFilterItemBinding;
         * invoke casts its three untyped arguments, so attach must be a Boolean.
         */
        private static final class FilterBindingInflater extends FunctionReferenceImpl implements Function3 {
            public static final FilterBindingInflater INSTANCE = new FilterBindingInflater();

            public FilterBindingInflater() {
                super(3, MenuFilterItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemMenuFilterBinding;", 0);
            }

            public final MenuFilterItemBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return MenuFilterItemBinding.inflate(p0, p1, p2);
            }

            @Override
            public Object invoke(Object inflater, Object parent, Object attach) {
                return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
            }
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }
    }
}
