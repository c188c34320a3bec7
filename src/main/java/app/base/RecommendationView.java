/*
 * View contract the recommendation presenter drives: location-closed and ordering-disabled
 * warnings, the handoff for adding a product, a recommendation dialog that emits integers, and a
 * prep-time check that answers whether adding is allowed.
 */
package app.base;

import app.base3.MvpView;
import app.menu.product.Product;
import com.dorvono.peppersdk.model.menu.ProductRecommendation;
import com.dorvono.peppersdk.model.order.OrderScenario;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface RecommendationView extends MvpView {
    void showScenarioWarning(OrderScenario scenario);

    Observable<Integer> showRecommendation(Product triggerProduct, ProductRecommendation recommendation, Product recommendedProduct, int quantity);

    void showOrderingDisabled();

    void addProductToOrder(Product product);

    Single<Boolean> checkPrepTime(Product product);
}
