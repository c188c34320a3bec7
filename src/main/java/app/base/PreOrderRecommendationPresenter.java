/*
 * Decides, for each selected product, whether to add it to the pre-order at once or to show a
 * recommendation dialog first, and turns the dialog's answer into order items. onInit must run
 * before anything flows: it subscribes to the use case's recommendation requests and to the parent
 * presenter's selected products, and registers both subscriptions with addDisposable. Every dialog
 * path goes through createRecommendationObservable, which waits for a view, opens its dialog and
 * wraps each emitted number in a RecommendationItem for handleRecommendation. ensureMenuAvailable
 * gates both the product-selection path and the add-to-cart path, and shows the matching warning
 * when it fails.
 */
package app.base;

import app.basket.PreorderUtils;
import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.Logger;
import app.core.optional.Optional;
import app.menu.product.Product;
import app.preorder.PreOrderPresenter;
import app.recommend.RecommendationItem;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.dorvono.peppersdk.model.menu.ProductRecommendation;
import com.dorvono.peppersdk.model.order.OrderV4Item;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public class PreOrderRecommendationPresenter<View extends RecommendationView> extends ProductRecommendationPresenter<View> {
    public final PreOrderUseCase preOrderUseCase;
    public final AppResources resourceManager;
    public final PreOrderPresenter parentPresenter;

    public PreOrderRecommendationPresenter(PreOrderUseCase preOrderUseCase, AppResources resourceManager, PreOrderPresenter parentPresenter) {
        super();
        this.preOrderUseCase = preOrderUseCase;
        this.resourceManager = resourceManager;
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void onInit() {
        // Handled states are dropped. A state whose handled flag, type, trigger id and recommended
        // id all match the previous one is suppressed. Within a burst, only the last request that
        // stays quiet for 500 ms reaches flatMap, which opens the dialog with quantity 1.
        Disposable recommendationSubscription = this.preOrderUseCase.observeRecommendationRequests().filter(state -> fetchRecommendation$lambda_8(state)).distinctUntilChanged((old, current) -> fetchRecommendation$lambda_9(old, current)).debounce(500L, TimeUnit.MILLISECONDS).flatMap(state -> fetchRecommendation$lambda_10(this, state)).subscribe(item -> fetchRecommendation$lambda_11(this, item));
        this.addDisposable(recommendationSubscription);
        // Every product the parent presenter selects goes through addProductToCart with editOnly
        // false and no source views.
        Disposable preOrderSubscription = this.parentPresenter.observeSelectedProduct().subscribe(product -> onInit$lambda_5(this, product));
        this.addDisposable(preOrderSubscription);
    }

    @Override
    public void onProductSelected(Product product, int quantity, boolean buyNow) {
        // ensureMenuAvailable runs first and shows its own dialog on failure. Because of
        // short-circuiting, isSimpleOrderable is checked only when the menu is available.
        if (this.ensureMenuAvailable() && PreorderUtils.instance.isSimpleOrderable(product)) {
            ProductRecommendation recommendation = null;
            // Buy-now skips recommendations entirely. Otherwise only the first recommendation
            // counts: an empty list gives null from getOrNull, and an UNDEFINED type is treated as
            // no recommendation.
            if (!buyNow) {
                List<ProductRecommendation> r = product.getRecommendations();
                if (r != null) {
                    ProductRecommendation firstRecommendation = CollectionsKt.getOrNull(r, 0);
                    if (firstRecommendation != null && firstRecommendation.getType() != ProductRecommendation.ProductRecommendationType.UNDEFINED) {
                        recommendation = firstRecommendation;
                    }
                }
            }

            // The order item is built lazily. The BOGOF branch never builds it, and the other
            // branches build it once, when onProductSelected$lambda_4 reads it.
            kotlin.Lazy lazyItem = LazyKt.lazy(new ProductItemLoader(product, quantity));
            if (recommendation != null) {
                switch (recommendation.getType()) {
                    case BOGOF:
                        // For BOGOF nothing is added here; handleRecommendation adds the trigger
                        // product once the dialog emits a value.
                        this.showRecommendationFor(product, recommendation, quantity);
                        break;
                    case ADD:
                        // For ADD, the selected item is added before the recommendation request is
                        // sent, so the trigger product is in the order whatever the request leads
                        // to.
                        this.preOrderUseCase.addItem(onProductSelected$lambda_4(lazyItem));
                        this.preOrderUseCase.requestRecommendation(product, recommendation);
                        break;
                    default:
                        break;
                }
            } else {
                // With no recommendation, the item is always added. Buy-now also tracks the tap
                // and asks the parent for checkout through dismissParent.
                boolean useTicketV2 = this.preOrderUseCase.isTicketV2Enabled();
                this.preOrderUseCase.addItem(onProductSelected$lambda_4(lazyItem));
                if (buyNow) {
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
                    String productId = product.getProductId();
                    analyticsTracker.trackPreorderBuyNowTapped(productId, useTicketV2);
                    this.dismissParent();
                }
            }
        }

    }

    public final void showRecommendationFor(Product product, ProductRecommendation recommendation, int quantity) {
        // The dialog is opened with no recommended product; each emitted item goes to
        // handleRecommendation, and errors are only logged.
        Disposable recommendationSubscription = this.createRecommendationObservable(product, recommendation, null, quantity).subscribe(item -> showRecommendationFor$lambda_3(this, item), error -> fetchRecommendation$lambda_12(error));
        this.addDisposable(recommendationSubscription);
    }

    public void addProductToCart(Product product, boolean editOnly, android.view.View fromView, android.view.View view) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
        String productId = product.getProductId();
        // The product code stands in when there is no product id. If both are null, checkNotNull
        // throws a NullPointerException before tracking.
        if (productId == null) {
            productId = product.getCode();
        }

        kotlin.jvm.internal.Intrinsics.checkNotNull(productId);
        analyticsTracker.trackPreorderMenuItemClick(productId);
        // A product with content opens the parent's details screen without checking menu
        // availability. Otherwise the product must be available and pass ensureMenuAvailable
        // before the view is asked to add it to the order.
        if (product.hasContent(true)) {
            this.parentPresenter.showProductDetails(product, editOnly, fromView, view);
        } else if (product.isAvailable() && this.ensureMenuAvailable()) {
            this.whenAttached(new ProductRecommendationAction(product));
        }

    }

    public void dismissParent() {
        this.parentPresenter.onCheckoutRequested();
    }

    public void removeProduct(Product product) {
        AnalyticsTracker.instance.trackPreorderMenuBasketProductRemoved();
        this.preOrderUseCase.removeProduct(product);
    }

    /**
     * Turns a dialog result into order changes. The result's position is passed as
     * buildOrderItem's second argument, the slot that ProductItemLoader fills with a quantity.
     */
    public final void handleRecommendation(RecommendationItem item) {
        ProductRecommendation.ProductRecommendationType type = item.getRecommendation().getType();
        switch (type) {
            case BOGOF:
                this.preOrderUseCase.addItem(PreorderUtils.instance.buildOrderItem(item.getTriggerProduct(), item.getPosition()));
                break;
            case ADD:
                // For ADD without a recommended product, nothing happens.
                if (item.getRecommendedProduct() == null) {
                    return;
                }

                // A recommended product without content is added only if the prep-time check
                // passes. When no check is required the answer is true. A missing view, or a null
                // Single from the view, counts as false, so the item is not added. A product with
                // content opens the details screen instead.
                if (!item.getRecommendedProduct().hasContent(true)) {
                    Single prepTimeCheck;
                    if (this.preOrderUseCase.requiresPrepTimeCheck(item.getRecommendedProduct())) {
                        View recommendationView = this.getView();
                        if (recommendationView != null) {
                            prepTimeCheck = recommendationView.checkPrepTime(item.getRecommendedProduct());
                            if (prepTimeCheck == null) {
                                prepTimeCheck = Single.just(false);
                            }
                        } else {
                            prepTimeCheck = Single.just(false);
                        }
                    } else {
                        prepTimeCheck = Single.just(true);
                    }

                    // A true result adds the recommended product; a failure is logged and adds
                    // nothing.
                    Disposable prepDecisionSubscription = prepTimeCheck.subscribe((Consumer<Boolean>) allowed -> addRecommendedItemIfAllowed$lambda_7(this, item, allowed), (Consumer<Throwable>) error -> handleRecommendation$lambda_6(error));
                    this.addDisposable(prepDecisionSubscription);
                    break;
                }

                this.parentPresenter.showProductDetails(item.getRecommendedProduct(), false, null, null);
                break;
            default:
                break;
        }

    }

    public final Observable<RecommendationItem> createRecommendationObservable(Product triggerProduct, ProductRecommendation recommendation, Product recommendedProduct, int qty) {
        // Nothing is emitted until whenAttached supplies a view. take(1) keeps only the first
        // view, and singleOrError turns it into a Single. The view's dialog then supplies numbers,
        // and each number becomes one RecommendationItem carrying the given trigger,
        // recommendation and recommended product.
        Observable recommendationObservable = Observable.<Optional>create(emitter -> whenAttached(view -> { emitter.onNext(Optional.of(view)); return Unit.INSTANCE; })).filter(optional -> createRecommendationObservable$lambda_0(optional)).take(1L).singleOrError().flatMapObservable(optional -> onInit$lambda_1(triggerProduct, recommendation, recommendedProduct, qty, optional)).map(count -> onInit$lambda_2(triggerProduct, recommendation, recommendedProduct, count));
        return recommendationObservable;
    }

    // Shows why ordering is not possible and reports whether it is.
    public final boolean ensureMenuAvailable() {
        // Returns true only when ordering is enabled and the location is open. Ordering being off
        // shows the ordering-disabled dialog, and a closed location otherwise shows the scenario
        // warning.
        boolean orderingEnabled = this.preOrderUseCase.isOrderingEnabled();
        // Both flags are read before either is checked, so isLocationOpen is queried even when
        // ordering is off.
        boolean locationOpen = this.preOrderUseCase.isLocationOpen();
        boolean available = false;
        if (!orderingEnabled) {
            this.whenAttached(OrderingDisabledAction.instance);
        } else if (!locationOpen) {
            this.whenAttached(new ShowScenarioWarningAction());
        } else {
            available = true;
        }

        return available;
    }

    public static final boolean createRecommendationObservable$lambda_0(Optional it) {
        return it.isPresent();
    }

    /**
     * With no view, or with a null observable from showRecommendation, an empty stream is
     * returned, so no RecommendationItem is produced.
     */
    public static final ObservableSource<Integer> onInit$lambda_1(Product $triggerProduct, ProductRecommendation $recommendation, Product $recommendedProduct, int $qty, Optional it) {
        RecommendationView view = (RecommendationView) it.getValue();
        Observable<Integer> observable;
        if (view != null) {
            observable = view.showRecommendation($triggerProduct, $recommendation, $recommendedProduct, $qty);
            if (observable != null) {
                return observable;
            }
        }

        observable = Observable.empty();
        return observable;
    }

    public static final RecommendationItem onInit$lambda_2(Product $triggerProduct, ProductRecommendation $recommendation, Product $recommendedProduct, Integer it) {
        return new RecommendationItem($triggerProduct, $recommendation, $recommendedProduct, it);
    }

    public static final void showRecommendationFor$lambda_3(PreOrderRecommendationPresenter this$0, RecommendationItem it) {
        this$0.handleRecommendation(it);
    }

    /**
     * Forces the lazy builder; the first call builds the item and later calls reuse it.
     */
    public static final OrderV4Item onProductSelected$lambda_4(kotlin.Lazy<? extends OrderV4Item> lazyItem) {
        return lazyItem.getValue();
    }

    public static final void onInit$lambda_5(PreOrderRecommendationPresenter this$0, Product it) {
        this$0.addProductToCart(it, false, null, null);
    }

    public static final void handleRecommendation$lambda_6(Throwable it) {
        Logger logger = Logger.INSTANCE;
        logger.logError("PrepTimeCheck failed", it);
    }

    public static final void addRecommendedItemIfAllowed$lambda_7(PreOrderRecommendationPresenter this$0, RecommendationItem $result, Boolean it) {
        if (it.booleanValue()) {
            this$0.preOrderUseCase.addItem(PreorderUtils.instance.buildOrderItem($result.getRecommendedProduct(), $result.getPosition()));
        }

    }

    public static final boolean fetchRecommendation$lambda_8(PreOrderUseCase.PreOrderState it) {
        return !it.isHandled();
    }

    /**
     * Returns true, meaning duplicate, only when the handled flags, recommendation types, trigger
     * product ids and recommended product ids all match. A missing recommended product counts as a
     * null id. For example, two requests for the same trigger id, both with no recommended
     * product, are equal, so the second is dropped.
     */
    public static final boolean fetchRecommendation$lambda_9(PreOrderUseCase.PreOrderState old, PreOrderUseCase.PreOrderState newState) {
        if (old.isHandled() == newState.isHandled() && old.getRecommendation().getType() == newState.getRecommendation().getType() && kotlin.jvm.internal.Intrinsics.areEqual(old.getTriggerProduct().getProductId(), newState.getTriggerProduct().getProductId())) {
            Product oldRecommended = old.getRecommendedProduct();
            String oldRecommendedId = oldRecommended != null ? oldRecommended.getProductId() : null;
            Product newRecommended = newState.getRecommendedProduct();
            if (kotlin.jvm.internal.Intrinsics.areEqual(oldRecommendedId, newRecommended != null ? newRecommended.getProductId() : null)) {
                return true;
            }
        }

        return false;
    }

    public static final ObservableSource<RecommendationItem> fetchRecommendation$lambda_10(PreOrderRecommendationPresenter this$0, PreOrderUseCase.PreOrderState it) {
        // The state's first three components become trigger product, recommendation and
        // recommended product. The quantity is fixed at 1.
        return this$0.createRecommendationObservable(it.component1(), it.component2(), it.component3(), 1);
    }

    public static final void fetchRecommendation$lambda_11(PreOrderRecommendationPresenter this$0, RecommendationItem it) {
        this$0.handleRecommendation(it);
    }

    public static final void fetchRecommendation$lambda_12(Throwable it) {
        Logger logger = Logger.INSTANCE;
        logger.logError("Failed to BOGOF show recommendation", it);
    }

    /**
     * Accessor used by ShowScenarioWarningAction to reach the use case from inside the inner
     * class.
     */
    public static final PreOrderUseCase access$getPreOrderUseCase$p(PreOrderRecommendationPresenter $this) {
        return $this.preOrderUseCase;
    }

    /**
     * Shows the scenario warning on the view, using the use case's scenario as read when the
     * action runs, not when it is created.
     */
    final class ShowScenarioWarningAction extends kotlin.jvm.internal.Lambda implements Function1 {
        ShowScenarioWarningAction() {
            super(1);
        }

        public final void runOnView(View $this$runOnView) {
            $this$runOnView.showScenarioWarning(PreOrderRecommendationPresenter.access$getPreOrderUseCase$p(PreOrderRecommendationPresenter.this).getScenario());
        }

        @Override
        public Object invoke(Object o) {
            this.runOnView((View) o);
            return Unit.INSTANCE;
        }
    }
}
