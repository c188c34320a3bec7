/*
 * Shows the pre-order menu as a list of category groups, with a filter panel that slides over the
 * content, a loading bar, an empty-state message and a basket button. setupViews subscribes to the
 * presenter's streams and hands each subscription to addDisposable. The fragment's own state is
 * showFilters, written by the toolbar buttons, the overlay tap and the back key. A
 * distinct-until-changed subscription on it calls setFiltersVisible, which also refreshes the
 * header title. Category taps and basket taps are forwarded to the presenter.
 */
package app.preorder2;

import app.base.RecommendationView;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.card.MaterialCardView;
import app.databinding.PreorderMenuCategoriesBinding;
import app.databinding.OrderCheckoutToolbarBinding;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;
import com.dorvono.peppersdk.model.order.OrderScenario;
import com.theporter.app.R;

import app.basket.BasketInfo;
import app.basket.MenuCategoryGroup;
import app.basket.MenuFilterGroup;
import app.basket.SelectedFilter;
import app.core.optional.ViewUtilsKt;
import app.menu.MenuCategoriesAdapter;
import app.navigation.BackHandler;
import app.util2.CurrencyFormatter;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.transition.Fade;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.Unit;

/**
 * Binds the presenter to this fragment through getViewContract and takes part in back handling
 * through handleBack.
 */
public final class PreOrderMenuCategoriesFragment extends BaseHiltFragment<RecommendationView, PreOrderMenuCategoriesPresenter, PreorderMenuCategoriesBinding> implements BackHandler {

    /**
     * Returned as-is by getTitleKey; it is not assigned anywhere in this class.
     */
    public String titleKey;

    /**
     * Handed to the base class as the view contract, so the presenter sees this same instance.
     */
    public final PreOrderMenuCategoriesFragment self = this;
    @Override
    public PreOrderMenuCategoriesFragment getViewContract() {
        return self;
    }

