package app.favourites;

import app.basket.PreorderUtils;
import app.core.AnalyticsTracker;
import app.core.Logger;
import app.menu.product.Product;
import app.preorder.PreOrderPresenter;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.dorvono.peppersdk.model.menu.ProductModifier;
import com.dorvono.peppersdk.model.menu.ProductRecommendation;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The product details screen's presenter: the product shown (one variant of its group), its
 * quantity, price and validity, and adding it to the ordering journey's basket.
 */
public final class FavouritesPresenterImpl extends FavouritesPresenter {
    public final PreOrderUseCase preOrderUseCase;
    public final PreOrderPresenter parentPresenter;

    private final BehaviorSubject<Product> productSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<Product>> variantsSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> quantitySubject = BehaviorSubject.createDefault(1);
    /** Emits whenever a modifier selection changes, so price and validity are read again. */
    private final BehaviorSubject<Integer> modificationSubject = BehaviorSubject.createDefault(0);

    public FavouritesPresenterImpl(PreOrderUseCase preOrderUseCase, PreOrderPresenter parentPresenter) {
        this.preOrderUseCase = preOrderUseCase;
        this.parentPresenter = parentPresenter;
    }

    /**
     * The product handed to the screen heads its group: its sub products are the variants to pick
     * from, and it is shown first. A null product leaves the screen empty.
     */
    @Override
    public void setProduct(Product product) {
        if (product == null) {
            return;
        }
        List<Product> variants = product.getSubProducts();
        variantsSubject.onNext(variants != null ? variants : Collections.<Product>emptyList());
        productSubject.onNext(product);
    }

    @Override
    public Observable<Product> getProduct() {
        return productSubject;
    }

    @Override
    public Observable<List<Product>> getProductVariants() {
        return variantsSubject;
    }

    @Override
    public boolean isVariantsAvailable() {
        List<Product> variants = variantsSubject.getValue();
        return variants != null && variants.size() > 1;
    }

    /**
     * Shows the picked variant when it is another product and can be ordered; false leaves the
     * current product in place.
     */
    @Override
    public boolean onVariantPicked(Product product) {
        Product current = productSubject.getValue();
        if (product == null || !product.isAvailable()
                || (current != null && current.getProductId() != null && current.getProductId().equals(product.getProductId()))) {
            return false;
        }
        productSubject.onNext(product);
        return true;
    }

    @Override
    public Subject<Integer> getQuantity() {
        return quantitySubject;
    }

    @Override
    public void setQuantity(int quantity) {
        quantitySubject.onNext(quantity);
    }

    @Override
    public void onModified() {
        modificationSubject.onNext(modificationSubject.getValue() + 1);
    }

    /** The line total: the product and its chosen options, times the quantity. */
    @Override
    public Observable<Double> getPrice() {
        return Observable.combineLatest(productSubject, quantitySubject, modificationSubject,
                (product, quantity, modification) -> PreorderUtils.instance.getItemTotalCost(
                        PreorderUtils.instance.buildOrderItem(product, quantity)));
    }

    /** True while every modifier has a number of choices between its minimum and maximum. */
    @Override
    public Observable<Boolean> isValid() {
        return Observable.combineLatest(productSubject, modificationSubject,
                (product, modification) -> findInvalidModifier(product) == null);
    }

    @Override
    public Observable<Boolean> isAvailable() {
        return productSubject.map(product -> product.isAvailable() && preOrderUseCase.isOrderingEnabled());
    }

    /**
     * A modifier with too few or too many choices is reported on the view instead. The product is
     * added once the view confirms its preparation time where the journey asks for that; buy now
     * then goes on to the basket, otherwise the screen closes back to the menu.
     */
    @Override
    public void addToBasket(boolean buyNow) {
        Product product = productSubject.getValue();
        if (product == null) {
            return;
        }
        ProductModifier invalid = findInvalidModifier(product);
        if (invalid != null) {
            if (countSelected(invalid) < invalid.getMinOptionSelectionCount()) {
                runWhenReady(view -> view.showMinOptionsError(invalid));
            } else {
                runWhenReady(view -> view.showMaxOptionsError(invalid));
            }
            return;
        }
        Integer quantityValue = quantitySubject.getValue();
        int quantity = quantityValue != null ? quantityValue : 1;
        Single<Boolean> prepTimeCheck = Single.just(true);
        if (preOrderUseCase.requiresPrepTimeCheck(product)) {
            FavouritesView view = getView();
            prepTimeCheck = view != null ? view.confirmPrepTime(product) : Single.just(false);
        }
        addDisposable(prepTimeCheck.subscribe(confirmed -> {
            if (confirmed) {
                addConfirmed(product, quantity, buyNow);
            }
        }, error -> Logger.INSTANCE.logError("Failed to add the product to the basket", error)));
    }

    private void addConfirmed(Product product, int quantity, boolean buyNow) {
        AnalyticsTracker.instance.trackPreorderAddToBasket(product.getProductId());
        ProductRecommendation recommendation = null;
        if (!buyNow && product.getRecommendations() != null) {
            ProductRecommendation first = CollectionsKt.getOrNull(product.getRecommendations(), 0);
            if (first != null && first.getType() != ProductRecommendation.ProductRecommendationType.UNDEFINED) {
                recommendation = first;
            }
        }
        if (recommendation != null && recommendation.getType() == ProductRecommendation.ProductRecommendationType.BOGOF) {
            // The offer dialog answers with the quantity to add; the product is added only then.
            FavouritesView view = getView();
            if (view != null) {
                addDisposable(view.showRecommendation(recommendation).subscribe(offered -> {
                    preOrderUseCase.addItem(PreorderUtils.instance.buildOrderItem(product, offered));
                    parentPresenter.navigateBack();
                }, error -> Logger.INSTANCE.logError("Failed to show the recommendation", error)));
                return;
            }
        }
        preOrderUseCase.addItem(PreorderUtils.instance.buildOrderItem(product, quantity));
        if (recommendation != null && recommendation.getType() == ProductRecommendation.ProductRecommendationType.ADD) {
            preOrderUseCase.requestRecommendation(product, recommendation);
        }
        if (buyNow) {
            AnalyticsTracker.instance.trackPreorderBuyNowTapped(product.getProductId(), preOrderUseCase.isTicketV2Enabled());
            parentPresenter.onCheckoutRequested();
        } else {
            // Pops this screen off the journey's back stack.
            parentPresenter.navigateBack();
        }
    }

    private static ProductModifier findInvalidModifier(Product product) {
        for (ProductModifier modifier : product.getModifiers()) {
            int selected = countSelected(modifier);
            if (selected < modifier.getMinOptionSelectionCount()
                    || (modifier.getMaxOptionSelectionCount() > 0 && selected > modifier.getMaxOptionSelectionCount())) {
                return modifier;
            }
        }
        return null;
    }

    private static int countSelected(ProductModifier modifier) {
        return modifier.getSelectedOptions().size() + modifier.getSelectedProducts().size();
    }
}
