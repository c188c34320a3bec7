/*
 * Orders MenuV4Product elements by their menu sort value; buildMenu applies it before creating
 * products, and a null value sorts first.
 */
package app.basket;

import com.dorvono.peppersdk.model.menu.MenuV4Product;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProductSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((MenuV4Product) first).getSort(), ((MenuV4Product) second).getSort());
    }
}
