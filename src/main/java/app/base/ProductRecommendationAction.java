/*
 * Function1 holding one product. When run on a RecommendationView, it calls that view's
 * addProductToOrder with the product and returns Unit. The presenter passes it to whenAttached
 * after the availability checks pass.
 */
package app.base;

import app.menu.product.Product;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ProductRecommendationAction extends Lambda implements Function1 {
    public final Product $product;

    public ProductRecommendationAction(Product product) {
        super(1);
        this.$product = product;
    }

    public final void runOnView(RecommendationView $this$runOnView) {
        $this$runOnView.addProductToOrder(this.$product);
    }

    @Override
    public Object invoke(Object o) {
        this.runOnView((RecommendationView) o);
        return Unit.INSTANCE;
    }
}
