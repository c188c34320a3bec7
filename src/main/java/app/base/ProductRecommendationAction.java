package app.base;

import app.menu.product.Product;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Queued through whenAttached, so the product options open only once a view is attached.
 */
public final class ProductRecommendationAction extends s_2 implements l_2 {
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
        return v_2.a;
    }
}
