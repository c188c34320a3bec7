package app.favourites;

import app.base3.BasePresenter;

import app.menu.product.Product;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.List;

/**
 * Presenter contract for FavouritesView. State is read through the getters and the is* streams and
 * changed through the setters, onModified, onVariantPicked and addToBasket.
 */
public abstract class FavouritesPresenter extends BasePresenter<FavouritesView> {

    public abstract boolean onVariantPicked(Product product);

    public abstract Observable<Double> getPrice();

    public abstract Observable<Product> getProduct();

    public abstract void onModified();

    public abstract Observable<List<Product>> getProductVariants();

    public abstract boolean isVariantsAvailable();

    public abstract Observable<Boolean> isAvailable();

    public abstract void addToBasket(boolean buyNow);

    public abstract Subject<Integer> getQuantity();

    public abstract void setProduct(Product product);

    public abstract void setQuantity(int quantity);

    public abstract Observable<Boolean> isValid();
}
