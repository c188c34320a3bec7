package app.favourites;

import app.base3.BasePresenter;

import app.menu.product.Product;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.List;

/**
 * Presenter contract for FavouritesView. State is read through the observe methods and changed
 * through the setters, selectProduct and hidePicker.
 */
public abstract class FavouritesPresenter extends BasePresenter<FavouritesView> {

    public abstract boolean isFavourite(Product product);

    public abstract Observable<Double> observeTotal();

    public abstract Observable<Product> observeSelectedProduct();

    public abstract void hidePicker();

    public abstract Observable<List<Product>> observeProducts();

    public abstract boolean isDetailsExpanded();

    public abstract Observable<Boolean> observeLoading();

    public abstract void setLoading(boolean loading);

    public abstract Subject<Integer> quantitySubject();

    public abstract void selectProduct(Product product);

    public abstract void setQuantity(int quantity);

    public abstract Observable<Boolean> observeCustomiseVisible();
}
