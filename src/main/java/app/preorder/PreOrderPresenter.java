/*
 * Presenter contract for the pre-order screen. start opens the journey; loadData, selectCategory,
 * selectFilter and clearFilters change what is shown; the observe methods expose menu, filter,
 * location, product and navigation state as RxJava streams. Plain getters report the tenant,
 * currency, table, delivery location and scenarios.
 */
package app.preorder;

import android.view.View;

import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderScenario;

import app.menu.product.Product;

import app.basket.FilterType;
import app.basket.FocusAction;
import app.basket.MenuCategoryGroup;
import app.basket.MenuFilterGroup;
import app.basket.SelectedFilter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.Stack;

import app.base3.BasePresenter;

public abstract class PreOrderPresenter extends BasePresenter<PreOrderView> {

    public abstract void loadData();

    public abstract void openMenuSearch();

    public abstract String getTenantId();

    public abstract Observable<List<MenuFilterGroup>> observeFilterGroups();

    public abstract Observable<Boolean> observeShowCloseIcon();

    public abstract Observable<Product> observeSelectedProduct();

    public abstract OrderScenario getOrderScenario();

    /**
     * Because this returns a BehaviorSubject, a new subscriber receives the latest list straight
     * away, and a caller holding it can also push values into it.
     */
    public abstract BehaviorSubject<List<SelectedFilter>> observeSelectedFilters();

    /**
     * Starts the journey at the location for the scenario; getOrderScenario reads the scenario
     * back from the journey.
     */
    public abstract void start(String locationId, OrderScenario mode, String tableNumber, String tableId, String openOrderId, FocusAction focusAction);

    public abstract void selectFilter(FilterType type, String groupId, String filterId);

    public abstract String getCurrencyCode();

    public abstract Observable<? extends PreOrderNavigation> observeNavigation();

    /**
     * Each emission is a whole Stack of navigation entries rather than a single step.
     */
    public abstract Observable<Stack<PreOrderNavigation>> observeNavigationStack();

    public abstract void showProductDetails(Product product, boolean showVariantsIfAvailable, View productImageView, View productTextView);

    public abstract void onCheckoutRequested();

    public abstract Observable<Location> observeLocation();

    public abstract void selectCategory(MenuCategoryGroup item);

    public abstract boolean navigateBack();

    public abstract OrderScenario getCurrentScenario();

    public abstract void clearFilters();

    public abstract String getTableId();

    public abstract String getDeliveryLocation();

}
