/*
 * Orders MenuV4Category elements by their sort value for buildMenu, using Kotlin compareValues,
 * which ranks a null value before any non-null one.
 */
package app.basket;

import com.dorvono.peppersdk.model.menu.MenuV4Category;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CategorySortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((MenuV4Category) first).getSort(), ((MenuV4Category) second).getSort());
    }
}
