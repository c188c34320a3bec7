/*
 * Orders TagCategory elements by sort value; filterTagCategories uses it to fix the order of the
 * categories it returns for a product.
 */
package app.basket;

import com.dorvono.peppersdk.model.menu.TagCategory;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TagCategoryOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((TagCategory) first).getSort(), ((TagCategory) second).getSort());
    }
}
