/*
 * Deferred builder for one order item. invoke passes the captured product and quantity to
 * PreorderUtils.buildOrderItem, and the presenter wraps the builder in a Kotlin lazy so the item
 * is built only when a branch needs it.
 */
package app.base;

import app.basket.PreorderUtils;
import app.menu.product.Product;

import com.dorvono.peppersdk.model.order.OrderV4Item;

import kotlin.jvm.internal.Lambda;

public final class ProductItemLoader extends Lambda<OrderV4Item> implements kotlin.jvm.functions.Function0<OrderV4Item> {
    public final Product $product;
    public final int $quantity;

    public ProductItemLoader(Product product, int quantity) {
        super(0);
        this.$product = product;
        this.$quantity = quantity;
    }

    @Override
    public final OrderV4Item invoke() {
        return PreorderUtils.instance.buildOrderItem(this.$product, this.$quantity);
    }
}
