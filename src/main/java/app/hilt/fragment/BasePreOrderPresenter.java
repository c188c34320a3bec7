package app.hilt.fragment;

import com.dorvono.peppersdk.model.menu.MenuV4Category;
import com.dorvono.peppersdk.model.order.OrderScenario;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import app.base.PreOrderRecommendationPresenter;
import app.basket.BasketInfo;
import app.basket.CategoryProducts;
import app.basket.MenuCategoryGroup;
import app.basket.MenuFilterGroup;
import app.basket.MenuSection;
import app.basket.PreorderUtils;
import app.basket.RecentOrder;
import app.basket.SelectedFilter;
import app.core.AppResources;
import app.listrows.AbstractMenuCategory;
import app.listrows.ListRow;
import app.menu.product.Product;
import app.preorder.PreOrderPresenter;
import app.preorder.PreOrderPresenter2;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Presenter of the menu screen of one category group: the rows of categories and products with
 * the basket quantities, the category list of the picker, recent orders and the basket button.
 */
public class BasePreOrderPresenter extends PreOrderRecommendationPresenter<MenuView> {

    public final PreOrderUseCase useCase;

    public final PreOrderPresenter parent;

    public final BehaviorSubject<List<ListRow>> menuRows = BehaviorSubject.createDefault(Collections.emptyList());

    public final BehaviorSubject<List<AbstractMenuCategory>> categorySubject = BehaviorSubject.createDefault(Collections.emptyList());

    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(true);

    private MenuCategoryGroup categoryGroup;

    @Inject
    public BasePreOrderPresenter(PreOrderUseCase useCase, AppResources resourceManager, PreOrderPresenter parent) {
        super(useCase, resourceManager, parent);
        this.useCase = useCase;
        this.parent = parent;
    }

    @Override
    public void onInit() {
        super.onInit();
        addDisposable(Observable.combineLatest(useCase.observeVisibleMenu(), useCase.observeBasketItems(), useCase.observeRecentOrders(),
                (sections, items, orders) -> buildRows(sections, orders)).subscribe(rows -> {
            menuRows.onNext(rows);
            loadingSubject.onNext(false);
        }, error -> loadingSubject.onNext(false)));
    }

    /**
     * The recent orders (on the whole menu or in their own group), then one category row and its
     * products with their basket quantities, for each category shown.
     */
    private List<ListRow> buildRows(List<MenuSection> sections, List<RecentOrder> orders) {
        List<ListRow> rows = new ArrayList<>();
        List<AbstractMenuCategory> categories = new ArrayList<>();
        if (categoryGroup == null || categoryGroup.isRecentOrders()) {
            for (RecentOrder order : orders) {
                rows.add(new ListRow.OrderRow(order));
            }
        }
        for (MenuSection section : sections) {
            if (categoryGroup != null && categoryGroup.isRecentOrders()) {
                break;
            }
            if (categoryGroup != null && section.getCategoryGroup() != null
                    && !Objects.equals(section.getCategoryGroup().getId(), categoryGroup.getId())) {
                continue;
            }
            for (CategoryProducts part : section.getParts()) {
                MenuV4Category category = part.getCategory();
                AbstractMenuCategory menuCategory = new AbstractMenuCategory(category.getId(), category.getTitle());
                categories.add(menuCategory);
                rows.add(new ListRow.CategoryRow(menuCategory, category.getTitle()));
                for (Product product : part.getProducts()) {
                    rows.add(new ListRow.ProductRow(product, useCase.getProductQuantity(product), null));
                }
            }
        }
        categorySubject.onNext(categories);
        return rows;
    }

    public final void selectCategoryGroup(MenuCategoryGroup group, boolean isSingleCategoryGroupInMenu) {
        this.categoryGroup = group;
    }

    /** The category whose rows hold the given position, or null before the first category. */
    public final AbstractMenuCategory getCategoryAt(int position) {
        List<ListRow> rows = menuRows.getValue();
        AbstractMenuCategory found = null;
        for (int i = 0; rows != null && i <= position && i < rows.size(); i++) {
            if (rows.get(i) instanceof ListRow.CategoryRow) {
                found = ((ListRow.CategoryRow) rows.get(i)).getCategory();
            }
        }
        return found;
    }

    /** Position of the category's row, or 0 when it is not shown. */
    public final int getCategoryPosition(AbstractMenuCategory category) {
        List<ListRow> rows = menuRows.getValue();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i) instanceof ListRow.CategoryRow
                    && Objects.equals(((ListRow.CategoryRow) rows.get(i)).getCategory(), category)) {
                return i;
            }
        }
        return 0;
    }

    public final Observable<List<ListRow>> getMenuRows() {
        return menuRows;
    }

    public final BehaviorSubject<List<AbstractMenuCategory>> getCategorySubject() {
        return categorySubject;
    }

    public final BehaviorSubject<Boolean> getLoadingSubject() {
        return loadingSubject;
    }

    /** The selected menu filters: the menu screen counts them on its filter button and words its empty placeholder by them. */
    public final Observable<List<SelectedFilter>> getOrdersSubject() {
        return useCase.getSelectedFiltersSubject();
    }

    /** The menu's filter groups: the menu screen shows its filter button when there are any. */
    public final Observable<List<MenuFilterGroup>> getRecentOrders() {
        return useCase.observeFilterGroups();
    }

    public final Observable<BasketInfo> getPreOrderState() {
        return useCase.observeBasketInfo();
    }

    public final OrderScenario getOrderScenario() {
        return useCase.getOrderScenario();
    }

    /** Goes on to the basket, or to checkout, as the ordering host decides. */
    public final void openBasket() {
        parent.onCheckoutRequested();
    }

    /** The toolbar's second action opens the menu search. */
    public final void onSecondaryActionClicked() {
        if (parent instanceof PreOrderPresenter2) {
            ((PreOrderPresenter2) parent).openMenuSearch();
        }
    }

    public final void onOrderSelected(RecentOrder recentOrder) {
        whenAttached(view -> {
            view.showOrder(recentOrder);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Puts the items of a recent order in the basket; with buy-now it goes on to the basket. */
    public final void submitOrder(RecentOrder recentOrder, boolean edited, boolean buyNow) {
        for (RecentOrder.RecentOrderItem item : recentOrder.getProducts()) {
            OrderV4Item orderItem = PreorderUtils.instance.buildOrderItem(item.getProduct(), item.getQuantity());
            useCase.addItem(orderItem);
        }
        if (buyNow) {
            openBasket();
        }
    }
}
