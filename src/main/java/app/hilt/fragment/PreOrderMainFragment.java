/*
 * Drives the pre-order menu screen from the presenter's reactive streams, with one display mode
 * held in displayModeSubject: MAIN shows the menu list, CATEGORIES opens the category picker over
 * an overlay, and FILTERS opens the filter sheet. setupViews subscribes to the presenter's basket
 * state, menu rows, categories, recent orders, the getOrdersSubject list and the loading flag. It
 * combines several of these with the display mode to update the layout, the toolbar buttons and
 * the empty placeholder. Scrolling the list feeds selectedCategorySubject so the picker follows
 * the first visible category, and picking a category returns to MAIN and scrolls to it. onCreate
 * reads the arguments built by Companion.newInstance and hands them to the presenter.
 */
package app.hilt.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;
import com.dorvono.peppersdk.model.order.OrderScenario;
import com.theporter.app.R;

import app.core.AnalyticsTracker;

import app.basket.MenuCategoryGroup;
import app.basket.RecentOrder;

import app.menu.product.Product;

import app.databinding.FilterSheetBinding;
import app.databinding.FragmentPreorderMenuOc2Binding;
import app.databinding.OrderCheckoutToolbarBinding;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.listrows.DividerDecoration;
import app.listrows.ListRow;
import app.listrows.MenuAdapter;
import app.listrows.AbstractMenuCategory;
import app.listrows.SwipeCallbackAdapter;

import app.navigation.BackHandler;

import app.basket2.RecentOrderItemsFragment;

import app.core.optional.ViewUtilsKt;

/**
 * Serves as the presenter's view (getViewContract returns this instance), as a back handler, and
 * as the listener for the recent order sheets it opens.
 */
public final class PreOrderMainFragment extends HiltMvpFragment<MenuView, BasePreOrderPresenter, FragmentPreorderMenuOc2Binding> implements MenuView, BackHandler, RecentOrderItemsFragment.OnOrderConfirmedListener {
    /**
     * Builds instances with the argument bundle that onCreate reads back.
     */
    public static final Companion Factory = new Companion();
    /**
     * Holds the current display mode and starts at MAIN. Every mode change in this class is an
     * onNext here, and the layout, toolbar and picker subscriptions react to it.
     */
    public final BehaviorSubject<DisplayMode> displayModeSubject;
    /**
     * Emits true only while the mode is CATEGORIES. It is combined with the category count so the
     * picker closes when one category or fewer is left.
     */
    public final Observable<Boolean> hasCategoriesStream;
    public String emptyState;

    /**
     * The adapter is built on the first getMenuAdapter call, so getUiDecorator and
     * getResourceManager are called then and not during construction.
     */
    public final Lazy menuAdapterLazy;
    /**
     * Routes taps from menu rows to the presenter. The lazy adapter reads this field only when it
     * runs, which is after the constructor has assigned it.
     */
    public final MenuAdapter.Listener menuItemListener;
    public final String screenName;
    public PreOrderUseCase preOrderUseCase;
    /**
     * Returned by getViewContract, so the view handed over is this fragment itself.
     */
    public final PreOrderMainFragment self;
    /**
     * Carries the category at the first visible list position. It has no initial value, so the
     * picker receives nothing from it until the first scroll update.
     */
    public final BehaviorSubject<AbstractMenuCategory> selectedCategorySubject;
    /**
     * Set once the picker has been opened automatically, and checked by that stream's map. Because
     * the field lives on the fragment and not on the view, a later setupViews call on the same
     * instance does not open the picker automatically again.
     */
    public boolean showCategoryPicker;

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public String getTitleKey() {
        return this.emptyState;
    }

    @Override
    public PreOrderMainFragment getViewContract() {
        return this.self;
    }

    /**
     * Consumes the back press only outside MAIN. From CATEGORIES or FILTERS it switches to MAIN
     * and returns true; in MAIN it returns false and leaves the press unhandled.
     */
    @Override
    public boolean handleBack() {
        DisplayMode displayMode = this.displayModeSubject.getValue();
        DisplayMode displayMode2 = DisplayMode.MAIN;
        if (displayMode == displayMode2) {
            return false;
        }
        this.displayModeSubject.onNext(displayMode2);
        return true;
    }

    /**
     * Each mode maps to one set of visible containers in updateLayoutForDisplayMode and to one
     * toolbar layout in updateToolbarActions.
     */
    public enum DisplayMode {
        MAIN,
        CATEGORIES,
        FILTERS
    }

    public final MenuAdapter getMenuAdapter() {
        return (MenuAdapter) this.menuAdapterLazy.getValue();
    }

