package app.favourites;

import com.dorvono.peppersdk.model.menu.ProductModifier;
import com.dorvono.peppersdk.model.menu.ProductRecommendation;

import app.base3.MvpView;
import app.menu.product.Product;

import io.reactivex.Single;
import io.reactivex.Maybe;

/**
 * Callbacks the presenter uses to report modifier option limits, offer recommendations and confirm
 * a product's preparation time.
 */
public interface FavouritesView extends MvpView {

    void showMaxOptionsError(ProductModifier modifier);

    void showMinOptionsError(ProductModifier modifier);

    Maybe<Integer> showRecommendation(ProductRecommendation stockStatus);

    Single<Boolean> confirmPrepTime(Product product);
}
