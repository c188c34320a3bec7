/*
 * Builds a searchable pre-order menu from the use case's data. onInit subscribes to
 * getAvailableMenu and rebuilds the menu into CategorySection lists, with per-product basket
 * quantities, each time the basket items emit, then stores the result in availableMenuSubject. A
 * second subscription listens on searchQuerySubject, which search() feeds. Once the query has at
 * least three characters it filters the stored menu and pushes flattened ListRow results into
 * menuResultsSubject. loadingSubject is set true at the start of onInit and false after each built
 * menu, and both subscriptions are handed to addDisposable.
 */
package preorder.menu;

import app.basket.BasketInfo;
import app.basket.CategoryProducts;
import app.basket.MenuCategoryGroup;
import app.basket.MenuFilterGroup;
import app.basket.MenuSection;
import app.basket.SelectedFilter;
import app.core.AppResources;
import app.core.Logger;
import app.core.TenantSettingsRepository;
import app.listrows.ListRow;
import app.listrows.AbstractMenuCategory;
import app.preorder.PreOrderPresenter;
import app.menu.product.Product;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.dorvono.peppersdk.model.menu.MenuV4Category;
import com.dorvono.peppersdk.model.menu.TagCategory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

//*****    Menu Presenter  *****//
public final class PreOrderMenuPresenter extends PreOrderPresenterBase {
    /**
     * The static helpers read preOrderUseCase4 for product quantities and basket items, and
     * observeOrderState and onInit call it too.
     */
    public final PreOrderUseCase preOrderUseCase4;
    public final AppResources resourceManager4;
    public final PreOrderPresenter parentPresenter4;

    public final TenantSettingsRepository configDataManager;

    /**
     * The filters stream and the selected-filters subject are fetched from the use case once, at
     * construction, and returned as they are by observeFilters and observeHierarchy.
     */
    public final Observable<List<MenuFilterGroup>> filtersObservable;
    public final Observable<Boolean> canSearchObservable;
    /**
     * Holds the latest built menu that searches filter against.
     */
    public final BehaviorSubject<List<CategorySection>> availableMenuSubject;
    public final BehaviorSubject<List<SelectedFilter>> hierarchySubject;
    /**
     * This subject has no initial value. Its first value comes from onInit's search chain, where
     * the default empty query is too short and so publishes an empty list.
     */
    public final BehaviorSubject<List<ListRow>> menuResultsSubject;
    /**
     * Defaults to false; onInit sets it to true and hideLoading sets it back to false after each
     * built menu.
     */
    public final BehaviorSubject<Boolean> loadingSubject;
    /**
     * Defaults to "", which fails the three-character check, so the first search result is empty.
     */
    public final BehaviorSubject<String> searchQuerySubject;

    public PreOrderMenuPresenter(final PreOrderUseCase preOrderUseCase,
                                 final AppResources resourceManager,
                                 final PreOrderPresenter parentPresenter,
                                 final TenantSettingsRepository configDataManager) {
        super(preOrderUseCase, resourceManager, parentPresenter);

        Intrinsics.checkNotNullParameter(preOrderUseCase, "preOrderUseCase");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");

        this.preOrderUseCase4 = preOrderUseCase;
        this.resourceManager4 = resourceManager;
        this.parentPresenter4 = parentPresenter;
        this.configDataManager = configDataManager;

        // Starting with an empty list means a valid search made before the menu loads gives no
        // rows at once instead of waiting.
        BehaviorSubject availableMenu = BehaviorSubject.createDefault(CollectionsKt.emptyList());
        Intrinsics.checkNotNullExpressionValue(availableMenu, "createDefault(emptyList<\u2026dHierarchicalMenuPart>())");
        this.availableMenuSubject = availableMenu;

        BehaviorSubject menuResults = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(menuResults, "create<List<MenuViewData>>()");
        this.menuResultsSubject = menuResults;

        this.filtersObservable = preOrderUseCase.observeMenuFilters();
        this.hierarchySubject = preOrderUseCase.getSelectedFiltersSubject();

        BehaviorSubject loading = BehaviorSubject.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(loading, "createDefault<Boolean>(false)");
        this.loadingSubject = loading;

        BehaviorSubject searchQuery = BehaviorSubject.createDefault("");
        Intrinsics.checkNotNullExpressionValue(searchQuery, "createDefault(\"\")");
        this.searchQuerySubject = searchQuery;

        final PreOrderMenuPresenter preOrderMenuPresenter = this;
        // Because the source is a BehaviorSubject, a new subscriber gets the check for the current
        // query first. For example "ab" gives false and "abc" gives true.
        this.canSearchObservable = searchQuerySubject().map(s -> checkSearchQuery(preOrderMenuPresenter, s));
    }