    @Override
    public String getTitleKey() {
        return titleKey;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreorderMenuCategoriesBinding> getBindingInflater() {
        return PreorderMenuCategoriesBinding::inflate;
    }

    /**
     * Fixed name reported through getScreenName.
     */
    public final String screenName = "PreOrderMenuCategoriesFragment";
    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     * Whether the filter panel is open. It starts as false, so any subscriber gets a value
     * straight away, including the combineLatest in setupViews.
     */
    public final BehaviorSubject<Boolean> showFilters = BehaviorSubject.createDefault(false);

    /**
     * The adapter is built on the first getMenuAdapter call, which happens in setupViews; later
     * calls return the same instance.
     */
    public final Lazy<MenuCategoriesAdapter> menuAdapterLazy = LazyKt.lazy(new Function0<MenuCategoriesAdapter>() {
        @Override
        public MenuCategoriesAdapter invoke() {
            // Each category tap is forwarded to the presenter's selectCategory; the list itself is
            // refreshed only through the getMenuItems subscription.
            MenuCategoriesAdapter adapter = new MenuCategoriesAdapter(getUiDecorator(), new Function1<MenuCategoryGroup, Unit>() {
                @Override
                public Unit invoke(MenuCategoryGroup menuCategoryGroup) {
                    ((PreOrderMenuCategoriesPresenter)getPresenter()).selectCategory(menuCategoryGroup);
                    return Unit.INSTANCE;
                }
            });
            // Stable ids let the RecyclerView match rows across submitList calls by id.
            adapter.setHasStableIds(true);
            return adapter;
        }
    });

    public final MenuCategoriesAdapter getMenuAdapter() {
        return menuAdapterLazy.getValue();
    }

    /**
     * Wired to the basket button tap; the presenter's dismissParent does the rest.
     */
    public final void submitBasket() {
        ((PreOrderMenuCategoriesPresenter)getPresenter()).dismissParent();
    }

    /**
     * Closes the filter panel and reports the back press as consumed (true). When the panel is
     * already closed it returns false, leaving the press to the caller.
     */
    @Override
    public boolean handleBack() {
        // areEqual with true also copes with a null value, which counts as closed.
        if (Intrinsics.areEqual(showFilters.getValue(), true)) {
            showFilters.onNext(false);
            return true;
        }
        return false;
    }

    /**
     * Calls the presenter's onInit once per fragment creation, after the base class has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PreOrderMenuCategoriesPresenter)getPresenter()).onInit();
    }

    /**
     * Shows the empty-state text only when loading has finished and the menu is empty. For
     * example, isEmpty=true and isLoading=true keeps it hidden; once isLoading turns false it
     * appears.
     */
    public final void updatePlaceholder(
            boolean isEmpty,
            boolean hasFilters,
            boolean isLoading
    ) {
        DefaultFontTextView placeholderTv = getBinding().placeholderTv;
        ViewUtilsKt.setVisible(placeholderTv, !isLoading && isEmpty);
        String placeholderText;
        // With active filters the text says the emptiness comes from the filters; otherwise it
        // uses the plain empty-menu text.
        if (hasFilters) {
            placeholderText = getResourceManager().getString(R.string.preorder_menu_empty_placeholder_bc_filters);
        } else {
            placeholderText = !hasFilters ? getResourceManager().getString(R.string.preorder_menu_empty_placeholder) : null;
        }
        placeholderTv.setText(placeholderText);
    }

    /**
     * Sets the header title: the filters title while the panel is open, or otherwise a title
     * chosen from the presenter's order scenario. It also flattens the toolbar elevation each
     * time.
     */
    public final void updateHeaderTitle() {
        PreorderMenuCategoriesBinding binding = getBinding();
        binding.preOrderHeader.toolbar.setElevation(0f);
        OrderScenario scenario = ((PreOrderMenuCategoriesPresenter)getPresenter()).getScenario();
        // A null value is treated as the panel being closed.
        Boolean showingFilters = showFilters.getValue();
        if (showingFilters == null) {
            showingFilters = false;
        }
        if (showingFilters) {
           binding.preOrderHeader.titleTv.setText(getString(R.string.filters_screen_title));
        } else {
            String title;
            // Only PREORDER and ORDER_TO_TABLE have titles here.
            switch (scenario) {
                case PREORDER:
                    title = getString(R.string.preorder_screen_title);
                    break;
                case ORDER_TO_TABLE:
                    title = getString(R.string.ott_screen_title);
                    break;
                // Any other scenario throws. This can happen on setup and on every filter toggle,
                // because both call this method.
                default:
                    throw new IllegalArgumentException("Unsupported Scenario: " + ((PreOrderMenuCategoriesPresenter)getPresenter()).getScenario());
            }
            binding.preOrderHeader.titleTv.setText(title);
        }
    }

    /**
     * Reconfigures the same two toolbar buttons for two modes. With the panel closed they are a
     * filter button with a badge and a clear button. With it open they become a single done
     * button. Listeners are replaced on every call.
     */
    @SuppressLint("RestrictedApi")
    public final void updateToolbarActions(boolean isShowingFilters, boolean hasFilters, int selectedCount) {
        PreorderMenuCategoriesBinding binding = getBinding();
        OrderCheckoutToolbarBinding toolbarHeader = binding.preOrderHeader;
        if (!isShowingFilters) {
            BadgeIconButton actionToolbarBtn = toolbarHeader.actionToolbarBtn;
            // Both filter controls are hidden when the presenter offers no filter groups.
            ViewUtilsKt.setVisible(actionToolbarBtn, hasFilters);
            toolbarHeader.actionToolbarBtn.setImageResource(R.drawable.ic_filter_list_white);
            toolbarHeader.actionToolbarBtn.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View it) {
                    showFilters.onNext(true);
                }
            }));
            toolbarHeader.actionToolbarBtn.setContentDescription("Filter");
            // The badge shows how many filters are selected, e.g. 2 selected gives a badge of 2.
            toolbarHeader.actionToolbarBtn.setBadgeCount(selectedCount);
            AppCompatImageButton actionToolbarSecondaryBtn = toolbarHeader.actionToolbarSecondaryBtn;
            ViewUtilsKt.setVisible(actionToolbarSecondaryBtn, hasFilters);
            // Clearing goes through the presenter; the badge and placeholder then update from its
            // selected-filter stream.
            toolbarHeader.actionToolbarSecondaryBtn.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View it) {
                    ((PreOrderMenuCategoriesPresenter)getPresenter()).clearFilters();
                }
            }));
        } else if (isShowingFilters) {
            BadgeIconButton actionToolbarBtn = toolbarHeader.actionToolbarBtn;
            ViewUtilsKt.setVisible(actionToolbarBtn, true);
            toolbarHeader.actionToolbarBtn.setImageResource(R.drawable.ic_done_white);
            // Closing the panel only writes showFilters; selections are not cleared here.
            toolbarHeader.actionToolbarBtn.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View it) {
                    showFilters.onNext(false);
                }
            }));
            toolbarHeader.actionToolbarBtn.setContentDescription("Apply Filters");
            // The badge is zeroed so the done button shows no count.
            toolbarHeader.actionToolbarBtn.setBadgeCount(0);

            AppCompatImageButton actionToolbarSecondaryBtn = toolbarHeader.actionToolbarSecondaryBtn;
            ViewUtilsKt.setVisible(actionToolbarSecondaryBtn, false);
        } else {
            BadgeIconButton actionToolbarBtn = toolbarHeader.actionToolbarBtn;
            ViewUtilsKt.setVisible(actionToolbarBtn, false);
            toolbarHeader.actionToolbarBtn.setImageBitmap(null);
            toolbarHeader.actionToolbarBtn.setOnClickListener(null);

            AppCompatImageButton actionToolbarSecondaryBtn = toolbarHeader.actionToolbarSecondaryBtn;
            ViewUtilsKt.setVisible(actionToolbarSecondaryBtn, false);
        }
    }

    /**
     * Opens or closes the filter panel and sets the overlay, the header info row and the basket
     * button to match. The change is animated only while resumed.
     */
    public final void setFiltersVisible(boolean isVisible) {
        PreorderMenuCategoriesBinding binding = getBinding();
        // When not resumed, for example on the first call during setup, the views switch with no
        // transition.
        if (isResumed()) {
            // The two RecyclerViews are excluded so their rows are not faded or moved by this
            // transition.
            TransitionManager.beginDelayedTransition(
                    binding.getRoot(),
                    new TransitionSet()
                            .addTransition(new Fade())
                            .addTransition(new ChangeBounds())
                            .excludeTarget(binding.categoryGroupsRv, true)
                            .excludeChildren(binding.categoryGroupsRv, true)
                            .excludeTarget(binding.preOrderFilters.filtersRv, true)
                            .excludeChildren(binding.preOrderFilters.filtersRv, true)
            );
        }

        LinearLayout additionalInfoContainer = binding.preOrderHeader.additionalInfoContainer;
        // The header's extra info row is hidden while filters are shown, and the dimming overlay
        // is shown in its place.
        ViewUtilsKt.setVisible(additionalInfoContainer, !isVisible);
        View contentOverlay = binding.contentOverlay;
        ViewUtilsKt.setVisible(contentOverlay, isVisible);

        MaxHeightFrameLayout filtersContainer = binding.preOrderFilters.filtersContainer;
        ViewUtilsKt.setVisible(filtersContainer, isVisible);

        // The title depends on showFilters, so it is refreshed on every toggle.
        updateHeaderTitle();

        // Slide the basket button off the bottom of the screen while the filters are shown
        if (isVisible) {
            // Translating by root height minus the card's top puts the card's top edge at the
            // bottom of the root. For example, with a root height of 2000 and a top of 1800, it
            // moves down by 200.
            int mTopPeekOffset = binding.getRoot().getHeight();
            binding.viewBasketButtonParent.animate().translationY((float) mTopPeekOffset - binding.viewBasketButtonParent.getTop()).start();

        } else {
            // Zero translation returns the card to its layout position.
            binding.viewBasketButtonParent.animate().translationY(0f).start();
        }
    }
    /**
     * Wires all views to the presenter. It binds the header and filters to the host activity, then
     * subscribes to basket, menu, toolbar, loading, placeholder and filter-visibility streams.
     * Each subscription goes through addDisposable.
     */
    @Override
    public void setupViews() {
        PreorderMenuCategoriesBinding binding = getBinding();

        // Header binding happens only when the host is a PreOrderOC2Activity; any other host skips
        // it.
        PreOrderOC2Activity preOrderActivity = null;
        FragmentActivity activity = this.getActivity();
        if (activity instanceof PreOrderOC2Activity) {
            preOrderActivity = (PreOrderOC2Activity) activity;
        }
        if (preOrderActivity != null) {
            preOrderActivity.bindLayout(binding.preOrderHeader);
        }
        // The filter panel is set up by the same host activity, and receives the header binding
        // too.
        FragmentActivity currentActivity = this.getActivity();
        preOrderActivity = null;
        if (currentActivity instanceof PreOrderOC2Activity) {
            preOrderActivity = (PreOrderOC2Activity) currentActivity;
        }
        if (preOrderActivity != null) {
            preOrderActivity.setupFilters(binding.preOrderFilters, binding.preOrderHeader);
        }
        updateHeaderTitle();

        getUiDecorator().styleText(binding.placeholderTv);

        MaterialCardView viewBasketButtonParent = binding.viewBasketButtonParent;
        // Hidden until the first basket state arrives.
        ViewUtilsKt.setVisible(viewBasketButtonParent, false);

        binding.viewBasketButton.getRoot().setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                submitBasket();
            }
        }));
        // Each basket update refreshes the item count and formatted subtotal. Errors are only
        // printed, and the subscription ends with them.
        addDisposable(
                ViewUtilsKt.subscribeObservableOnNextOrError(((PreOrderMenuCategoriesPresenter)getPresenter()).getBasketState(), new Function1<BasketInfo, Unit>() {
                    @Override
                    public Unit invoke(BasketInfo basketInfo) {

                        MaterialCardView viewBasketButtonParent = binding.viewBasketButtonParent;
                        // Visible when subtotal plus item count is above zero. For example, 0
                        // items at 0.0 hides it, and 1 item at 0.0 still shows it.
                        ViewUtilsKt.setVisible(viewBasketButtonParent, basketInfo.getSubtotalPrice() + (double)basketInfo.getTotalItemCount() > 0.0);
                        binding.viewBasketButton.itemCount.setText(String.valueOf(basketInfo.getTotalItemCount()));
                        binding.viewBasketButton.totalValue.setText(CurrencyFormatter.formatRegionCurrencyWithCents(getResources(), basketInfo.getSubtotalPrice()));

                        return Unit.INSTANCE;
                    }
                }, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        throwable.printStackTrace();
                        return Unit.INSTANCE;
                    }
                })
        );

        getUiDecorator().styleBasketButton(binding.viewBasketButton);
        binding.viewBasketButton.getRoot().setCardElevation(0f);
        getUiDecorator().applyBackground(binding.viewBasketButtonParent, false);
        getUiDecorator().styleCard(binding.viewBasketButtonParent);
        getUiDecorator().applyBackground(binding.contentContainer, false);

        // Attaching the adapter here triggers its lazy creation.
        binding.categoryGroupsRv.setAdapter(getMenuAdapter());
        binding.categoryGroupsRv.setHasFixedSize(true);

        // Menu groups from the presenter replace the adapter's list on each emission.
        addDisposable(
                ViewUtilsKt.subscribeObservableOnNextOrError(((PreOrderMenuCategoriesPresenter)getPresenter()).getMenuItems(), new Function1<List<? extends MenuCategoryGroup>, Unit>() {
                    @Override
                    public Unit invoke(List<? extends MenuCategoryGroup> list) {
                        getMenuAdapter().submitList((List<MenuCategoryGroup>) list);
                        return Unit.INSTANCE;
                    }
                }, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        throwable.printStackTrace();
                        return Unit.INSTANCE;
                    }
                })
        );

        // The overlay uses the decorator's overlay color with its alpha set to 150 out of 255, so
        // it dims rather than hides.
        binding.contentOverlay.setBackgroundColor(ViewUtilsKt.withAlphaComponent(getUiDecorator().getOverlayColor(), 150));
        // Tapping the dimmed area closes the filter panel, as the back key does.
        binding.contentOverlay.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (Intrinsics.areEqual(showFilters.getValue(), true)) {
                    showFilters.onNext(false);
                }
            }
        });

        // The toolbar state combines three inputs: whether any filter groups exist, the panel
        // state, and the selected-filter count. It emits only once all three have emitted, and
        // again when any of them changes. The first input drops repeated values.
        Observable<Triple<Boolean, Boolean, Integer>> toolbarState = Observable.combineLatest(((PreOrderMenuCategoriesPresenter)getPresenter()).getFilters().map(new Function<List<? extends MenuFilterGroup>, Boolean>() {
            public final Boolean apply(List<? extends MenuFilterGroup> it) {
                return !it.isEmpty();
            }

        }).distinctUntilChanged(), showFilters, ((PreOrderMenuCategoriesPresenter)getPresenter()).getSelectedCategories().map(new Function<List<? extends SelectedFilter>, Integer>() {
            public final Integer apply(List<? extends SelectedFilter> it) {
                return it.size();
            }
        }),
                new io.reactivex.functions.Function3<Boolean, Boolean, Integer, Triple<Boolean, Boolean, Integer>>() {
            @Override
            public Triple<Boolean, Boolean, Integer> apply(Boolean hasFilters, Boolean isShowing, Integer id) {
                // The order is (hasFilters, isShowing, count); the subscriber below reorders it
                // for updateToolbarActions.
                return new Triple<>(hasFilters, isShowing, id);
            }
        });
        // Throws if combineLatest returned null; the string is only the failure message.
        Intrinsics.checkNotNullExpressionValue(toolbarState, "combineLatest(\n         \u2026ectedCount)\n            }");

        addDisposable(
                ViewUtilsKt.subscribeObservableOnNextOrError(toolbarState, new Function1<Triple<? extends Boolean, ? extends Boolean, ? extends Integer>, Unit>() {
                    @Override
                    public Unit invoke(Triple<? extends Boolean, ? extends Boolean, ? extends Integer> it) {
                        // Passes the second value as isShowingFilters and the first as hasFilters.
                        updateToolbarActions(it.getSecond(), it.getFirst(), it.getThird());
                        return Unit.INSTANCE;
                    }
                }, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        throwable.printStackTrace();
                        return Unit.INSTANCE;
                    }
                })
        );

        // The progress bar follows the loading flag. This subscription passes no error handler.
        addDisposable(
                ViewUtilsKt.subscribeObservableOnNext(((PreOrderMenuCategoriesPresenter)getPresenter()).isLoading(), new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isLoading) {
                        ProgressBar progressBar = binding.progressBar;
                        ViewUtilsKt.setVisible(progressBar, isLoading);
                        return Unit.INSTANCE;
                    }
                })
        );

        // The placeholder is recomputed whenever the menu, the selected filters or the loading
        // flag changes, after each has emitted once.
        Observable<Triple<Boolean, Boolean, Boolean>> placeholderState = Observable.combineLatest(((PreOrderMenuCategoriesPresenter)getPresenter()).getMenuItems(), ((PreOrderMenuCategoriesPresenter)getPresenter()).getSelectedCategories(), ((PreOrderMenuCategoriesPresenter)getPresenter()).isLoading(),
                new io.reactivex.functions.Function3<List<? extends MenuCategoryGroup>, List<? extends SelectedFilter>, Boolean, Triple<Boolean, Boolean, Boolean>>() {
                    public Triple<Boolean, Boolean, Boolean> apply(List<? extends MenuCategoryGroup> menu, List<? extends SelectedFilter> filters, Boolean isLoading) {
                        // For example, an empty menu with one filter selected while loaded gives
                        // (true, true, false), which shows the text explaining the emptiness comes
                        // from the filters.
                        return new Triple<>(menu.isEmpty(), !filters.isEmpty(), isLoading);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(placeholderState, "combineLatest(\n         \u2026g\n            )\n        }");

        addDisposable(
                ViewUtilsKt.subscribeObservableOnNextOrError(placeholderState, new Function1<Triple<? extends Boolean, ? extends Boolean, ? extends Boolean>, Unit>() {
                    @Override
                    public Unit invoke(Triple<? extends Boolean, ? extends Boolean, ? extends Boolean> it) {
                        updatePlaceholder(it.getFirst(), it.getSecond(), it.getThird());
                        return Unit.INSTANCE;
                    }
                }, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        throwable.printStackTrace();
                        return Unit.INSTANCE;
                    }
                })
        );

        // Repeated values are dropped, so setFiltersVisible runs once per real toggle. The initial
        // false runs it once on setup, which leaves the panel hidden.
        Observable<Boolean> filtersVisibility = showFilters.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(filtersVisibility, "showFilters.distinctUntilChanged()");


        addDisposable(
                ViewUtilsKt.subscribeObservableOnNextOrError(filtersVisibility, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean it) {
                        setFiltersVisible(it);
                        return Unit.INSTANCE;
                    }
                }, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        throwable.printStackTrace();
                        return Unit.INSTANCE;
                    }
                })
        );
    }
}
