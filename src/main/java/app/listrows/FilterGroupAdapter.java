/*
 * Shows one card per MenuFilterGroup, and each card holds a nested list driven by its own
 * FilterAdapter. The adapter keeps a flat list of selected filters across all groups. Each bind
 * picks out the entries for that card's group and pushes them, along with the group's type and
 * label case, into the nested adapter before handing it the group's filters. A click inside a
 * nested list comes back up to onFilterClick as a Triple of filter type, group id and filter id.
 * All nested lists share one RecycledViewPool.
 */
package app.listrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.basket.FilterType;
import app.basket.MenuFilter;
import app.basket.MenuFilterGroup;
import app.basket.SelectedFilter;
import app.core.optional.ViewUtilsKt;
import app.databinding.MenuFilterGroupBinding;
import app.ui.theme.TemplatedUiStyler;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.cardview.widget.CardView;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;

import kotlin.text.StringsKt;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class FilterGroupAdapter extends BaseAdapter<MenuFilterGroup, FilterGroupAdapter.FilterGroupViewHolder> {
    /**
     * Receives filter type, group id and filter id, in that order.
     */
    public final Function1<Triple<? extends FilterType, String, String>, Unit> onFilterClick;
    /**
     * Shared by every nested filter list so row views can be reused across groups.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;

    public final TemplatedUiStyler uiDecorator;

    /**
     * Holds the selected filters from every group, not just one; bind splits them by group id.
     */
    public List<SelectedFilter> groups;

    public FilterGroupAdapter(TemplatedUiStyler uiDecorator, Function1<? super Triple<? extends FilterType, String, String>, Unit> onFilterClick) {
        super(null, 1, null);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        Intrinsics.checkNotNullParameter(onFilterClick, "onFilterClick");
        this.uiDecorator = uiDecorator;
        this.onFilterClick = (Function1<Triple<? extends FilterType, String, String>, Unit>) (Function1) onFilterClick;
        this.groups = CollectionsKt.emptyList();
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public void onBindViewHolder(FilterGroupViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context context = holder.itemView.getContext();
        MenuFilterGroup group = getItem(position);
        // A blank title falls back to a string chosen by filter type: a filters label for TAG, an
        // allergens label for ALLERGEN, and a generic label for any other type.
        holder.getTitleView().setText(!StringsKt.isBlank(group.getTitle())
                ? group.getTitle()
                : group.getFilterType() == FilterType.TAG
                ? context.getString(R.string.menu_filter_group_title_filters)
                : group.getFilterType() == FilterType.ALLERGEN
                ? context.getString(R.string.menu_filter_group_title_allergens)
                : context.getString(R.string.menu_filter_group_title_other));
        RecyclerView.Adapter adapter = holder.getFiltersView().getAdapter();

        // Null when the nested list has no FilterAdapter; selection, click wiring and filter items
        // are then skipped.
        FilterAdapter filterAdapter = adapter instanceof FilterAdapter ? (FilterAdapter) adapter : null;

        if (filterAdapter != null) {
            List<SelectedFilter> allSelected = this.groups;
            ArrayList<SelectedFilter> groupSelection = new ArrayList<>();

            // Keeps only selections whose group id matches this card. Example: selections (g1,
            // f1), (g2, f3) and (g1, f2) bound to group g1 give selectedIds [f1, f2].
            for (SelectedFilter selected : allSelected) {
                if (Intrinsics.areEqual(selected.getGroupId(), group.getId())) {
                    groupSelection.add(selected);
                }
            }

            // Capacity is sized to the matching count, with 10 as the fallback when the size can't
            // be read.
            ArrayList<String> selectedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupSelection, 10));

            for (SelectedFilter selected : groupSelection) {
                selectedIds.add(selected.getFilterId());
            }

            filterAdapter.setSelectedValues(selectedIds);
            filterAdapter.setGroupType(group.getFilterType());
            // Reads back the title set above, so the title must be set first; a lowercase title
            // makes the filter labels lowercase too.
            CharSequence titleText = holder.getTitleView().getText();
            Intrinsics.checkNotNullExpressionValue(titleText, "holder.titleTv.text");
            filterAdapter.setLowercaseLabels(ViewUtilsKt.isLowerCaseText(titleText));
            // Replaced on every bind because holders are recycled; the listener captures this
            // bind's group, so clicks report the group now shown.
            filterAdapter.setOnItemClick((Function1) (new Function1<MenuFilter, Unit>() {
                @Override
                public Unit invoke(MenuFilter it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    (FilterGroupAdapter.this.onFilterClick).invoke(new Triple((Object) group.getFilterType(), (Object) group.getId(), (Object) it.getId()));
                    return Unit.INSTANCE;
                }
            }));
            // Submitted last, so the list is drawn with the selection, type and label case already
            // in place.
            filterAdapter.submitList(group.getFilters());
        }

        // Only allergen groups show a description; other groups hide it and clear the text so a
        // recycled card shows no stale description.
        if (group.getFilterType() == FilterType.ALLERGEN) {
            ViewUtilsKt.setVisible(holder.getDescriptionView(), true);
            holder.getDescriptionView().setText(context.getString(R.string.menu_filter_group_description_allergens));
        } else {
            ViewUtilsKt.setVisible(holder.getDescriptionView(), false);
            holder.getDescriptionView().setText(null);
        }
    }

    @Override
    public FilterGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FilterGroupViewHolder holder = new FilterGroupViewHolder(parent);
        // Styles are applied once per created card rather than on each bind.
        this.uiDecorator.applyDefaultCardStyle(holder.getCardView());
        this.uiDecorator.applyTitleStyle(holder.getTitleView());
        this.uiDecorator.applyTextColors(holder.getDescriptionView());
        holder.getFiltersView().setRecycledViewPool(this.recycledViewPool);
        // Each card gets its own FilterAdapter, which bind finds again through the nested list.
        holder.getFiltersView().setAdapter((RecyclerView.Adapter) (new FilterAdapter(this.uiDecorator)));
        return holder;
    }

    public final void setGroups(List<SelectedFilter> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Always rebinds every group card, which is how new selections reach the nested adapters.
        this.groups = value;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        MenuFilterGroup item = this.getItem(position);
        // Hash of the group id string, so groups whose ids hash alike share an item id.
        return (long) item.getId().hashCode();
    }

    /**
     * Holds the card, title, description and nested list from the inflated group binding.
     */
    public static final class FilterGroupViewHolder extends BaseViewHolderBinding<MenuFilterGroupBinding> {
        public final CardView cardView;
        public final TextView titleView;
        public final TextView descriptionView;

        public final RecyclerView filtersView;

        public FilterGroupViewHolder(ViewGroup parentView) {
            super(parentView, FilterGroupBindingInflater.INSTANCE);
            Intrinsics.checkNotNullParameter(parentView, "parentView");
            MaterialCardView contentContainer = ((MenuFilterGroupBinding) this.getBinding()).contentContainer;
            Intrinsics.checkNotNullExpressionValue(contentContainer, "binding.contentContainer");
            this.cardView = (CardView) contentContainer;
            DefaultFontTextView titleTv = ((MenuFilterGroupBinding) this.getBinding()).categoryTitleTv;
            Intrinsics.checkNotNullExpressionValue(titleTv, "binding.categoryTitleTv");
            this.titleView = (TextView) titleTv;
            DefaultFontTextView descriptionTv = ((MenuFilterGroupBinding) this.getBinding()).categoryDescriptionTv;
            Intrinsics.checkNotNullExpressionValue(descriptionTv, "binding.categoryDescriptionTv");
            this.descriptionView = (TextView) descriptionTv;
            RecyclerView filtersRv = ((MenuFilterGroupBinding) this.getBinding()).filtersRv;
            Intrinsics.checkNotNullExpressionValue(filtersRv, "binding.filtersRv");
            this.filtersView = (RecyclerView) filtersRv;
        }

        /**
         * Function-reference adapter the base holder calls to inflate MenuFilterGroupBinding;
         * invoke casts its untyped arguments, so attach must be a Boolean.
         */
        private static final class FilterGroupBindingInflater extends FunctionReferenceImpl implements Function3 {
            public static final FilterGroupBindingInflater INSTANCE = new FilterGroupBindingInflater();

            public FilterGroupBindingInflater() {
                super(3, MenuFilterGroupBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemMenuFilterGroupBinding;", 0);
            }

            public final MenuFilterGroupBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return MenuFilterGroupBinding.inflate(p0, p1, p2);
            }

            @Override
            public Object invoke(Object inflater, Object parent, Object attach) {
                return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
            }
        }

        public final CardView getCardView() {
            return this.cardView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getDescriptionView() {
            return this.descriptionView;
        }

        public final RecyclerView getFiltersView() {
            return this.filtersView;
        }
    }

}