    //region Availability Menu
    // Keeps the products whose name or tag titles contain the query, then flattens the sections into list rows.
    public static final ArrayList filterMenuBySearch(String searchQ, List menu) {
        Intrinsics.checkNotNullParameter(searchQ, "$searchQ");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The first pass builds a filtered copy of the menu. It drops products that don't match,
        // then categories left with no products, then sections left with no categories.
        ArrayList result = new ArrayList();

        for (CategorySection section : (List<CategorySection>) menu) {
            List matchingCategories = section.getEntries();
            ArrayList filteredEntries = new ArrayList();
            Iterator entryIterator = matchingCategories.iterator();

            while (entryIterator.hasNext()) {
                Pair pair = (Pair) entryIterator.next();
                ListRow.CategoryRow categoryRow = (ListRow.CategoryRow) pair.component1();
                Iterable list = (List) pair.component2();
                Collection matchingProducts = new ArrayList();

                for (Object element : list) {
                    ListRow.ProductRow productRow = (ListRow.ProductRow) element;
                    // The match text is the alias, or the label when the alias is null. If both
                    // are null, the not-null check below throws.
                    String name = productRow.getProduct().getAlias();
                    if (name == null) {
                        name = productRow.getProduct().getLabel();
                    }
                    Intrinsics.checkNotNullExpressionValue(name, "it.product.groupName\n   \u2026      ?: it.product.title");
                    boolean matches;
                    // The search is a case-insensitive substring test, so "veg" matches "Veggie
                    // Wrap". When the name doesn't match, the product's tag titles are tested the
                    // same way.
                    if (!kotlin.text.StringsKt.contains(name, searchQ, true)) {
                        List<TagCategory> tags = productRow.getProduct().getTagCategories();
                        Intrinsics.checkNotNullExpressionValue(tags, "it.product.tags");
                        boolean tagMatches = false;
                        // Tags is a List, so this guard reduces to an emptiness check. A product
                        // with no tag categories leaves tagMatches false.
                        if (!(tags instanceof Collection) || !tags.isEmpty()) {
                            for (TagCategory tagCategory : tags) {
                                List<TagCategory.Tag> tags2 = tagCategory.getTags();
                                Intrinsics.checkNotNullExpressionValue(tags2, "it.tags");

                                boolean titleMatches = false;
                                if (!(tags2 instanceof Collection) || !tags2.isEmpty()) {
                                    for (TagCategory.Tag t : tags2) {
                                        String title = t.getTitle();
                                        Intrinsics.checkNotNullExpressionValue(title, "it.title");
                                        // The first matching tag title ends both loops, because
                                        // titleMatches then sets tagMatches and breaks the outer
                                        // loop too.
                                        if (kotlin.text.StringsKt.contains(title, searchQ, true)) {
                                            titleMatches = true;
                                            break;
                                        }
                                    }
                                }

                                if (titleMatches) {
                                    tagMatches = true;
                                    break;
                                }
                            }
                        }

                        matches = tagMatches;
                    } else {
                        matches = true;
                    }

                    if (matches) {
                        matchingProducts.add(element);
                    }
                }

                // A category keeps its original CategoryRow but carries only the matching
                // products.
                Pair filteredPair = !matchingProducts.isEmpty() ? kotlin.TuplesKt.to(categoryRow, matchingProducts) : null;
                if (filteredPair != null) {
                    filteredEntries.add(filteredPair);
                }
            }

            // The section keeps its group, which may be null, only if at least one category
            // survived.
            CategorySection filteredCategory = !filteredEntries.isEmpty() ? new CategorySection(section.getCategory(), filteredEntries) : null;
            if (filteredCategory != null) {
                result.add(filteredCategory);
            }
        }

        // Capacity: one row per section, per category and per product.
        int size = 0;

        // The sizing pass counts each category plus its products, and adds one per section. For
        // example, a section with categories of 3 and 1 products gives (3+1)+(1+1)+1 = 7. That
        // extra 1 covers the group row, which may not be added.
        Iterator it = result.iterator();
        while (it.hasNext()) {
            Iterator<Pair<ListRow.CategoryRow, List<ListRow.ProductRow>>> entryIterator = ((CategorySection) it.next()).getEntries().iterator();
            int entriesSize = 0;
            while (entryIterator.hasNext()) {
                int productCount = entryIterator.next().getSecond().size();
                entriesSize += productCount + 1;
            }

            size += entriesSize + 1;
        }

        // The capacity is only a presize. When a group row is skipped, the list just has one
        // unused slot.
        ArrayList rows = new ArrayList(size);
        it = result.iterator();

        while (it.hasNext()) {
            CategorySection section = (CategorySection) it.next();

            // The group row is added only when the group exists, has a title and kotlin.text.StringsKt.isBlank(title)
            // is false; category and product rows are always added.
            if (section.getCategory() != null) {
                String title = section.getCategory().getTitle();
                // A blank title such as "  " skips the group row, but the section's categories and
                // products still follow.
                if (title != null && !kotlin.text.StringsKt.isBlank(title)) {
                    ListRow.CategoryGroupRow newItem = new ListRow.CategoryGroupRow(section.getCategory());
                    rows.add(newItem);
                }
            }

            for (Pair<ListRow.CategoryRow, List<ListRow.ProductRow>> entry : section.getEntries()) {
                ListRow.CategoryRow category = entry.component1();
                List<ListRow.ProductRow> products = entry.component2();

                // Each category row comes directly before its products, so the flat list reads
                // header then items.
                rows.add(category);
                rows.addAll(products);
            }
        }
        return rows;
    }

