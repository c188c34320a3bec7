/*
 * Shows a searchable product list for pre-ordering, with a filter panel that slides in and a
 * button that leads to the basket. Text typed into the search field goes to the presenter's
 * search. The presenter's result, filter, hierarchy, loading and order streams are combined in
 * setupViews and drive the list, toolbar, placeholder and basket button. One BehaviorSubject
 * records whether the filter panel is open; back handling, the overlay, the toolbar button and
 * search focus all write to it, and its changes switch the toolbar mode and animate the panel.
 * When a shared element enter transition is set, the search card stays hidden until that
 * transition ends and is then revealed.
 */
package preorder.menu

import app.base.RecommendationView
import app.core.AnalyticsTracker
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.basket.RecentOrder
import app.databinding.OrderMenuSearchBinding
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity
import com.theporter.app.R
import app.core.optional.addTextChangeListener
import app.core.optional.withAlphaComponent
import app.core.optional.dpToPx
import app.core.optional.hideKeyboard
import app.core.optional.hideViewKeyboard
import app.core.optional.isViewLaidOut
import androidx.core.view.isVisible
import app.core.optional.setOnDoneListener
import app.core.optional.setVisible
import app.core.optional.showViewKeyboard
import app.core.optional.subscribeObservableOnNext
import app.core.optional.subscribeObservableOnNextOrError
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.listrows.DividerDecoration
import app.listrows.MenuAdapter
import app.listrows.SwipeCallbackAdapter
import app.navigation.BackHandler
import app.menu.product.Product
import app.util2.AnimationHelper
import app.util2.CurrencyFormatter

