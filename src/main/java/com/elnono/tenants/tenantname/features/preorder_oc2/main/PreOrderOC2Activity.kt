/*
 * Hosts the ordering flow. It builds launch intents, starts the presenter from saved state or
 * intent extras, and replaces the fragment in the container each time the presenter's navigation
 * stream emits. The public methods bindLayout, setupToolbar and setupFilters connect a given
 * header, toolbar and filter sheet to presenter and use-case streams. Each of them first clears
 * its own disposable group, and all those groups sit inside one root composite that is disposed in
 * onDestroy. Back presses go first to fragments, then to the presenter's stack, and last to a
 * close prompt.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.RecyclerView
import animation.ViewAnimations
import app.navigation.BackHandler
import app.base3.BasePresenterFragment
import preorder.basket.SimpleBasketFragment
import app.preorder2.PreOrderMenuCategoriesFragment
import app.databinding.ActivityPreorderBinding
import app.databinding.FilterSheetBinding
import app.databinding.OrderCheckoutToolbarBinding
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase
import com.dorvono.peppersdk.model.order.OrderScenario
import com.theporter.app.R
import app.core.AnalyticsTracker
import app.core.AppResources
import app.core.Logger
import app.core.TenantSettingsRepository
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import app.listrows.FilterGroupAdapter
import app.config.Placeholder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import app.hilt.fragment.PreOrderMainFragment
import app.basket.FilterType
import app.basket.FocusAction
import app.basket.PreorderUtils
import app.basket.TimeSlot
import app.checkout.PreOrderCheckoutFragment
import app.preorder.PreOrderBaseActivity
import app.preorder.PreOrderNavigation
import app.preorder.PreOrderPresenter
import app.preorder.PreOrderView
import app.favourites.ProductDetailsOc2Fragment
import preorder.menu.PreOrderMenuSearchFragment
import app.schedule.TimeSlotPickerFragment
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import app.core.optional.Optional
import app.core.optional.setVisible
import utils.subscribeObservableOnNext
import utils.subscribeObservableOnNextOrError
import java.util.concurrent.atomic.AtomicBoolean

class PreOrderOC2Activity
: PreOrderBaseActivity<PreOrderView, PreOrderPresenter, ActivityPreorderBinding>(), PreOrderView {
    companion object {
        /**
         * Bundles the launch arguments under the same keys that onCreate reads back. Scenario
         * defaults to PREORDER and every optional argument defaults to null, so null extras are
         * still put into the intent.
         */
        fun createIntent(context: Context,
                         scenario: OrderScenario = OrderScenario.PREORDER,
                         location: String,
                         tableId: String? = null,
                         deliveryLocation: String? = null,
                         orderUid: String? = null,
                         focusAction: FocusAction? = null): Intent {
            return Intent(context, PreOrderOC2Activity::class.java).apply {
                // Location is the only argument onCreate casts to a non-null String, so every
                // start helper must supply it.
                putExtra("location", location)
                putExtra("mode", scenario)
                putExtra("tableId", tableId)
                putExtra("deliveryLocation", deliveryLocation)
                putExtra("order_id", orderUid)
                putExtra("focusAction", focusAction)
            }
        }

        /**
         * Starts an order-to-table session for an existing order uid, with no delivery location
         * and no focus action.
         */
        fun startOrderToTable(context: Context, locationId: String, tableId: String?, orderUid: String?) {
            context.startActivity(createIntent(context,
                OrderScenario.ORDER_TO_TABLE,
                locationId,
                tableId,
                null,
                orderUid,
                null))
        }

        /**
         * Same scenario as startOrderToTable, but carries a delivery location and focus action
         * instead of an order uid.
         */
        fun startOrderToTableWithFocus(context: Context,
                                       locationId: String,
                                       tableId: String?,
                                       deliveryLocation: String?,
                                       focusAction: FocusAction?) {
            context.startActivity(createIntent(context,
                OrderScenario.ORDER_TO_TABLE,
                locationId,
                tableId,
                deliveryLocation,
                null,
                focusAction))
        }

        /**
         * Starts a plain preorder, with no table, delivery location or order uid.
         */
        fun startPreOrder(context: Context, locationId: String, focusAction: FocusAction?) {
            context.startActivity(createIntent(context,
                OrderScenario.PREORDER,
                locationId,
                null,
                null,
                null,
                focusAction))
        }
    }

    override fun getScreenName() = "PreOrderOC2Activity"

    override fun createView() = this

    override fun getLayoutRes(): Int =
        R.id.fragmentContainer

    // Root disposable: the three child composites below add themselves here on construction, so
    // the single dispose in onDestroy ends every subscription made by this activity.
    private val subscriptions = CompositeDisposable()

    // Cleared at the start of each bindLayout call, so rebinding a new header drops the previous
    // header's location and pickup-time subscriptions instead of stacking them.
    private val layoutDisposables = CompositeDisposable().also { subscriptions.add(it) }

    private val filtersDisposables = CompositeDisposable().also { subscriptions.add(it) }

    private val toolbarDisposables = CompositeDisposable().also { subscriptions.add(it) }

    lateinit var preOrderUseCase: PreOrderUseCase

    lateinit var resourceManager: AppResources

    lateinit var configDataManager: TenantSettingsRepository

    // Created on first use in setupFilters and then reused across filter sheets. Each row callback
    // destructures into filter type, type and value and goes through onFocusAction.
    private val filtersAdapter: FilterGroupAdapter by lazy {
        FilterGroupAdapter(uiDecorator) { (filterType, type, value) ->
            onFocusAction(filterType, type, value)
        }.apply { setHasStableIds(true) }
    }

    // Cache of fragments by navigation key, so returning to a screen still on the presenter's
    // stack reuses its fragment instance. Lookups depend on PreOrderNavigation key equality.
    private val fragmentsByNav = mutableMapOf<PreOrderNavigation, BasePresenterFragment<*, *, *>>()

    override fun getBindingInflater(): (LayoutInflater) -> ActivityPreorderBinding = ActivityPreorderBinding::inflate

    override fun initViews() {}

    override fun hideLoader() {}

    override fun onBackPressed() {
        // any stops at the first fragment whose handleBack returns true, so later fragments are
        // not asked. Fragments that are not BackHandlers count as not handling it.
        val allowBack = supportFragmentManager.fragments.any { fr ->
            (fr as? BackHandler)?.handleBack() == true
        }
        // Back only opens the close prompt when no fragment handled it and the presenter had no
        // screen to pop; super.onBackPressed is never called, so the activity finishes only through
        // the prompt's second button.
        if (!allowBack && !presenter.navigateBack()) {
            showCloseConfirmDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over intent extras. With neither, the activity finishes
        // without starting the presenter. super.onCreate has already run at that point.
        val args = savedInstanceState ?: intent.extras ?: run {
            finish()
            return
        }

        // The location cast throws if the key is missing. The mode must deserialize to an
        // OrderScenario.
        presenter.start(args.getString("location") as String,
            args.getSerializable("mode") as OrderScenario,
            args.getString("tableId"),
            args.getString("deliveryLocation"),
            args.getString("order_id"),
            args.getParcelable<FocusAction>("focusAction"))
        // Every navigation emission drives navigateTo. Errors are only logged, and after an error
        // the stream stops delivering screen changes.
        subscriptions += subscribeObservableOnNextOrError(presenter.observeNavigation(),
            { navigateTo(it) }, { Logger.INSTANCE.logError("Error during order screen change", it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the root also disposes the layout, filter and toolbar composites, because each
        // was added to it.
        subscriptions.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // blockingFirst waits on the calling thread until the presenter's location stream emits.
        // Order id and focus action are not saved, so after recreation onCreate reads them as
        // null.
        outState.putSerializable("location", presenter.observeLocation().blockingFirst().id)
        outState.putSerializable("mode", presenter.getCurrentScenario())
        outState.putString("tableId", presenter.getTableId())
        outState.putString("deliveryLocation", presenter.getDeliveryLocation())
        super.onSaveInstanceState(outState)
    }

    override fun showLoader() {
        // Despite its name, this shows the ordering-disabled dialog with an OK button rather than
        // a progress indicator.
        showDialog(CustomDialog.newInstance(DialogType.DIALOG_ORDERING_DISABLED).apply {
            setButtonOneTextValue(resourceManager.getString(R.string.button_ok))
        })
    }

    override fun showScenario(orderScenario: OrderScenario) {
        // Only the two closed-location warnings are shown. For any other scenario the else branch
        // returns from the function, so no dialog is created.
        showDialog(when (orderScenario) {
            OrderScenario.ORDER_TO_TABLE -> CustomDialog.newInstance(DialogType.DIALOG_OTT_LOCATION_CLOSED_WARNING)
            OrderScenario.PREORDER -> CustomDialog.newInstance(DialogType.DIALOG_PREORDER_LOCATION_CLOSED_WARNING)
            else -> return
        }.apply {
            setButtonOneTextValue(resourceManager.getString(R.string.button_ok))
            setButtonTwoSuppressed(true)
        })
    }

    override fun showMessage3(message: String) {
        // Not cancelable: the only way out is button one, which finishes the activity.
        showDialog(CustomDialog.newInstance(DialogType.DIALOG_REST_ERROR, message).apply {
            setButtonOneListener { finish() }
            isCancelable = false
        })
    }

    override fun dismissDialog() {
        // Shows the focused-product-unavailable dialog rather than dismissing anything.
        showDialog(CustomDialog.newInstance(DialogType.DIALOG_FOCUSED_PRODUCT_UNAVAILABLE))
    }

    override fun showEmptyState() {
        showDialog(CustomDialog.newInstance(DialogType.DIALOG_PREORDER_BASKET_INVALIDATED))
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    fun navigateTo(navigation: PreOrderNavigation) {
        // Checkout ends the activity with its exit transition instead of showing a fragment.
        if (navigation == PreOrderNavigation.Checkout.INSTANCE) {
            finishAfterTransition()
            return
        }
        val backStack = presenter.observeNavigationStack().blockingFirst()
        // Prunes cached fragments whose keys are no longer on the presenter's stack. As a result,
        // a popped screen gets a fresh fragment if it is visited again.
        fragmentsByNav.keys.filter { key -> !backStack.contains(key) }.forEach { fragmentsByNav.remove(it) }
        val sharedElements = mutableListOf<Pair<View, String>>()
        val next = when {
            // A cached fragment is reused as-is and gets no shared elements, because the branches
            // that add them only run for new fragments.
            fragmentsByNav.containsKey(navigation) -> fragmentsByNav[navigation]!!
            navigation is PreOrderNavigation.Menu -> PreOrderMainFragment.Factory.newInstance(
                navigation.categoryGroup,
                navigation.isSingleCategoryGroup)
            navigation is PreOrderNavigation.Dismiss -> PreOrderMenuCategoriesFragment()
            // Opens the search fragment. If the toolbar's secondary button exists and has a
            // transition name, it is shared into the search screen with a fade both ways.
            navigation is PreOrderNavigation.Retry -> {
                val search = PreOrderMenuSearchFragment()
                findViewById<View>(R.id.actionToolbarSecondaryBtn)?.also { toolbarCloseBtn ->
                    toolbarCloseBtn.transitionName?.let { transitionName ->
                        search.sharedElementEnterTransition = Fade()
                        search.sharedElementReturnTransition = Fade()
                        sharedElements.add(toolbarCloseBtn to transitionName)
                    }
                }
                search
            }
            navigation is PreOrderNavigation.Back -> PreOrderCheckoutFragment()
            navigation is PreOrderNavigation.Home -> SimpleBasketFragment()
            // Shared-element transitions are set only when both the image and text views are
            // present. A view whose transition name is null or blank is left out of the shared
            // pair, while the other one still animates.
            navigation is PreOrderNavigation.ProductDetails -> ProductDetailsOc2Fragment.Factory.newInstance(navigation.product,
                navigation.showVariantsIfAvailable).also { fragment ->
                val productImageView = navigation.productImageView?.take()
                val productTextView = navigation.productTextView?.take()
                if (productImageView != null && productTextView != null) {
                    fragment.sharedElementEnterTransition = TransitionInflater.from(this)
                        .inflateTransition(R.transition.product_details_transition)
                    fragment.sharedElementReturnTransition = TransitionInflater.from(this)
                        .inflateTransition(R.transition.product_details_transition)

                    productImageView.transitionName?.takeIf { it.isNotBlank() }?.let { name ->
                        sharedElements.add(productImageView to productImageView.transitionName)
                    }
                    productTextView.transitionName?.takeIf { it.isNotBlank() }?.let { name ->
                        sharedElements.add(productTextView to productTextView.transitionName)
                    }
                }
            }
            else -> throw IllegalArgumentException("Unsupported nav class")
        }

        // New and reused fragments alike get a bottom slide on the listed content containers plus
        // a bounds change on the header container. Ordering 0 runs both together.
        next.enterTransition = TransitionSet()
            .addTransition(Slide(Gravity.BOTTOM)
                .addTarget(R.id.contentContainer)
                .addTarget(R.id.buttonsContainer)
                .addTarget(R.id.checkoutContentContainer))
            .addTransition(ChangeBounds().addTarget(R.id.incPreOrderHeaderContainer)).setOrdering(0)
        supportFragmentManager.beginTransaction().apply {
            // Reordering is allowed so the fragment manager can optimize the replace, which
            // fragment shared-element transitions need.
            setReorderingAllowed(true)
            sharedElements.forEach { (view, name) ->
                addSharedElement(view, name)
            }
        }.replace(R.id.fragmentContainer, next, next.getScreenName()).commit()

        // Stored after the commit so the next navigation to an equal key reuses this instance
        // while it stays on the stack.
        fragmentsByNav[navigation] = next
    }

    private fun onFocusAction(filterType: FilterType, type: String, value: String) {
        // The filter tick is tracked before the selection is forwarded to the presenter.
        AnalyticsTracker.instance.trackPreorderFilterTicked(filterType.name, type, value)
        presenter.selectFilter(filterType, type, value)
    }

    fun setupToolbar(toolbar: Toolbar?) {
        // Clearing first means a second toolbar setup stops icon updates for the previous toolbar.
        toolbarDisposables.clear()

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        uiDecorator.applyToolbarStyle(toolbar)

        toolbar?.elevation = 0f

        // Switch the navigation icon between close and back
        toolbarDisposables += subscribeObservableOnNext(presenter.observeShowCloseIcon(), { isPreOrderAvailable ->
            val btnIcon =
                if (isPreOrderAvailable) resourceManager.getDrawable(R.drawable.ic_close) else resourceManager.getDrawable(
                    R.drawable.ic_arrow_back_white)
            // A true emission shows the close icon and false shows the back arrow. Both are tinted
            // the same way, and a null toolbar is skipped.
            toolbar?.navigationIcon = uiDecorator.tintDrawable(btnIcon)
        })
    }

    fun setupFilters(incFiltersBinding: FilterSheetBinding, incHeaderBinding: OrderCheckoutToolbarBinding?) {
        // Drops the previous sheet's filter subscriptions, while the shared adapter is reattached
        // to the new list.
        filtersDisposables.clear()
        incFiltersBinding.filtersRv.adapter = filtersAdapter
        uiDecorator.applyTextStyle(incFiltersBinding.clearAllFiltersBtn)

        incFiltersBinding.clearAllFiltersBtn.setOnClickListener { presenter.clearFilters() }

        filtersDisposables += subscribeObservableOnNextOrError(presenter.observeFilterGroups(), { filterGroups ->
            filtersAdapter.submitList(filterGroups)
            // Clear-all is shown only while at least one group has the TAG filter type. Groups of
            // other types alone keep it hidden.
            incFiltersBinding.clearAllFiltersBtn.setVisible(filterGroups.any { filterGroup ->
                filterGroup.filterType == FilterType.TAG
            })
        }, {
            Logger.INSTANCE.logError("Failed to submit order filters", it)
        })
        filtersDisposables += subscribeObservableOnNextOrError(presenter.observeSelectedFilters(), { selectedFilters ->
            filtersAdapter.setGroups(selectedFilters)
        }, {
            Logger.INSTANCE.logError("Failed to set order selected filters", it)
        })

        // Workaround to calculate closest parent height to set filters maxHeight
        getBinding().root.post {
            // 70 % hard cap
            incFiltersBinding.filtersContainer.setMaxHeight((getBinding().fragmentContainer.height * 0.7).toInt())
        }

        // Without a header binding, no scroll listener is added and the toolbar elevation stays as
        // it is.
        if (incHeaderBinding != null) {
            incFiltersBinding.filtersRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val verticalScrollOffset = incFiltersBinding.filtersRv.computeVerticalScrollOffset()
                    // The animation starts only at the transitions: raising happens when the list
                    // leaves the top while elevation is exactly 0, and lowering happens on return
                    // to offset 0. Repeated scroll events in between start nothing.
                    if (verticalScrollOffset > 0) {
                        if (incHeaderBinding.toolbar.elevation == 0f) {
                            ViewAnimations.animateElevation(incHeaderBinding.toolbar,
                                incHeaderBinding.toolbar.elevation,
                                resourceManager.getDimensionSize(R.dimen.default_elevation_raised),
                                200)
                        }
                    } else if (incHeaderBinding.toolbar.elevation != 0f) {
                        ViewAnimations.animateElevation(incHeaderBinding.toolbar,
                            incHeaderBinding.toolbar.elevation,
                            0f,
                            200)
                    }
                }
            })
        }

        // Once attached, drop the scroll listeners and the adapter when the list is detached again
        incFiltersBinding.filtersRv.doOnAttach {
            incFiltersBinding.filtersRv.doOnDetach { view ->
                incFiltersBinding.filtersRv.clearOnScrollListeners()
                (view as? RecyclerView)?.adapter = null
            }
        }
    }

    fun bindLayout(layout: OrderCheckoutToolbarBinding) {
        // Only layout subscriptions are cleared here. setupToolbar then clears and rebuilds the
        // toolbar group itself.
        layoutDisposables.clear()

        setupToolbar(layout.toolbar)
        uiDecorator.applyIconTint(layout.actionToolbarBtn)
        uiDecorator.applyIconTint(layout.actionToolbarSecondaryBtn)
        uiDecorator.applyTitleStyle(layout.locationNameTv)
        uiDecorator.applyTitleStyle(layout.tableNumberTv)

        layoutDisposables += subscribeObservableOnNext(presenter.observeLocation(), { location ->
            layout.locationNameTv.text = location.title
        })

        val scenario = presenter.getOrderScenario()
        layout.tableNumberTv.apply tableNumber@{
            when {
                // The table number is shown only for ORDER_TO_TABLE with a non-blank table id. For
                // example, a table id of "  " hides the label and clears its text.
                scenario != OrderScenario.ORDER_TO_TABLE || presenter.getTableId().isNullOrBlank() -> {
                    this@tableNumber.setVisible(false)
                    text = null
                }
                else -> {
                    this@tableNumber.setVisible(true)
                    text = getString(R.string.label_table_number_placeholder,
                        Placeholder.Companion().tableNumber(presenter.getTableId().orEmpty()))
                }
            }
        }
        // Only PREORDER shows the pickup-time button, and every other scenario hides it.
        when (scenario) {
            OrderScenario.PREORDER -> {
                with(layout.pickupTimeTv) {
                    val icon = resourceManager.getDrawable(R.drawable.ic_access_time_white)
                    setCompoundDrawablesWithIntrinsicBounds(uiDecorator.tintDrawable(icon), null, null, null)
                    uiDecorator.applyTextStyle(this)
                    setBold(true)
                    setOnClickListener { showTimeSlotPicker() }

                    // Initial state
                    this.setVisible(true)
                    text = resourceManager.getString(R.string.preorder_timeslot_picker_no_current)

                    // Update dynamically
                    layoutDisposables += subscribeObservableOnNextOrError(
                        Observable.combineLatest(preOrderUseCase.selectedTimeSlot(),
                            preOrderUseCase.timeSlots(),
                            BiFunction<Optional<TimeSlot>, List<*>, String> { selectedSlotOptional, _ ->
                                when {
                                    // combineLatest emits only after both sources have emitted,
                                    // then on every change to either. The time-slot list value is
                                    // ignored and only triggers reformatting. With no selected
                                    // slot, the label falls back to the no-current text.
                                    selectedSlotOptional.isPresent -> PreorderUtils.formatPreorderStatus(
                                        selectedSlotOptional.value,
                                        resourceManager,
                                        configDataManager,
                                        preOrderUseCase.getTimeSlotConfig())
                                    else -> resourceManager.getString(R.string.preorder_timeslot_picker_no_current)
                                }
                            }), { displayText ->
                        if (displayText.isNullOrBlank()) {
                            // A blank formatted status hides the button entirely rather than
                            // showing empty text.
                            text = null
                            this.setVisible(false)
                        } else {
                            this.setVisible(true)
                            text = displayText
                        }
                    }, { errorThrowable ->
                        Logger.INSTANCE.logError("Failed to set pickup time text", errorThrowable)
                    })
                }
            }

            else -> layout.pickupTimeTv.setVisible(false)
        }
    }

    fun showTimeSlotPicker() {
        // A missing subject value ends the call silently, before the opened event is tracked. With
        // no slot chosen yet (a cleared basket), the picker opens on the slot it centres.
        val selectedSlotOptional = preOrderUseCase.selectedTimeSlot().getValue() ?: return
        val selectedSlot = selectedSlotOptional.value
        // The picker slot list may include an ASAP entry, and a missing value ends the call before
        // tracking.
        val asapSlotIncluded = preOrderUseCase.pickerTimeSlots().getValue() ?: return

        AnalyticsTracker.instance.trackOrderTimeslotButtonTapped()

        // The tap is tracked even when there is one slot or none, but the picker only opens when
        // there is a choice. The callback tracks whether the first slot was picked before
        // selecting it.
        if (asapSlotIncluded.size > 1) {
            TimeSlotPickerFragment.newInstance(selectedSlot,
                asapSlotIncluded,
                preOrderUseCase.getTimeSlotConfig(),
                onSlotPickedCallback = { timeSlot ->
                    AnalyticsTracker.instance.trackOrderTimeslotPicked(timeSlot == TimeSlot.firstSlot)
                    preOrderUseCase.selectTimeSlot(timeSlot)
                }).show(supportFragmentManager, "TimeSlotPickerFragment")
        }
    }

    private fun showCloseConfirmDialog() {
        val dialog = CustomDialog.newInstance(DialogType.DIALOG_CLOSE_PREORDER_PROMPT)
        // Guard against firing both Cancel and Dismiss for the same Back press.
        val callbackFired = AtomicBoolean(false)
        // Buttons, dismissal and cancellation share one flag, so exactly one of the cancel or
        // proceed events is tracked per prompt.
        dialog.setButtonOneListener {
            if (callbackFired.compareAndSet(false, true)) {
                AnalyticsTracker.instance.trackPreorderCancelCancelTapped()
            }
        }
        // finish runs even if the flag was already set, so proceeding always closes the activity.
        dialog.setButtonTwoListener {
            if (callbackFired.compareAndSet(false, true)) {
                AnalyticsTracker.instance.trackPreorderCancelProceedTapped()
            }
            finish()
        }
        dialog.setOnDismissCallback {
            if (callbackFired.compareAndSet(false, true)) {
                AnalyticsTracker.instance.trackPreorderCancelCancelTapped()
            }
        }
        dialog.setOnCancelCallback {
            if (callbackFired.compareAndSet(false, true)) {
                AnalyticsTracker.instance.trackPreorderCancelCancelTapped()
            }
        }
        // Dismissing the prompt by any path other than button two leaves the activity open.
        showDialog(dialog)
    }

}
