package adapters;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * List adapter of the ordering screens. Items are diffed with the given callback; without one, two
 * items are the same item, with the same contents, when they are equal.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {

    public BaseAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /** Bit 1 of mask leaves the callback at its default. */
    public BaseAdapter(DiffUtil.ItemCallback<T> diffCallback, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 || diffCallback == null ? new EqualityDiff<>() : diffCallback);
    }

    public BaseAdapter() {
        this(new EqualityDiff<>());
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    public final T getItemAt(int position) {
        return getItem(position);
    }

    static final class EqualityDiff<T> extends DiffUtil.ItemCallback<T> {
        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return Objects.equals(oldItem, newItem);
        }
    }
}
