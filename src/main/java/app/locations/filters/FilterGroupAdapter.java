/*
 * Shows a list of filter groups, each a title above a nested list of selectable tags drawn by
 * FilterTagAdapter. Each group row creates its own tag adapter once, in onCreateViewHolder, and
 * hands it the group's tags on every bind. When diffing finds that only the tags of a group with
 * the same title changed, the payload path resubmits just the tag list and leaves the title alone.
 * A tag click becomes a SelectedLocationFilter that pairs the group's id with the tag's id, and it
 * is passed to onFilterSelected.
 */
package app.locations.filters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.databinding.RvItemLocationFilterGroupBinding;
import app.ui.theme.TemplatedUiStyler;
import app.util.ExtensionsKt;
import app.core.optional.ViewUtilsKt;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class FilterGroupAdapter
        extends BaseAdapter<SelectableLocationFilterGroup, FilterGroupAdapter.FilterGroupViewHolder> {

    public static final DiffUtil.ItemCallback<SelectableLocationFilterGroup> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<SelectableLocationFilterGroup>() {
                // Only the tags changed: rebind the nested tag list instead of the whole item.
                @Override
                public Object getChangePayload(SelectableLocationFilterGroup oldItem,
                                               SelectableLocationFilterGroup newItem) {
                    // The payload is non-null only when the titles match and the tag lists differ.
                    // For example, the same title with one tag's selected flag flipped yields
                    // "tagsChanged", while a changed title yields null and a full rebind.
                    return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                            && !ExtensionsKt.contentEquals(oldItem.getTags(), newItem.getTags())
                            ? "tagsChanged" : null;
                }

                @Override
                public boolean areContentsTheSame(SelectableLocationFilterGroup oldItem,
                                                  SelectableLocationFilterGroup newItem) {
                    // The id is not checked here because areItemsTheSame has already matched it;
                    // contents count as the same only when the titles are equal and
                    // ExtensionsKt.contentEquals accepts the tag lists.
                    return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                            && ExtensionsKt.contentEquals(oldItem.getTags(), newItem.getTags());
                }

                @Override
                public boolean areItemsTheSame(SelectableLocationFilterGroup oldItem,
                                               SelectableLocationFilterGroup newItem) {
                    // A group's identity is its id, so a group that keeps its id but gets a new
                    // title is updated in place instead of being removed and inserted.
                    return Objects.equals(oldItem.getId(), newItem.getId());
                }
            };

    public final TemplatedUiStyler uiDecorator;
    public final Function1<SelectedLocationFilter, Unit> onFilterSelected;

    @SuppressWarnings("unchecked")
    public FilterGroupAdapter(TemplatedUiStyler uiDecorator,
                              Function1<? super SelectedLocationFilter, Unit> onFilterSelected) {
        super(DIFF_CALLBACK);
        this.uiDecorator = uiDecorator;
        // The unchecked cast narrows the wildcard type; this class only ever invokes the listener
        // with SelectedLocationFilter values.
        this.onFilterSelected = (Function1<SelectedLocationFilter, Unit>) onFilterSelected;
    }

    @Override
    public void onBindViewHolder(FilterGroupViewHolder holder, int position) {
        SelectableLocationFilterGroup group = getItem(position);
        holder.getTitleText().setText(group.getTitle());
        // The text is set in every case, but the view is hidden when the title is empty or only
        // whitespace.
        ViewUtilsKt.setVisible(holder.getTitleText(), !StringsKt.isBlank(group.getTitle()));
        RecyclerView.Adapter<?> adapter = holder.getFiltersRecycler().getAdapter();
        // onCreateViewHolder installs the nested adapter, so the null branch only matters if the
        // recycler's adapter was later replaced or cleared.
        FilterTagAdapter tagAdapter = adapter instanceof FilterTagAdapter ? (FilterTagAdapter) adapter : null;
        if (tagAdapter != null) {
            tagAdapter.submitList(group.getTags());
        }
    }

    @Override
    public void onBindViewHolder(FilterGroupViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read, so when several payloads are batched, the first one
        // decides the path.
        Object firstPayload = payloads.isEmpty() ? null : payloads.get(0);
        if (Objects.equals(firstPayload, "tagsChanged")) {
            RecyclerView.Adapter<?> adapter = holder.getFiltersRecycler().getAdapter();
            FilterTagAdapter tagAdapter = adapter instanceof FilterTagAdapter ? (FilterTagAdapter) adapter : null;
            if (tagAdapter != null) {
                tagAdapter.submitList(getItem(position).getTags());
            }
        } else {
            // Any other payload, or no payload, falls through to a full bind of both title and
            // tags.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public FilterGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterGroupViewHolder holder = new FilterGroupViewHolder(parent);
        // Styling runs once per created holder rather than on each bind, because the same title
        // view is reused for later items.
        uiDecorator.applyTitleStyle(holder.getTitleText());
        // The callback closes over the holder and looks up the group when the click happens, so it
        // stays correct after rows move.
        holder.getFiltersRecycler().setAdapter(new FilterTagAdapter(uiDecorator, filter -> {
            Function1<SelectedLocationFilter, Unit> listener = onFilterSelected;
            // NO_POSITION means the holder is detached or waiting for a layout pass, so the click
            // is dropped instead of reading the wrong item.
            if (listener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                // For example, a click on tag "t3" in group "g1" produces
                // SelectedLocationFilter("g1", "t3").
                listener.invoke(new SelectedLocationFilter(
                        getItem(holder.getBindingAdapterPosition()).getId(), filter.getId()));
            }
            return Unit.INSTANCE;
        }));
        return holder;
    }

    /**
     * Inflates the group row binding and keeps direct references to its title and its nested
     * recycler.
     */
    public static final class FilterGroupViewHolder extends BaseViewHolderBinding<RvItemLocationFilterGroupBinding> {
        public final TextView titleText;
        public final RecyclerView filtersRecycler;

        public FilterGroupViewHolder(ViewGroup parent) {
            super(parent, RvItemLocationFilterGroupBinding::inflate);
            titleText = getBinding().filterGroupTitle;
            filtersRecycler = getBinding().filtersRecyclerView;
        }

        public final RecyclerView getFiltersRecycler() {
            return filtersRecycler;
        }

        public final TextView getTitleText() {
            return titleText;
        }
    }
}