class PreOrderMenuSearchFragment :
    BaseHiltFragment<RecommendationView, PreOrderPresenterBase, OrderMenuSearchBinding>(),
    BackHandler {

    override fun getScreenName(): String = "PreOrderMenuSearchFragment"
    override fun getTitleKey(): String? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> OrderMenuSearchBinding =
        OrderMenuSearchBinding::inflate

    override fun getViewContract() = this

    /**
     * Starts false, so the panel begins closed and the combineLatest streams that include it get a
     * first value at once. Every open and close goes through onNext here rather than touching the
     * views directly.
     */
    private val showFiltersSubject = BehaviorSubject.createDefault(false)

    /**
     * Selecting a product hides the keyboard before adding the product to the cart, passing its
     * title and image views along. The two order callbacks do nothing here.
     */
    private val productListener = object : MenuAdapter.Listener {
        override fun onProductSelected(product: Product, productTitle: View, productImage: View) {
            activity?.hideKeyboard()
            presenter.addProductToCart(product, true, productTitle, productImage)
        }

        override fun onOrderSelected(order: RecentOrder) {}
        override fun onOrderAddToBasket(order: RecentOrder) {}
    }

    /**
     * Lazy, so one adapter instance is built on first use and shared by the RecyclerView and the
     * results subscription. Stable IDs let the list keep item views across submitList updates.
     */
    private val adapterLazy = lazy {
        MenuAdapter(uiDecorator, resourceManager, productListener)
            .apply {
                setHasStableIds(true)
            }
    }

    /**
     * Consumes the back press only while the filter panel is open, closing it. Otherwise it
     * returns false so the caller handles back as usual.
     */
    override fun handleBack(): Boolean {
        return if (showFiltersSubject.value == true) {
            showFiltersSubject.onNext(false)
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted so focus and the keyboard are requested once the field can take them. Every
        // resume reopens the keyboard on the search field.
        binding.searchEt.post {
            binding.searchEt.requestFocus()
            binding.searchEt.showViewKeyboard()
        }
    }

    /**
     * The lint suppression covers the touch listener below, which only reads ACTION_DOWN and
     * returns false, so touches still reach the views beneath it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        super.setupViews()
        (activity as? PreOrderOC2Activity)?.setupFilters(binding.preOrderFilters, null)

        binding.run {
            uiDecorator.applyIconTint(backBtn)
            uiDecorator.applyIconTint(actionToolbarBtn)

            uiDecorator.applyEditTextStyle(searchEt)
            uiDecorator.applyCardStyle(searchCardContainer)

            searchIv.imageTintList = ColorStateList.valueOf(uiDecorator.settings.tintColor)
            clearBtn.imageTintList = ColorStateList.valueOf(uiDecorator.settings.tintColor)

            // Each text change runs a presenter search with the whole text. The clear button fades
            // only when its visibility must flip: typing the first letter shows it, deleting the
            // last hides it, and other edits start no transition.
            searchEt.addTextChangeListener { search ->
                presenter.search(search.toString())

                if (clearBtn.isVisible != search.isNotEmpty()) {
                    TransitionManager.beginDelayedTransition(
                        clearBtn.parent as ViewGroup,
                        Fade().addTarget(clearBtn)
                    )
                    clearBtn.setVisible(search.isNotEmpty())
                }
            }

            // The done key only drops focus and hides the keyboard; the search itself already ran
            // on each text change.
            searchEt.setOnDoneListener {
                searchEt.clearFocus()
                searchEt.hideViewKeyboard()
            }

            // The overlay dims the content with the background colour at alpha 150 of 255 while
            // filters are open. Tapping it closes the panel.
            contentOverlay.setBackgroundColor(uiDecorator.settings.backgroundColor.withAlphaComponent(150))
            contentOverlay.setOnClickListener {
                if (showFiltersSubject.value == true) {
                    showFiltersSubject.onNext(false)
                }
            }

            // MENU ITEMS RECYCLERVIEW
            menuItemsRv.adapter = adapterLazy.value
            menuItemsRv.setHasFixedSize(true)
            // Keeps up to 10 off-screen item views before recycling them.
            menuItemsRv.setItemViewCacheSize(10)

            // Both gaps are 16 dp turned into whole pixels by dpToPx and toInt, then passed to the
            // divider decoration.
            val columnSpace = 16f.dpToPx(resources).toInt()
            val rowSpace = 16f.dpToPx(resources).toInt()

            val divider = DividerDecoration(
                requireContext(),
                uiDecorator.settings.dividerColor,
                columnSpace,
                rowSpace
            )

            menuItemsRv.addItemDecoration(divider)
            // Swiping a row removes that product through the presenter.
            SwipeCallbackAdapter(requireContext()) { product ->
                presenter.removeProduct(product)
            }.attachToRecyclerView(menuItemsRv)

            uiDecorator.applyStrokedCardStyle(contentContainer, false)

            // Takes the same route as a system back press rather than closing anything itself.
            backBtn.setOnClickListener {
                activity?.onBackPressed()
            }

            uiDecorator.applyTextStyle(placeholderTv)

            // The basket button starts hidden until the order state stream shows it. Tapping it
            // dismisses the parent.
            viewBasketButton.root.setVisible(false)
            viewBasketButton.root.setOnClickListener {
                presenter.dismissParent()
            }

            uiDecorator.applyCardItemStyle(viewBasketButton)

            // Setting empty text goes through the text listener, so search("") runs and the clear
            // button fades out.
            clearBtn.setOnClickListener {
                searchEt.setText("")
            }

            // Taps outside the search card close the keyboard
            touchInterceptor.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Only while the keyboard is open (isViewLaidOut measures the keyboard), so
                    // other touches are left alone here.
                    if (root.isViewLaidOut()) {
                        // Compares the touch's screen coordinates with the search card's visible
                        // rectangle on screen. A touch outside it hides the keyboard and drops
                        // focus. Returning false means the event is never consumed.
                        val bounds = Rect()
                        searchCardContainer.getGlobalVisibleRect(bounds)
                        if (!bounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            searchEt.hideViewKeyboard()
                            searchEt.clearFocus()
                        }
                    }
                }
                false
            }

            // Focusing the search field closes an open filter panel, so typing is never hidden
            // behind it.
            searchEt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && showFiltersSubject.value == true) {
                    showFiltersSubject.onNext(false)
                }
            }

            (placeholderContainer as? ViewGroup)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        }

        // Only set up when the screen was entered with a shared element transition; otherwise the
        // search card stays visible from the start.
        if (sharedElementEnterTransition != null) {
            setupSharedElementTransition()
        }

        // Each results list replaces the adapter's contents.
        addDisposable(
            presenter.observeMenuResults()
                .subscribe {
                    adapterLazy.value.submitList(it)
                }
        )

        // Toolbar button inputs are whether any filters exist, the hierarchy size used as the
        // badge count, and whether the panel is open, each with repeats dropped. combineLatest
        // emits only after all three have a value, then again on any change.
        addDisposable(
            Observable.combineLatest(
                presenter.observeFilters().map { it.isNotEmpty() }.distinctUntilChanged(),
                presenter.observeHierarchy().map { it.size }.distinctUntilChanged(),
                showFiltersSubject.distinctUntilChanged()
            ) { a, b, c -> Triple(a, b, c) }
                .subscribeObservableOnNext { (showBadgeFilters, badgeCount, applyMode) ->
                    updateFilterButton(
                        showBadgeFilters = showBadgeFilters,
                        badgeCount = badgeCount,
                        applyMode = applyMode
                    )
                }
        )

        // distinctUntilChanged ensures that equal repeated values start no new panel transition.
        addDisposable(
            showFiltersSubject
                .distinctUntilChanged()
                .subscribeObservableOnNext {
                    showFilterPanel(it)
                }
        )

        addDisposable(
            presenter.observeOrderState()
                .subscribeObservableOnNextOrError(
                    {
                        // The button shows when subtotal plus item count is above zero. For
                        // example, a subtotal of 0.0 with 0 items hides it, while any item or any
                        // price shows it. An error is printed and, as an Rx error, ends this
                        // subscription.
                        binding.viewBasketButton.root.setVisible(it.subtotalPrice + it.totalItemCount > 0.0)
                        binding.viewBasketButton.itemCount.text = it.totalItemCount.toString()
                        binding.viewBasketButton.totalValue.setText(CurrencyFormatter.formatRegionCurrency(resources, it.subtotalPrice))
                    },
                    { it.printStackTrace() }
                )
        )

        // Five inputs feed the spinner and placeholder: whether results are empty, whether a
        // search is allowed, whether the hierarchy is non-empty, loading, and panel open.
        addDisposable(
            Observable.combineLatest(
                presenter.observeMenuResults().map { it.isEmpty() },
                presenter.observeCanSearch(),
                presenter.observeHierarchy().map { it.isNotEmpty() },
                presenter.loadingSubject(),
                showFiltersSubject
            ) { a, b, c, d, e -> FilterState(a, b, c, d, e) }
                .subscribeObservableOnNext { state ->
                    updateLoadingState(
                        state.menuEmpty,
                        state.enoughForSearch,
                        state.filtersApplied,
                        state.loading,
                        state.showFilters
                    )
                }
        )
    }

    /**
     * Plain holder naming the five combined flags for updateLoadingState.
     */
    private class FilterState(
        val menuEmpty: Boolean,
        val enoughForSearch: Boolean,
        val filtersApplied: Boolean,
        val loading: Boolean,
        val showFilters: Boolean
    )

    /**
     * Cases are checked in order, so an open filter panel hides both the spinner and the
     * placeholder whatever the other flags are. No results while loading with search allowed shows
     * the spinner. No results, not loading, with search allowed shows the placeholder, worded by
     * filtersApplied. Anything else, including present results or a search not allowed, hides
     * both.
     */
    private fun updateLoadingState(
        menuEmpty: Boolean,
        enoughForSearch: Boolean,
        filtersApplied: Boolean,
        loading: Boolean,
        showFilters: Boolean
    ) {
        binding.run {
            when {
                showFilters -> {
                    progressBar.setVisible(false)
                    placeholderContainer.setVisible(false)
                    placeholderTv.text = null
                }
                menuEmpty && loading && enoughForSearch -> {
                    progressBar.setVisible(true)
                    placeholderContainer.setVisible(false)
                    placeholderTv.text = null
                }
                menuEmpty && enoughForSearch -> {
                    progressBar.setVisible(false)
                    placeholderContainer.setVisible(true)
                    placeholderTv.text =
                        if (filtersApplied) resourceManager.getString(R.string.preorder_menu_search_no_results_w_filters_placeholder)
                        else resourceManager.getString(R.string.preorder_menu_search_no_results_placeholder)
                }
                else -> {
                    progressBar.setVisible(false)
                    placeholderContainer.setVisible(false)
                    placeholderTv.text = null
                }
            }
        }
    }

    /**
     * With the panel closed, the button shows only if filters exist, logs analytics and opens the
     * panel, and its badge shows the hierarchy size. With the panel open, it is always visible as
     * a done action that closes the panel, with the badge at zero. The click listener is replaced
     * on every call.
     */
    private fun updateFilterButton(
        showBadgeFilters: Boolean,
        badgeCount: Int,
        applyMode: Boolean
    ) {
        binding.run {
            when {
                !applyMode -> {
                    actionToolbarBtn.setVisible(showBadgeFilters)
                    actionToolbarBtn.setImageResource(R.drawable.ic_filter_list_white)
                    actionToolbarBtn.setOnClickListener {
                        AnalyticsTracker.trackMenuSearchFiltersTapped()
                        showFiltersSubject.onNext(true)
                    }
                    actionToolbarBtn.contentDescription = "Show Filters"
                    actionToolbarBtn.setBadgeCount(badgeCount)
                }
                applyMode -> {
                    actionToolbarBtn.setVisible(true)
                    actionToolbarBtn.setImageResource(R.drawable.ic_done_white)
                    actionToolbarBtn.setOnClickListener {
                        showFiltersSubject.onNext(false)
                    }
                    actionToolbarBtn.contentDescription = "Apply Filters"
                    actionToolbarBtn.setBadgeCount(0)
                }
            }
        }
    }

    /**
     * Animates the panel's opening or closing inside contentContainer with bounds and fade
     * changes, leaving out the filter list and its children. beginDelayedTransition must come
     * before the visibility changes so it captures them.
     */
    private fun showFilterPanel(show: Boolean) {
        TransitionManager.beginDelayedTransition(
            binding.contentContainer,
            TransitionSet()
                .addTransition(ChangeBounds())
                .addTransition(Fade())
                .excludeTarget(binding.preOrderFilters.filtersRv, true)
                .excludeChildren(binding.preOrderFilters.filtersRv, true)
        )

        binding.contentOverlay.setVisible(show)
        binding.preOrderFilters.filtersContainer.setVisible(show)

        if (show) {
            // Opening slides the basket button down by the root height minus its top, so its top
            // meets the root's bottom edge. For example, a root of 800 px and a top of 720 px give
            // 80 px. Closing returns it to 0.
            binding.viewBasketButton.root.animate().translationY(binding.root.height.toFloat() - binding.viewBasketButton.root.top).start()
        } else {
            binding.viewBasketButton.root.animate().translationY(0f).start()
        }
    }

    /****** ANIMATION AFTER SHARED ELEMENT TRANSITION TO SEARCH ******/
    private fun setupSharedElementTransition() {
        // If the enter transition is not an androidx Transition, the cast yields null and no
        // listener is added, so the card is never hidden.
        val sharedTransition = sharedElementEnterTransition as? Transition
        sharedTransition?.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                binding.searchCardContainer.visibility = View.INVISIBLE
            }

            override fun onTransitionEnd(transition: Transition) {
                revealSearchCard()
            }
        })
    }

    /**
     * The reveal centre is the middle of the search icon placeholder horizontally and half the
     * card height vertically. For example, a placeholder with left 24 and width 48 gives x = 72.
     */
    private fun revealSearchCard() {
        binding.searchCardContainer.visibility = View.VISIBLE
        AnimationHelper.createCircularReveal(
            binding.searchCardContainer,
            (binding.searchIvPlaceholder.left + (binding.searchIvPlaceholder.width / 2)),
            binding.searchCardContainer.height / 2,
        ).start()
    }
}
