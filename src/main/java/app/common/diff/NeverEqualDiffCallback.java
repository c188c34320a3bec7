/*
 * DiffUtil item callback that never matches any pair, so a list diff treats every old item as
 * removed and every new item as inserted.
 */
package app.common.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class NeverEqualDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return false;
    }
}
