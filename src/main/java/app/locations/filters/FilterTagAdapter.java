/*
 * Lists the tags of one filter group as checkboxes whose text and checked state mirror each
 * SelectableTag. Items are matched by tag id, and a change to any field, including the selected
 * flag, counts as changed content. A click reports the tag bound at that position to
 * onItemSelected. The adapter never changes the model itself, so the checkbox only reflects the
 * model again after a new list is submitted.
 */
package app.locations.filters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.databinding.LocationFilterItemBinding;
import app.ui.theme.TemplatedUiStyler;

import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterTagAdapter
        extends BaseAdapter<SelectableLocationFilterGroup.SelectableTag, FilterTagAdapter.FilterTagViewHolder> {

    public static final DiffUtil.ItemCallback<SelectableLocationFilterGroup.SelectableTag> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<SelectableLocationFilterGroup.SelectableTag>() {
                @Override
                public boolean areContentsTheSame(SelectableLocationFilterGroup.SelectableTag oldItem,
                                                  SelectableLocationFilterGroup.SelectableTag newItem) {
                    // This relies on SelectableTag.equals, which compares id, title and selected.
                    return Objects.equals(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(SelectableLocationFilterGroup.SelectableTag oldItem,
                                               SelectableLocationFilterGroup.SelectableTag newItem) {
                    // Matching by id means toggling selected gives a content change on the same
                    // row rather than a remove plus an insert.
                    return Objects.equals(oldItem.getId(), newItem.getId());
                }
            };

    public final TemplatedUiStyler uiDecorator;
    public final Function1<SelectableLocationFilterGroup.SelectableTag, Unit> onItemSelected;

    @SuppressWarnings("unchecked")
    public FilterTagAdapter(TemplatedUiStyler uiDecorator,
                            Function1<? super SelectableLocationFilterGroup.SelectableTag, Unit> onItemSelected) {
        super(DIFF_CALLBACK);
        this.uiDecorator = uiDecorator;
        this.onItemSelected = (Function1<SelectableLocationFilterGroup.SelectableTag, Unit>) onItemSelected;
    }

    @Override
    public void onBindViewHolder(FilterTagViewHolder holder, int position) {
        SelectableLocationFilterGroup.SelectableTag filter = getItem(position);
        holder.getFilterCheckBox().setText(filter.getTitle());
        // Setting the checked state on every bind stops a recycled checkbox from showing the
        // previous tag's state.
        holder.getFilterCheckBox().setChecked(filter.getSelected());
    }

    @Override
    public FilterTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterTagViewHolder holder = new FilterTagViewHolder(parent);
        uiDecorator.applyCompoundButtonStyle(holder.getFilterCheckBox());
        // The listener is installed once per holder and reads the position when the click happens,
        // so a reused holder reports the tag it currently shows.
        holder.getFilterCheckBox().setOnClickListener(view -> {
            Function1<SelectableLocationFilterGroup.SelectableTag, Unit> listener = onItemSelected;
            // A click on a holder that has no adapter position is ignored.
            if (listener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.invoke(getItem(holder.getBindingAdapterPosition()));
            }
        });

        return holder;
    }

    public static final class FilterTagViewHolder extends BaseViewHolderBinding<LocationFilterItemBinding> {
        public final PepperCheckBox filterCheckBox;

        public FilterTagViewHolder(ViewGroup parent) {
            super(parent, LocationFilterItemBinding::inflate);
            filterCheckBox = getBinding().filterCheckBox;
        }

        public final PepperCheckBox getFilterCheckBox() {
            return filterCheckBox;
        }
    }
}