    /**
     * An invalid query emits a single empty list and completes. A valid one returns a live stream
     * on availableMenuSubject, so results are refiltered whenever a rebuilt menu is published. In
     * onInit this runs under switchMap, so each new query drops the previous filtering stream.
     */
    public static final ObservableSource searchMenuAsync(PreOrderMenuPresenter this$0, String searchQ) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(searchQ, "searchQ");
        return !this$0.isSearchQueryValid(searchQ) ? Observable.just(CollectionsKt.emptyList()) : this$0.availableMenuSubject.map(list -> filterMenuBySearch(searchQ, list));
    }

    /**
     * Only pair.component1() is read here. Quantities come from getProductQuantity at build time, so each
     * rebuild picks up the current basket.
     */
    public static final List buildAvailableMenu(PreOrderMenuPresenter this$0, Pair pair) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Iterable visibleMenu = (List) pair.component1();
        Intrinsics.checkNotNullExpressionValue(visibleMenu, "visibleMenu");
        // collectionSizeOrDefault gives the real size for a Collection and 10 otherwise. It only
        // sets ArrayList capacity.
        int sectionsSize = CollectionsKt.collectionSizeOrDefault(visibleMenu, 10);
        Collection allCategories = new ArrayList(sectionsSize);

        Iterator menuSectionIterator = visibleMenu.iterator();
        while (menuSectionIterator.hasNext()) {
            MenuSection menuSection = (MenuSection) menuSectionIterator.next();
            MenuCategoryGroup categoryGroup = menuSection.getCategoryGroup();
            Iterable inMenuCategories = menuSection.getMenuParts();
            int cSize = CollectionsKt.collectionSizeOrDefault(inMenuCategories, 10);
            Collection categoryGroupItems = new ArrayList(cSize);

            Iterator categoryProductsIterator = inMenuCategories.iterator();
            while (categoryProductsIterator.hasNext()) {

                CategoryProducts categoryProducts = (CategoryProducts) categoryProductsIterator.next();
                MenuV4Category inMenuCategory = categoryProducts.getCategory();
                Iterable productsInMenu = categoryProducts.getProducts();
                String categoryId = inMenuCategory.getId();
                String categoryTitle = inMenuCategory.getTitle();
                Intrinsics.checkNotNullExpressionValue(categoryTitle, "category.title");
                // The category row is rebuilt from the id and title; a null title fails the check
                // above.
                AbstractMenuCategory category = new AbstractMenuCategory(categoryId, categoryTitle);
                // A section without a group gives a null groupId. Both the category row and its
                // product rows carry this same value.
                String groupId = categoryGroup != null ? categoryGroup.getId() : null;
                ListRow.CategoryRow categoryRow = new ListRow.CategoryRow(category, groupId);
                int prSize = CollectionsKt.collectionSizeOrDefault(productsInMenu, 10);
                Collection productRows = new ArrayList(prSize);

                for (Product product : (Iterable<Product>) productsInMenu) {
                    // Quantities are read here, per product, each time the menu is rebuilt.
                    int pItems = this$0.preOrderUseCase4.getProductQuantity(product);
                    ListRow.ProductRow row = new ListRow.ProductRow(product, pItems, groupId);
                    productRows.add(row);
                }

                Pair categoryProductRowsPair = new Pair(categoryRow, (List) productRows);

                categoryGroupItems.add(categoryProductRowsPair);
            }

            CategorySection categorySection = new CategorySection(categoryGroup, (List) categoryGroupItems);
            allCategories.add(categorySection);
        }
        return (List) allCategories;
    }

    /**
     * Pairs an optional category group with its ordered entries of category row and product rows.
     * It stores the given list as it is passed in.
     */
    public static final class CategorySection {
        public final MenuCategoryGroup category;
        public final List<Pair<ListRow.CategoryRow, List<ListRow.ProductRow>>> entries;

        public CategorySection(MenuCategoryGroup category, List<? extends Pair<ListRow.CategoryRow, ? extends List<ListRow.ProductRow>>> categoriesAndProducts) {
            Intrinsics.checkNotNullParameter(categoriesAndProducts, "categoriesAndProducts");
            this.category = category;
            this.entries = (List) categoriesAndProducts;
        }

        public final MenuCategoryGroup getCategory() {
            return this.category;
        }

        public final List<Pair<ListRow.CategoryRow, List<ListRow.ProductRow>>> getEntries() {
            return this.entries;
        }
    }

    /**
     * Each basket emission pairs the same menu again, which makes buildAvailableMenu rerun and
     * pick up fresh quantities. Under onInit's switchMap, a new menu emission drops the basket
     * subscription for the old menu.
     */
    public static final ObservableSource loadAvailableMenu(PreOrderMenuPresenter this$0, List menu) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(menu, "menu");
        return this$0.preOrderUseCase4.observeBasketItems().map(items -> combineMenuWithVisible(menu, items));
    }

    /**
     * Consumed by buildAvailableMenu, which takes the menu from pair.component1().
     */
    public static final Pair combineMenuWithVisible(List menu, List it) {
        Intrinsics.checkNotNullParameter(menu, "$menu");
        Intrinsics.checkNotNullParameter(it, "it");
        // The basket items go into the second component, which buildAvailableMenu does not read.
        return kotlin.TuplesKt.to(menu, it);
    }

    public static final void publishMenuResults(PreOrderMenuPresenter this$0, List results) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Feeds the search results into the subject exposed by observeMenuResults.
        this$0.observeMenuResults().onNext(results);
    }
    public static final void publishAvailableMenu(PreOrderMenuPresenter this$0, List list) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Replaces the menu that current and later searches filter against.
        this$0.availableMenuSubject.onNext(list);
    }

    /**
     * This is the error handler for the available-menu chain. After an error, that Rx chain ends,
     * and availableMenuSubject keeps its last value.
     */
    public static final void logMenuError(Throwable it) {
        Logger logger = Logger.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        logger.logError("Unable to process menu for search", it);
    }

    //endregion

    //region Other
    public final boolean isSearchQueryValid(String it) {
        // Three is the minimum length: "ab" is rejected and "abc" is accepted. The same check
        // gates both canSearch and the search results.
        return it.length() >= 3;
    }

    public static final Boolean checkSearchQuery(PreOrderMenuPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.isSearchQueryValid(it);
    }

    /**
     * The list is ignored. The call runs on every built menu, before that menu is published.
     */
    public static final void hideLoading(PreOrderMenuPresenter this$0, List item) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loadingSubject().onNext(false);
    }
    //endregion

    //region Overriden
    public BehaviorSubject<String> searchQuerySubject() {
        return this.searchQuerySubject;
    }

    @Override
    public Observable<BasketInfo> observeOrderState() {
        // Delegates directly to the use case with no local caching.
        return this.preOrderUseCase4.observeBasketInfo();
    }

    @Override
    public Observable<List<MenuFilterGroup>> observeFilters() {
        return this.filtersObservable;
    }

    @Override
    public Observable<List<SelectedFilter>> observeHierarchy() {
        return this.hierarchySubject;
    }

    @Override
    public Observable<Boolean> observeCanSearch() {
        return this.canSearchObservable;
    }

    @Override
    public void search(String searchQuery) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQ");
        // A repeated identical query is filtered out by distinctUntilChanged in onInit and doesn't
        // trigger a new search.
        searchQuerySubject().onNext(searchQuery);
    }


    @Override
    public BehaviorSubject<Boolean> loadingSubject() {
        return this.loadingSubject;
    }

    @Override
    public BehaviorSubject<List<ListRow>> observeMenuResults() {
        return this.menuResultsSubject;
    }


    @Override
    public void onInit() {
        // The parent's initialisation runs first, before the loading flag and the subscriptions
        // here.
        super.onInit();
        // Loading is set to true before subscribing, so observers see it until the first menu is
        // built.
        this.loadingSubject().onNext(true);


        //region Approach: Main Menu Available
        final PreOrderMenuPresenter presenterBase = this;
        // The pipeline runs menu to (menu, basket items) pair, then to CategorySection list, then
        // hides loading. switchMap rebinds to the basket for the newest menu only.
        final Observable<List> availableMenu = this.preOrderUseCase4.getAvailableMenu().switchMap(
                menu -> loadAvailableMenu(
                        presenterBase, menu
                )
        ).map(
                pair -> buildAvailableMenu(
                        presenterBase, (Pair) pair
                )
        ).doOnNext(
                list -> hideLoading(
                        presenterBase, (List) list
                )
        );

        // The menu is published only after hideLoading has run for it; errors go to logMenuError.
        final Disposable availableMenuDisposable = availableMenu.subscribe(
                list -> publishAvailableMenu(
                        presenterBase, list
                ),
                e -> logMenuError(
                        e
                )
        );
        Intrinsics.checkNotNullExpressionValue(availableMenuDisposable, "availableMenu\n          \u2026, it) }\n                )");
        // Registered so the subscription can be released together with the presenter's other
        // subscriptions.
        addDisposable(availableMenuDisposable);
        //endregion


        //region Approach: Search by Event
        final Disposable searchDisposable = searchQuerySubject()
                .distinctUntilChanged().switchMap(
                        s -> searchMenuAsync(presenterBase, s)
                ).subscribe(
                        list -> publishMenuResults(presenterBase, (List) list)
                );
        Intrinsics.checkNotNullExpressionValue(searchDisposable, "searchDisposable");
        // The search chain has no error handler, and it is registered for disposal like the menu
        // chain.
        addDisposable(searchDisposable);
        //endregion
    }
    //endregion

}
