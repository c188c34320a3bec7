/*
 * Immutable record of one shown product recommendation. It holds the product that triggered it,
 * the recommendation data, the product it resolves to, and its position.
 */
package app.recommend;

import com.dorvono.peppersdk.model.menu.ProductRecommendation;

import app.menu.product.Product;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendationItem {
    public final int position;

    public final Product recommendedProduct;

    public final Product triggerProduct;

    public final ProductRecommendation recommendation;

    /**
     * Argument order differs from field order. Trigger product and recommendation must be
     * non-null, while the recommended product may be null and position is not range-checked.
     */
    public RecommendationItem(Product triggerProduct, ProductRecommendation recommendation, Product recommendedProduct, int position) {
        Intrinsics.checkNotNullParameter(triggerProduct, "triggerProduct");
        Intrinsics.checkNotNullParameter(recommendation, "recommendation");
        this.triggerProduct = triggerProduct;
        this.recommendation = recommendation;
        this.recommendedProduct = recommendedProduct;
        this.position = position;
    }

    public final ProductRecommendation getRecommendation() {
        return this.recommendation;
    }

    public final Product getTriggerProduct() {
        return this.triggerProduct;
    }

    public final Product getRecommendedProduct() {
        return this.recommendedProduct;
    }

    public final int getPosition() {
        return this.position;
    }

}
