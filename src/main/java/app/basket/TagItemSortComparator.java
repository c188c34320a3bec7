/*
 * Orders tags by their sort value; buildFilters applies it to the tags inside each tag filter
 * group before creating the filters.
 */
package app.basket;

import com.dorvono.peppersdk.model.menu.TagCategory;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TagItemSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((TagCategory.Tag) first).getSort(), ((TagCategory.Tag) second).getSort());
    }
}