    /**
     * Asks the presenter for the category at the first visible adapter position and pushes it to
     * selectedCategorySubject. It returns quietly if the layout manager is not linear or the
     * presenter gives no category. For an empty list, findFirstVisibleItemPosition returns
     * RecyclerView.NO_POSITION (-1), which is passed on unchanged.
     */
    public final void updateSelectedCategoryFromScroll() {
        RecyclerView.LayoutManager manager = getBinding().menuItemsRv.getLayoutManager();
        LinearLayoutManager layoutManager = manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
        if (layoutManager == null) {
            return;
        }
        AbstractMenuCategory categoryAt = getPresenter().getCategoryAt(layoutManager.findFirstVisibleItemPosition());
        if (categoryAt == null) {
            return;
        }
        this.selectedCategorySubject.onNext(categoryAt);
    }

    /**
     * Only fields and streams are set up here; no view exists yet, and the adapter is created
     * later through the lazy.
     */
    public PreOrderMainFragment() {
        this.screenName = "PreOrderMainFragment";
        this.self = this;
        final Function0<MenuAdapter> function0 = new Function0<MenuAdapter>() {
            @Override
            public final MenuAdapter invoke() {
                MenuAdapter adapter = new MenuAdapter(PreOrderMainFragment.this.getUiDecorator(), PreOrderMainFragment.this.getResourceManager(), PreOrderMainFragment.this.menuItemListener);
                // With stable ids, the RecyclerView can follow each row across list updates, which
                // requires the adapter to give each item a consistent id.
                adapter.setHasStableIds(true);
                return adapter;
            }
        };
        this.menuAdapterLazy = LazyKt.lazy(function0);
        // Because createDefault is used, each new subscriber gets the current mode at once, MAIN
        // at first, so the combineLatest streams in setupViews only wait for their other sources.
        BehaviorSubject<DisplayMode> displayModeSubject = BehaviorSubject.createDefault(DisplayMode.MAIN);
        this.displayModeSubject = displayModeSubject;
        // It is derived from displayModeSubject, so it has to be assigned after that field. It
        // emits on every mode emission, including repeated values.
        this.hasCategoriesStream = displayModeSubject.map(new Function<DisplayMode, Boolean>() {
            @Override
            public Boolean apply(DisplayMode displayMode) {
                return Boolean.valueOf(displayMode == DisplayMode.CATEGORIES);
            }
        });
        BehaviorSubject<AbstractMenuCategory> categoryAtScrollSubject = BehaviorSubject.create();
        this.selectedCategorySubject = categoryAtScrollSubject;
        this.menuItemListener = new MenuAdapter.Listener() {
            @Override
            public void onOrderSelected(RecentOrder recentOrder) {
                PreOrderMainFragment.this.getPresenter().onOrderSelected(recentOrder);
            }

            @Override
            public void onProductSelected(Product product, View productTitle, View productImage) {
                PreOrderMainFragment.this.getPresenter().addProductToCart(product, true, productTitle, productImage);
            }

            @Override
            public void onOrderAddToBasket(RecentOrder recentOrder) {
                // Adding a recent order straight from the menu submits it with both flags false,
                // unlike onRecentOrderUpdated.
                PreOrderMainFragment.this.getPresenter().submitOrder(recentOrder, false, false);
            }
        };
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentPreorderMenuOc2Binding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    /**
     * Wires the screen once the binding exists. The disposable of each subscription goes to
     * addDisposable. In RxJava, a stream that errors ends its subscription after the printer logs
     * the error, and later items are not delivered.
     */
    @Override
    public void setupViews() {
        Object obj;
        super.setupViews();
        // The enter transition is held back for up to 200 ms. The commit callback of the first
        // submitted menu list can start it earlier.
        postponeEnterTransition(200L, TimeUnit.MILLISECONDS);
        final FragmentPreorderMenuOc2Binding binding = this.getBinding();
        FragmentActivity activity = getActivity();
        // The toolbar and filter sheet are bound by the host activity only when it is a
        // PreOrderOC2Activity. Under any other host they stay unbound, but the rest of the setup
        // still runs.
        if (activity instanceof PreOrderOC2Activity) {
            obj = activity;
        } else {
            obj = null;
        }
        PreOrderOC2Activity pre_order_oc2_activity = (PreOrderOC2Activity) obj;
        if (pre_order_oc2_activity != null) {
            OrderCheckoutToolbarBinding orderCheckoutToolbarBinding = binding.incPreOrderHeaderContainer;
            pre_order_oc2_activity.bindLayout(orderCheckoutToolbarBinding);
            FilterSheetBinding filterSheetBinding = binding.incPreOrderFilters;
            OrderCheckoutToolbarBinding orderCheckoutToolbarBinding2 = binding.incPreOrderHeaderContainer;
            pre_order_oc2_activity.setupFilters(filterSheetBinding, orderCheckoutToolbarBinding2);
        }
        // The title depends on the current mode and the order scenario, so an unsupported scenario
        // throws right here during setup.
        this.updateToolbarTitle();
        getUiDecorator().applyTextStyle(binding.placeholderTv);
        MaterialCardView root = binding.incViewBasketButton.getRoot();
        // The card stays hidden until the first basket snapshot arrives, and BasketButtonUpdater
        // then shows it only for a non-empty basket.
        ViewUtilsKt.setVisible(root, false);
        binding.incViewBasketButton.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBasketClick(PreOrderMainFragment.this, view);
            }
        });
        // Every emission of the basket state re-renders the button through BasketButtonUpdater.
        addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(getPresenter().getPreOrderState(), new BasketButtonUpdater(binding, this), ThrowablePrinter3.INSTANCE));
        getUiDecorator().applyCardItemStyle(binding.incViewBasketButton);
        ViewUtilsKt.setVisible(binding.divider, false);
        binding.categoriesPicker.setUiDecorator(getUiDecorator());
        binding.categoriesPicker.setOnCategoryClickListener(new Function1<AbstractMenuCategory, Unit>() {
            @Override
            public Unit invoke(AbstractMenuCategory category) {
                // A tap opens the picker only in MAIN, only while the list is idle (scroll state 0
                // is RecyclerView.SCROLL_STATE_IDLE), and only when the presenter's current
                // category list has more than one entry; a missing list counts as empty. For
                // example, in MAIN with 3 categories and the list at rest, the tap switches to
                // CATEGORIES and the clicked category is ignored.
                if (PreOrderMainFragment.this.displayModeSubject.getValue() == PreOrderMainFragment.DisplayMode.MAIN && binding.menuItemsRv.getScrollState() == 0 && ((List) (PreOrderMainFragment.this.getPresenter().getCategorySubject().getValue() != null ? PreOrderMainFragment.this.getPresenter().getCategorySubject().getValue() : CollectionsKt.emptyList())).size() > 1) {
                    AnalyticsTracker.instance.trackPreorderCategoryPickerOpen();
                    PreOrderMainFragment.this.displayModeSubject.onNext(PreOrderMainFragment.DisplayMode.CATEGORIES);
                    return Unit.INSTANCE;
                }
                // Reaching this point in MAIN (list scrolling, or one category) or in FILTERS does
                // nothing. Only CATEGORIES goes on to scroll.
                if (PreOrderMainFragment.this.displayModeSubject.getValue() != PreOrderMainFragment.DisplayMode.CATEGORIES) {
                    return Unit.INSTANCE;
                }
                if (category == null) {
                    return Unit.INSTANCE;
                }
                // scrollToCategory also switches the mode back to MAIN.
                PreOrderMainFragment.this.scrollToCategory(category);
                return Unit.INSTANCE;
            }
        });
        binding.menuItemsRv.setAdapter(getMenuAdapter());
        // A fixed size lets the RecyclerView skip resizing itself when items change.
        binding.menuItemsRv.setHasFixedSize(true);
        // Up to 10 off-screen row views are kept for reuse without rebinding.
        binding.menuItemsRv.setItemViewCacheSize(10);
        RecyclerView recyclerView = binding.menuItemsRv;
        Context context = requireContext();
        int dividerColor = getUiDecorator().getSettings().getDividerColor();
        Resources resources = getResources();
        int dpToPx = (int) ViewUtilsKt.dpToPx(16.0f, resources);
        Resources resources2 = getResources();
        recyclerView.addItemDecoration(new DividerDecoration(context, dividerColor, dpToPx, (int) ViewUtilsKt.dpToPx(16.0f, resources2)));
        Context contextS = requireContext();
        // The callback receives the swiped Product and removes it through the presenter.
        // attachToRecyclerView then hooks the adapter to the menu list.
        SwipeCallbackAdapter swipeCallbackAdapter = new SwipeCallbackAdapter(contextS, new Function1<Product, Unit>() {
            @Override
            public Unit invoke(Product product) {
                PreOrderMainFragment.this.getPresenter().removeProduct(product);
                return Unit.INSTANCE;
            }
        });
        swipeCallbackAdapter.attachToRecyclerView(binding.menuItemsRv);
        addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(getPresenter().getMenuRows(), new Function1<List<? extends ListRow>, Unit>() {
            @Override
            public Unit invoke(List<? extends ListRow> list) {
                ListAdapter menuAdapter = PreOrderMainFragment.this.getMenuAdapter();
                final PreOrderMainFragment preOrderMainFragment = PreOrderMainFragment.this;
                // submitList diffs the lists off the main thread. The runnable runs once the new
                // list is committed, so the transition starts and the visible category is
                // recomputed against the new rows, not the old ones.
                menuAdapter.submitList(list, new Runnable() {
                    @Override
                    public void run() {
                        preOrderMainFragment.startPostponedEnterTransition();
                        preOrderMainFragment.updateSelectedCategoryFromScroll();
                    }
                });
                return Unit.INSTANCE;
            }
        }, ThrowablePrinter4.INSTANCE));
        // Repeated values are dropped, so scroll events within one category do not set the picker
        // again on every frame.
        Observable<AbstractMenuCategory> observable = this.selectedCategorySubject.distinctUntilChanged();
        addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(observable, new Function1<AbstractMenuCategory, Unit>() {
            @Override
            public Unit invoke(AbstractMenuCategory menuCategory) {
                PreOrderMainFragment preOrderMainFragment = PreOrderMainFragment.this;
                preOrderMainFragment.setSelectedCategory(menuCategory);
                return Unit.INSTANCE;
            }
        }, ThrowablePrinter5.INSTANCE));
        // The visible category is recomputed on every scroll callback. RecyclerView also calls
        // onScrolled with zero deltas when a layout changes the visible range.
        binding.menuItemsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                PreOrderMainFragment.this.updateSelectedCategoryFromScroll();
            }
        });
        binding.contentOverlay.setBackgroundColor(ViewUtilsKt.withAlphaComponent(getUiDecorator().getColorScheme().getBackgroundColor(), 150));
        // True when there is more than one category. Repeated values are dropped, so a change from
        // 3 to 5 categories emits nothing new.
        Observable<Boolean> hasCategories = getPresenter().getCategorySubject().map(new Function<List<? extends AbstractMenuCategory>, Boolean>() {
            @Override
            public Boolean apply(List<? extends AbstractMenuCategory> list) {
                return Boolean.valueOf(list.size() > 1);
            }
        }).distinctUntilChanged();
        // Opens the category picker once, the first time more than one category is shown in the main mode
        Observable<Boolean> observableObserve = Observable.combineLatest(hasCategories, this.displayModeSubject.distinctUntilChanged(), new BiFunction<Boolean, DisplayMode, Pair<Boolean, DisplayMode>>() {
            @Override
            public Pair<Boolean, DisplayMode> apply(Boolean t1, DisplayMode t2) {
                return TuplesKt.to(t1, t2);
            }
        }).map(new Function<Pair<Boolean, DisplayMode>, Boolean>() {
            @Override
            public Boolean apply(Pair<Boolean, DisplayMode> pair) {
                Boolean component1 = pair.component1();
                DisplayMode component2 = pair.component2();
                // For example, 3 categories in MAIN with the flag unset gives true. The same count
                // in FILTERS or CATEGORIES, or only 1 category, gives false, which the filter
                // below drops.
                if (!PreOrderMainFragment.this.showCategoryPicker) {
                    if (component1.booleanValue()) {
                        return component2 == DisplayMode.MAIN;
                    }
                }
                return false;
            }
        }).filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean bool) {
                return bool.booleanValue();
            }
        }).take(1L);
        // take(1) ends this stream after the first true, so within one setupViews call the picker
        // opens on its own at most once.
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(observableObserve, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                if (bool.booleanValue()) {
                    PreOrderMainFragment.this.showCategoryPicker = true;
                    PreOrderMainFragment.this.displayModeSubject.onNext(DisplayMode.CATEGORIES);
                }
                return Unit.INSTANCE;
            }
        }));
        // This is the same size check used earlier, but on its own subscription. A list of exactly
        // one category counts as false here.
        Observable<Boolean> hasCategoriesForReset = getPresenter().getCategorySubject().map(new Function<List<? extends AbstractMenuCategory>, Boolean>() {
            @Override
            public Boolean apply(List<? extends AbstractMenuCategory> list) {
                return Boolean.valueOf(list.size() > 1);
            }
        }).distinctUntilChanged();
        // Goes back to the main mode when the category picker is open but there is nothing to pick
        Observable<Boolean> observableObserve2 = Observable.combineLatest(hasCategoriesForReset, this.hasCategoriesStream.distinctUntilChanged(), new BiFunction<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean hasCategories, Boolean showCategoryPicker) {
                // For example, 1 category (false) while in CATEGORIES (true) yields true and
                // resets the mode to MAIN. Every other pair yields false and leaves the mode
                // alone.
                return Boolean.valueOf(!hasCategories.booleanValue() && showCategoryPicker.booleanValue());
            }
        });
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(observableObserve2, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                if (bool.booleanValue()) {
                    PreOrderMainFragment.this.displayModeSubject.onNext(DisplayMode.MAIN);
                }
                return Unit.INSTANCE;
            }
        }));
        // The picker is rebuilt only when hasSameElements reports a difference, so a list it
        // judges equal leaves the picker as it is.
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(getPresenter().getCategorySubject().distinctUntilChanged(new BiPredicate<List<? extends AbstractMenuCategory>, List<? extends AbstractMenuCategory>>() {
            @Override
            public boolean test(List<? extends AbstractMenuCategory> old, List<? extends AbstractMenuCategory> list) {
                return ViewUtilsKt.hasSameElements(old, list);
            }
        }), new Function1<List<? extends AbstractMenuCategory>, Unit>() {
            @Override
            public Unit invoke(List<? extends AbstractMenuCategory> list) {
                PreOrderMainFragment.this.getBinding().categoriesPicker.setUpWithCategories((List<AbstractMenuCategory>) list);
                return Unit.INSTANCE;
            }
        }));
        // Tapping the overlay closes the picker or the filter sheet by returning to MAIN.
        binding.contentOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onOverlayClick(PreOrderMainFragment.this, view);
            }
        });
        // The layout depends on whether any category exists (a size above zero, unlike the checks
        // above, which need more than one) and on the mode. Both sides drop repeats, so each new
        // pair triggers one layout pass.
        Observable<Pair<Boolean, DisplayMode>> observableObserve3 = Observable.combineLatest(getPresenter().getCategorySubject().map(new Function<List<? extends AbstractMenuCategory>, Boolean>() {
            @Override
            public Boolean apply(List<? extends AbstractMenuCategory> list) {
                return Boolean.valueOf(!list.isEmpty());
            }
        }).distinctUntilChanged(), this.displayModeSubject.distinctUntilChanged(), new BiFunction<Boolean, DisplayMode, Pair<Boolean, DisplayMode>>() {
            @Override
            public Pair<Boolean, DisplayMode> apply(Boolean t1, DisplayMode t2) {
                return TuplesKt.to(t1, t2);
            }
        });
        addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(observableObserve3, new Function1<Pair<? extends Boolean, ? extends DisplayMode>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends Boolean, ? extends DisplayMode> pair) {
                PreOrderMainFragment.this.updateLayoutForDisplayMode((DisplayMode) pair.getSecond(), pair.getFirst().booleanValue());
                return Unit.INSTANCE;
            }
        }, ThrowablePrinter1.INSTANCE));
        View view = getView();
        // getView is null if no view exists yet, and in that case no height limit is set.
        if (view != null) {
            // Limits the category picker to 70% of the fragment's height
            view.post(new Runnable() {
                @Override
                public void run() {
                    MaxHeightFrameLayout categoriesContainer = PreOrderMainFragment.this.getBinding().categoriesContainer;
                    if (categoriesContainer != null) {
                        View rootView = PreOrderMainFragment.this.getView();
                        // Posting delays this until after layout, so the height has been measured.
                        // A fragment 1000 px tall caps the picker at 700 px, and a missing root
                        // view gives 0.
                        categoriesContainer.setMaxHeight((int) (0.7d * ((rootView == null ? 0 : rootView.getHeight()))));
                    }
                }
            });
        }
        // The toolbar uses "recent orders not empty" as its hasFilters flag and the size of the
        // getOrdersSubject list as its badge count. The mode comes in without
        // distinctUntilChanged, so a repeated onNext of the same mode also refreshes the toolbar.
        Observable<Triple<Boolean, DisplayMode, Integer>> observableObserve4 = Observable.combineLatest(getPresenter().getRecentOrders().map(new Function<List<?>, Boolean>() {
            @Override
            public Boolean apply(List<?> list) {
                return Boolean.valueOf(!list.isEmpty());
            }
        }), this.displayModeSubject, getPresenter().getOrdersSubject().map(new Function<List<?>, Integer>() {
            @Override
            public Integer apply(List<?> list) {
                return list.size();
            }
        }), new io.reactivex.functions.Function3<Boolean, DisplayMode, Integer, Triple<Boolean, DisplayMode, Integer>>() {
            @Override
            public Triple<Boolean, DisplayMode, Integer> apply(Boolean bool, DisplayMode displayMode, Integer num) {
                return new Triple<>(bool, displayMode, num);
            }
        });
        addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(observableObserve4, new Function1<Triple<? extends Boolean, ? extends DisplayMode, ? extends Integer>, Unit>() {
            @Override
            public Unit invoke(Triple<? extends Boolean, ? extends DisplayMode, ? extends Integer> triple) {
                PreOrderMainFragment.this.updateToolbarActions((DisplayMode) triple.getSecond(), triple.getFirst().booleanValue(), triple.getThird().intValue());
                return Unit.INSTANCE;
            }
        }, ThrowablePrinter2.INSTANCE));
        // The progress bar's visibility follows the loading flag directly, on every emission.
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(getPresenter().getLoadingSubject(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                ProgressBar progressBar = PreOrderMainFragment.this.getBinding().progressBar;
                ViewUtilsKt.setVisible(progressBar, bool.booleanValue());
                return Unit.INSTANCE;
            }
        }));
        // The placeholder's inputs are: menu rows empty, getOrdersSubject list non-empty (passed
        // on as hasSelectedFilters), and loading. combineLatest emits nothing until all three
        // streams have emitted at least once.
        Observable<Triple<Boolean, Boolean, Boolean>> observableObserve5 = Observable.combineLatest(getPresenter().getMenuRows(), getPresenter().getOrdersSubject(), getPresenter().getLoadingSubject(), new io.reactivex.functions.Function3<List<? extends ListRow>, List<?>, Boolean, Triple<Boolean, Boolean, Boolean>>() {
            @Override
            public Triple<Boolean, Boolean, Boolean> apply(List<? extends ListRow> list, List<?> list2, Boolean bool) {
                return new Triple<>(Boolean.valueOf(list.isEmpty()), Boolean.valueOf(!list2.isEmpty()), bool);
            }
        });
        addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(observableObserve5, new Function1<Triple<? extends Boolean, ? extends Boolean, ? extends Boolean>, Unit>() {
            @Override
            public Unit invoke(Triple<? extends Boolean, ? extends Boolean, ? extends Boolean> triple) {
                PreOrderMainFragment.this.updatePlaceholder(triple.getFirst().booleanValue(), triple.getSecond().booleanValue(), triple.getThird().booleanValue());
                return Unit.INSTANCE;
            }
        }, ThrowablePrinter6.INSTANCE));
    }

    /**
     * Removes the toolbar elevation, then sets the title: the filters title in FILTERS, otherwise
     * a title chosen by order scenario. Only PREORDER and ORDER_TO_TABLE are handled, and any
     * other scenario throws IllegalArgumentException, even on calls from
     * updateLayoutForDisplayMode. A null scenario makes the switch throw NullPointerException. The
     * scenario is read even in FILTERS, before the mode is checked.
     */
    public final void updateToolbarTitle() {
        getBinding().incPreOrderHeaderContainer.toolbar.setElevation(0.0f);
        OrderScenario scenario = getPresenter().getOrderScenario();
        if (this.displayModeSubject.getValue() == DisplayMode.FILTERS) {
            getBinding().incPreOrderHeaderContainer.titleTv.setText(getString(R.string.filters_screen_title));
        } else {
            TextView textView = this.getBinding().incPreOrderHeaderContainer.titleTv;
            String title;
            switch (scenario) {
                case PREORDER:
                    title = getString(R.string.preorder_screen_title);
                    break;
                case ORDER_TO_TABLE:
                    title = getString(R.string.ott_screen_title);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported Scenario: " + getPresenter().getOrderScenario());
            }
            textView.setText(title);
        }
    }

    /**
     * Sets up the two toolbar buttons for the mode. In MAIN, the primary button shows the filter
     * icon, is visible only when hasFilters, opens FILTERS and shows selectedCount as its badge;
     * the secondary button is shown. In FILTERS, the primary becomes a done button that returns to
     * MAIN with badge 0, and the secondary is hidden. In CATEGORIES, both are hidden and the
     * primary loses its image and click listener. Each call replaces the listeners, so repeated
     * calls never stack them.
     */
    @SuppressLint("RestrictedApi")
    public final void updateToolbarActions(DisplayMode displayMode, boolean hasFilters, int selectedCount) {
        OrderCheckoutToolbarBinding binding = this.getBinding().incPreOrderHeaderContainer;
        if (displayMode != DisplayMode.MAIN) {
            if (displayMode == DisplayMode.FILTERS) {
                BadgeIconButton imageButton = binding.actionToolbarBtn;
                ViewUtilsKt.setVisible(imageButton, true);
                binding.actionToolbarBtn.setImageResource(R.drawable.ic_done_white);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        onApplyFiltersClick(PreOrderMainFragment.this, view);
                    }
                });
                imageButton.setContentDescription("Apply Filters");
                binding.actionToolbarBtn.setBadgeCount(0);
                AppCompatImageButton appCompatImageButton = binding.actionToolbarSecondaryBtn;
                ViewUtilsKt.setVisible(appCompatImageButton, false);
            } else {
                BadgeIconButton imageButton2 = binding.actionToolbarBtn;
                ViewUtilsKt.setVisible(imageButton2, false);
                binding.actionToolbarBtn.setImageBitmap(null);
                imageButton2.setOnClickListener(null);
                AppCompatImageButton appCompatImageButton2 = binding.actionToolbarSecondaryBtn;
                ViewUtilsKt.setVisible(appCompatImageButton2, false);
            }
        } else {
            BadgeIconButton imageButton3 = binding.actionToolbarBtn;
            ViewUtilsKt.setVisible(imageButton3, hasFilters);
            binding.actionToolbarBtn.setImageResource(R.drawable.ic_filter_list_white);
            imageButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onFilterClick(PreOrderMainFragment.this, view);
                }
            });
            imageButton3.setContentDescription("Filter");
            binding.actionToolbarBtn.setBadgeCount(selectedCount);
            AppCompatImageButton appCompatImageButton3 = binding.actionToolbarSecondaryBtn;
            ViewUtilsKt.setVisible(appCompatImageButton3, true);
            appCompatImageButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onSecondaryActionClick(PreOrderMainFragment.this, view);
                }
            });
        }
    }

    /**
     * The placeholder is visible only when the menu is empty and nothing is loading. Its text is
     * set on every call either way: for example, an empty menu with filters selected gets the
     * filter message, shown if not loading and hidden but still set while loading.
     */
    public final void updatePlaceholder(boolean isMenuEmpty, boolean hasSelectedFilters, boolean isLoading) {
        DefaultFontTextView defaultFontTextView = this.getBinding().placeholderTv;
        boolean isVisible = true;
        if (isLoading || !isMenuEmpty) {
            isVisible = false;
        }
        ViewUtilsKt.setVisible(defaultFontTextView, isVisible);
        String string = null;
        if (hasSelectedFilters) {
            string = getResourceManager().getString(R.string.preorder_menu_empty_placeholder_bc_filters);
        } else if (!hasSelectedFilters) {
            string = getResourceManager().getString(R.string.preorder_menu_empty_placeholder);
        }
        this.getBinding().placeholderTv.setText(string);
    }

    @Override
    public void showOrder(RecentOrder recentOrder) {
        // Edits made in the sheet come back through onOrderConfirmed and onRecentOrderUpdated, which
        // submits them with the second flag set to true.
        RecentOrderItemsFragment recentOrderItemsFragmentCreate = RecentOrderItemsFragment.companion.newInstance(recentOrder, this);
        // The sheet is shown in the child fragment manager, so it is tied to this fragment's
        // lifecycle and not to the activity's.
        recentOrderItemsFragmentCreate.show(getChildFragmentManager(), "RecentOrderItemsFragment");
    }

    @Override
    public void onOrderConfirmed(RecentOrder newRecentOrder, boolean confirmed) {
        onRecentOrderUpdated(this, newRecentOrder, confirmed);
    }

    /**
     * Switches to MAIN, marks the category in the picker, then scrolls so that the presenter's
     * position for the category lands at the top of the list with zero offset. Without a
     * LinearLayoutManager, nothing scrolls.
     */
    public final void scrollToCategory(final AbstractMenuCategory category) {
        AnalyticsTracker.instance.trackPreorderCategoryPickedFromList();
        this.displayModeSubject.onNext(DisplayMode.MAIN);
        getBinding().categoriesPicker.setSelectedCategory(category);
        View menuItemsRv = getBinding().menuItemsRv;
        // Scroll now if the list is laid out, otherwise after its next layout pass
        if (ViewCompat.isLaidOut(menuItemsRv) && !menuItemsRv.isLayoutRequested()) {
            RecyclerView.LayoutManager manager = getBinding().menuItemsRv.getLayoutManager();
            LinearLayoutManager layoutManager = manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(getPresenter().getCategoryPosition(category), 0);
            }
        } else {
            menuItemsRv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                        int oldRight, int oldBottom) {
                    // The listener removes itself first, so it runs only once even if the scroll
                    // causes another layout.
                    view.removeOnLayoutChangeListener(this);
                    RecyclerView.LayoutManager manager = PreOrderMainFragment.this.getBinding().menuItemsRv.getLayoutManager();
                    LinearLayoutManager layoutManager = manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(PreOrderMainFragment.this.getPresenter().getCategoryPosition(category), 0);
                    }
                }
            });
        }
    }

    /**
     * Shows and hides the containers for the mode, then updates the title and moves the basket
     * card. In MAIN, the header info and a picker showing only the selected category are visible,
     * and the overlay and filters are hidden. In CATEGORIES, the full picker and the overlay are
     * visible. In FILTERS, the header info and categories are hidden, and the overlay and filter
     * sheet are visible.
     */
    public final void updateLayoutForDisplayMode(DisplayMode displayMode, boolean hasCategories) {
        LinearLayout linearLayout;
        FragmentPreorderMenuOc2Binding binding = this.getBinding();
        // The animation runs only while resumed; changes at other times are applied at once.
        if (isResumed()) {
            // Fades and moves containers, but the filters list, the menu list and the categories
            // container are excluded, both as targets and with their children, so this transition
            // never animates them.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new TransitionSet().addTransition(new androidx.transition.Fade()).addTransition(new androidx.transition.ChangeBounds()).excludeTarget(binding.incPreOrderFilters.filtersRv, true).excludeChildren(binding.incPreOrderFilters.filtersRv, true).excludeChildren(binding.menuItemsRv, true).excludeTarget(binding.menuItemsRv, true).excludeChildren(binding.categoriesContainer, true).excludeTarget(binding.categoriesContainer, true));
        }
        if (displayMode != DisplayMode.MAIN) {
            if (displayMode != DisplayMode.CATEGORIES) {
                if (displayMode == DisplayMode.FILTERS) {
                    linearLayout = binding.incPreOrderHeaderContainer.additionalInfoContainer;
                    ViewUtilsKt.setVisible(linearLayout, false);
                    View view = binding.contentOverlay;
                    ViewUtilsKt.setVisible(view, true);
                    MaxHeightFrameLayout customViewsMaxHeightFrameLayout = binding.categoriesContainer;
                    ViewUtilsKt.setVisible(customViewsMaxHeightFrameLayout, false);
                    MaxHeightFrameLayout frameLayout = binding.incPreOrderFilters.filtersContainer;
                    ViewUtilsKt.setVisible(frameLayout, true);
                }
            } else {
                linearLayout = binding.incPreOrderHeaderContainer.additionalInfoContainer;
                ViewUtilsKt.setVisible(linearLayout, true);
                View view2 = binding.contentOverlay;
                ViewUtilsKt.setVisible(view2, true);
                MaxHeightFrameLayout customViewsMaxHeightFrameLayout2 = binding.categoriesContainer;
                ViewUtilsKt.setVisible(customViewsMaxHeightFrameLayout2, true);
                binding.categoriesPicker.setShowOnlySelectedCategory(false);
                MaxHeightFrameLayout frameLayout2 = binding.incPreOrderFilters.filtersContainer;
                ViewUtilsKt.setVisible(frameLayout2, false);
            }
        } else {
            linearLayout = binding.incPreOrderHeaderContainer.additionalInfoContainer;
            ViewUtilsKt.setVisible(linearLayout, true);
            View view3 = binding.contentOverlay;
            ViewUtilsKt.setVisible(view3, false);
            MaxHeightFrameLayout customViewsMaxHeightFrameLayout3 = binding.categoriesContainer;
            ViewUtilsKt.setVisible(customViewsMaxHeightFrameLayout3, true);
            binding.categoriesPicker.setShowOnlySelectedCategory(true);
            MaxHeightFrameLayout frameLayout3 = binding.incPreOrderFilters.filtersContainer;
            ViewUtilsKt.setVisible(frameLayout3, false);
        }
        updateToolbarTitle();
        if (displayMode != DisplayMode.MAIN) {
            // Outside MAIN, the card slides down by the distance from its top to the bottom of the
            // root, which puts it just past the root's bottom edge. For example, with a 1600 px
            // root and the card's top at 1400 px, it moves 200 px.
            binding.incViewBasketButton.getRoot().animate().translationY(binding.getRoot().getHeight() - binding.incViewBasketButton.getRoot().getTop()).start();
        } else {
            // Back in MAIN, the card slides to its laid-out position.
            binding.incViewBasketButton.getRoot().animate().translationY(0.0f).start();
        }
    }

    public final void setSelectedCategory(AbstractMenuCategory menuCategory) {
        getBinding().categoriesPicker.setSelectedCategory(menuCategory);
    }

    /**
     * Reads the category group and the single-group flag from the fragment arguments, falling back
     * to the saved state bundle, then passes both to the presenter. If neither bundle exists, the
     * group is null and the flag is false.
     */
    @Override
    public void onCreate(Bundle bundle) {
        MenuCategoryGroup group;
        boolean isSingleCategoryGroupInMenu;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = bundle;
        }
        if (arguments == null) {
            group = null;
        } else {
            group = (MenuCategoryGroup) arguments.getParcelable("cat_group");
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            bundle = arguments2;
        }
        if (bundle == null) {
            isSingleCategoryGroupInMenu = false;
        } else {
            isSingleCategoryGroupInMenu = bundle.getBoolean("is_single_cat_group_in_menu", false);
        }
        getPresenter().selectCategoryGroup(group, isSingleCategoryGroupInMenu);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the group under "cat_group" and the flag under "is_single_cat_group_in_menu", the
         * keys onCreate reads. bundleOf stores a null group as a null value.
         */
        public final PreOrderMainFragment newInstance(MenuCategoryGroup group, boolean isSingleCategoryGroupInMenu) {
            PreOrderMainFragment fragment = new PreOrderMainFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("cat_group", group), TuplesKt.to("is_single_cat_group_in_menu", isSingleCategoryGroupInMenu)));
            return fragment;
        }
    }

    public final void openBasket() {
        getPresenter().openBasket();
    }

    public static final void onBasketClick(PreOrderMainFragment fragment, View view) {
        fragment.openBasket();
    }

    /**
     * Emits only when not already in MAIN. Otherwise the toolbar stream, which has no
     * distinctUntilChanged, would reconfigure the buttons again for no change.
     */
    public static final void onOverlayClick(PreOrderMainFragment fragment, View view) {
        DisplayMode displayMode = fragment.displayModeSubject.getValue();
        DisplayMode mainMode = DisplayMode.MAIN;
        if (displayMode != mainMode) {
            fragment.displayModeSubject.onNext(mainMode);
        }
    }

    /**
     * Logs the filter button tap, then opens the filter sheet through the mode change.
     */
    public static final void onFilterClick(PreOrderMainFragment fragment, View view) {
        AnalyticsTracker.instance.trackPreorderFilterButtonClick();
        fragment.displayModeSubject.onNext(DisplayMode.FILTERS);
    }

    public static final void onSecondaryActionClick(PreOrderMainFragment fragment, View view) {
        fragment.getPresenter().onSecondaryActionClicked();
    }

    public static final void onApplyFiltersClick(PreOrderMainFragment fragment, View view) {
        fragment.displayModeSubject.onNext(DisplayMode.MAIN);
    }

    /**
     * Resubmits an order edited in the sheet, with the second flag true and the sheet's confirmed
     * flag as the third.
     */
    public static final void onRecentOrderUpdated(PreOrderMainFragment fragment, RecentOrder newRecentOrder, boolean confirmed) {
        fragment.getPresenter().submitOrder(newRecentOrder, true, confirmed);
    }
}
