/*
 * Abstract presenter contract the menu categories fragment relies on. It provides streams for menu
 * groups, filter groups, selected filters, basket state and loading, plus the order scenario. It
 * also accepts commands to select a category and clear filters. The constructor passes its
 * arguments to the base presenter in a different order.
 */
package app.preorder2;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.dorvono.peppersdk.model.order.OrderScenario;

import app.base.PreOrderRecommendationPresenter;
import app.base.RecommendationView;
import app.basket.BasketInfo;
import app.basket.MenuCategoryGroup;
import app.basket.MenuFilterGroup;
import app.basket.SelectedFilter;
import app.core.AppResources;
import app.preorder.PreOrderPresenter;

import io.reactivex.Observable;

import java.util.List;

public abstract class PreOrderMenuCategoriesPresenter extends PreOrderRecommendationPresenter<RecommendationView> {
    public PreOrderMenuCategoriesPresenter(PreOrderUseCase preOrderUseCase, PreOrderPresenter parentPresenter, AppResources resourceManager) {
        // The base class takes the resource manager before the parent presenter.
        super(preOrderUseCase, resourceManager, parentPresenter);
    }

    /**
     * Each emission replaces the whole list shown by the fragment's adapter.
     */
    public abstract Observable<List<MenuCategoryGroup>> getMenuItems();
    public abstract Observable<List<MenuFilterGroup>> getFilters();
    public abstract OrderScenario getScenario();
    public abstract Observable<BasketInfo> getBasketState();
    /**
     * The fragment uses this list's size as the filter badge count and its emptiness to pick the
     * placeholder text.
     */
    public abstract Observable<List<SelectedFilter>> getSelectedCategories();
    public abstract void selectCategory(MenuCategoryGroup category);
    public abstract void clearFilters();
    public abstract Observable<Boolean> isLoading();
}
