package app.favourites;

import app.base3.BasePresenter;

import app.menu.product.Product;

import io.reactivex.q_2;
import io.reactivex.subjects.f_2;

import java.util.List;

/**
 * Presenter contract for FavouritesView. State is read through the observe methods and changed
 * through the setters, selectProduct and hidePicker.
 */
public abstract class FavouritesPresenter extends BasePresenter<FavouritesView> {

    public abstract boolean isFavourite(Product product);

    public abstract q_2<Double> observeTotal();

    public abstract q_2<Product> observeSelectedProduct();

    public abstract void hidePicker();

    public abstract q_2<List<Product>> observeProducts();

    public abstract boolean isDetailsExpanded();

    public abstract q_2<Boolean> observeLoading();

    public abstract void setLoading(boolean loading);

    public abstract f_2<Integer> quantitySubject();

    public abstract void selectProduct(Product product);

    public abstract void setQuantity(int quantity);

    public abstract q_2<Boolean> observeCustomiseVisible();
}
