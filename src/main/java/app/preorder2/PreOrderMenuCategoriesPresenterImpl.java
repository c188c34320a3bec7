/*
 * Implements the category screen's presenter purely by delegation. Group lists, loading and basket
 * state come from the use case. Filters, selected filters, the scenario, category selection and
 * filter clearing go to the parent PreOrderPresenter. The class adds no fields, and each method
 * returns or forwards what its delegate gives.
 */
package app.preorder2;

import com.dorvono.peppersdk.model.order.OrderScenario;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import java.util.ArrayList;
import java.util.List;

import app.basket.BasketInfo;
import app.basket.MenuCategoryGroup;
import app.basket.MenuFilterGroup;
import app.basket.SelectedFilter;
import app.core.AppResources;
import app.preorder.PreOrderPresenter;
import io.reactivex.Observable;

/**
 * The category groups screen's presenter: the groups, filters and basket of the ordering journey; a tapped group and the
 * filters go to the ordering host's presenter. Loading lasts until the journey's menu has its groups.
 */
public final class PreOrderMenuCategoriesPresenterImpl extends PreOrderMenuCategoriesPresenter {

    public PreOrderMenuCategoriesPresenterImpl(PreOrderUseCase preOrderUseCase, PreOrderPresenter parentPresenter, AppResources resourceManager) {
        super(preOrderUseCase, parentPresenter, resourceManager);
    }

    @Override
    public Observable<List<MenuCategoryGroup>> getMenuItems() {
        // Each emission copies the map's values into a new list in the map's iteration order; an
        // empty map gives an empty list.
        return preOrderUseCase.observeCategoryGroups().map(groups -> new ArrayList<>(groups.values()));
    }

    @Override
    public Observable<List<MenuFilterGroup>> getFilters() {
        return parentPresenter.observeFilterGroups();
    }

    @Override
    public OrderScenario getScenario() {
        return parentPresenter.getOrderScenario();
    }

    @Override
    public Observable<BasketInfo> getBasketState() {
        return preOrderUseCase.observeBasketInfo();
    }

    @Override
    public Observable<List<SelectedFilter>> getSelectedCategories() {
        return parentPresenter.observeSelectedFilters();
    }

    @Override
    public void selectCategory(MenuCategoryGroup category) {
        parentPresenter.selectCategory(category);
    }

    @Override
    public void clearFilters() {
        parentPresenter.clearFilters();
    }

    @Override
    public Observable<Boolean> isLoading() {
        // startWith puts true ahead of anything the use case emits, and every later emission maps
        // to false, so subscribers see true, then false, and never true again. If the use case
        // never emits, loading stays true.
        return preOrderUseCase.observeCategoryGroups().map(groups -> false).startWith(true);
    }
}
