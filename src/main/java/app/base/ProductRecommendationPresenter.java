/*
 * Base presenter for recommendation views. Subclasses must handle a chosen product, its quantity
 * and the buy-now flag.
 */
package app.base;

import app.base3.BasePresenter;
import app.menu.product.Product;

public abstract class ProductRecommendationPresenter<PresenterView extends RecommendationView> extends BasePresenter<PresenterView> {

    public abstract void onProductSelected(Product product, int quantity, boolean buyNow);
}
