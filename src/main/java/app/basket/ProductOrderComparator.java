/*
 * Orders Products by quantity, the menu sort value set in createProduct, which buildMenu uses to
 * arrange each category's base products.
 */
package app.basket;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import app.menu.product.Product;

public final class ProductOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((Product) first).getQuantity(), ((Product) second).getQuantity());
    }
}
