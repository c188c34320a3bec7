package com.elnono.tenants.tenantname.features.preorder_oc2.model

import app.api.service.PepperApiRepository
import app.basket.BasketAward
import app.basket.BasketInfo
import app.basket.BasketStore
import app.basket.CategoryProducts
import app.basket.FilterType
import app.basket.MenuCategoryGroup
import app.basket.MenuFilterGroup
import app.basket.MenuProcessor
import app.basket.MenuSection
import app.basket.OrderNote
import app.basket.OrderState
import app.basket.PreorderUtils
import app.basket.RecentOrder
import app.basket.SelectedFilter
import app.basket.TimeSlot
import app.auth.TokenService
import app.core.TenantSettingsRepository
import app.core.optional.Optional
import app.menu.product.Product
import app.threeds.ThreeDSAuthManager
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.menu.MenuV4
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.dorvono.peppersdk.model.order.OrderScenario
import com.dorvono.peppersdk.model.order.OrderTotals
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Adjustment
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.dorvono.peppersdk.model.order.OrderV4Payment
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData
import com.dorvono.peppersdk.model.users.Tip
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager
import io.reactivex.functions.BiFunction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/** How many recent orders the menu offers again. */
private const val RECENT_ORDERS = 3

/**
 * One ordering journey (pre-order or order to table) at one location: the menu and its filters,
 * the basket priced by the server, the pickup time slots, recommendations and the errors the
 * screens show. Started by the ordering host and shared by its screens and checkout.
 */
@Singleton
class PreOrderUseCase @Inject constructor(
    private val repository: PepperApiRepository,
    private val configDataManager: TenantSettingsRepository,
    private val googlePayManager: Provider<GooglePayManager>,
    private val payByBankManager: Provider<TokenService>,
    private val threeDSAuthManager: Provider<ThreeDSAuthManager>
) {

    sealed class JourneyError(message: String? = null) : RuntimeException(message) {
        class FatalError(message: String?) : JourneyError(message)
        class GeneralError(message: String?) : JourneyError(message)
        class BasketCalculationError(message: String?, val isCritical: Boolean, val isFatal: Boolean) : JourneyError(message)
        class TimeSlotNotAvailableError : JourneyError()
        class PreOrderNoTimeSlotsError : JourneyError()
        class OTTLocationClosedError : JourneyError()
        class OrderingDisabledError : JourneyError()
        class FocusedProductNotAvailableError : JourneyError()
        class BasketInvalidatedError : JourneyError()
    }

    enum class BasketInvalidationStatus { RESULT_NO_CHANGES, RESULT_CHANGED, RESULT_ERROR }

    /** A recommendation asked for after a product was added; handled once it has been shown. */
    data class PreOrderState(
        val triggerProduct: Product,
        val recommendation: ProductRecommendation,
        val recommendedProduct: Product?,
        val isHandled: Boolean
    )

    private var disposables = CompositeDisposable()

    var locationId: String? = null
        private set
    private var scenario: OrderScenario = OrderScenario.PREORDER
    var tableNumber: String? = null
        private set
    var tableId: String? = null
        private set
    private var openOrderId: String? = null

    private val locationSubject = BehaviorSubject.create<Location>()
    private val menuSubject = BehaviorSubject.create<List<CategoryProducts>>()
    private val categoryGroupsSubject = BehaviorSubject.create<Map<String, MenuCategoryGroup>>()
    private val filterGroupsSubject = BehaviorSubject.createDefault<List<MenuFilterGroup>>(emptyList())
    val selectedFiltersSubject: BehaviorSubject<List<SelectedFilter>> = BehaviorSubject.createDefault(emptyList())
    private val basket = BasketStore()
    private val orderSubject = BehaviorSubject.create<OrderV4>()
    private val orderNotesSubject = BehaviorSubject.createDefault<List<OrderNote>>(emptyList())
    private val timeSlotsSubject = BehaviorSubject.createDefault<List<TimeSlot>>(emptyList())
    private val pickerTimeSlotsSubject = BehaviorSubject.createDefault<List<TimeSlot>>(emptyList())
    val selectedTimeSlot: BehaviorSubject<Optional<TimeSlot>> = BehaviorSubject.createDefault(Optional.empty())
    private val journeyErrors = PublishSubject.create<JourneyError>()
    private val recommendationRequests = BehaviorSubject.create<PreOrderState>()
    private val invalidationStatus = BehaviorSubject.create<BasketInvalidationStatus>()
    private val menuRefreshed = BehaviorSubject.create<Boolean>()
    private val noteSubject = BehaviorSubject.createDefault("")
    private val recentOrdersSubject = BehaviorSubject.createDefault<List<RecentOrder>>(emptyList())

    val noInternetError: String = "No internet connection"

    // region journey

    fun start(locationId: String, mode: OrderScenario, tableNumber: String?, tableId: String?, openOrderId: String?) {
        if (this.locationId != locationId || scenario != mode) {
            basket.clear()
            selectedFiltersSubject.onNext(emptyList())
            selectedTimeSlot.onNext(Optional.empty())
            recentOrdersSubject.onNext(emptyList())
        }
        this.locationId = locationId
        this.scenario = mode
        this.tableNumber = tableNumber
        this.tableId = tableId
        this.openOrderId = openOrderId
        loadData()
    }

    /** Loads the location, its menu for the scenario and, for a pre-order, the pickup slots. */
    fun loadData() {
        val location = locationId ?: return
        disposables.add(repository.getLocation(location, null).subscribe(
            { locationSubject.onNext(it) },
            { journeyErrors.onNext(JourneyError.FatalError(it.message)) }))
        disposables.add(repository.getMenu(tenantId, location, scenario, null, tableId, null).subscribe(
            { menu -> onMenuLoaded(menu) },
            { journeyErrors.onNext(JourneyError.FatalError(it.message)) }))
        if (scenario == OrderScenario.PREORDER) {
            loadTimeSlots(location)
            loadRecentOrders(location)
        }
    }

    /** The user's last closed pre-orders at the location, where the tenant shows them, with the items its menu still has. */
    private fun loadRecentOrders(location: String) {
        if (configDataManager.tenantSettings?.appSettings?.showRecentOrders != true) return
        disposables.add(Observable.combineLatest(
            repository.getOpenTabOrders(false, arrayOf(OrderScenario.PREORDER), location, RECENT_ORDERS, null).toObservable(),
            menuSubject,
            BiFunction<List<OrderV4>, List<CategoryProducts>, List<RecentOrder>> { orders, menu -> recentOrders(orders, menu) }
        ).subscribe({ recentOrdersSubject.onNext(it) }, { recentOrdersSubject.onNext(emptyList()) }))
    }

    private fun recentOrders(orders: List<OrderV4>, menu: List<CategoryProducts>): List<RecentOrder> {
        val products = menu.flatMap { it.products }.associateBy { it.productId }
        return orders.mapNotNull { order ->
            val items = order.orderItems.orEmpty().mapNotNull { item ->
                products[item.productId]?.let { RecentOrder.RecentOrderItem(it, item.quantity) }
            }
            if (items.isEmpty() || order.createdAt == null) null else RecentOrder(order.createdAt, items)
        }
    }

    fun observeRecentOrders(): Observable<List<RecentOrder>> = recentOrdersSubject

    private fun onMenuLoaded(menu: MenuV4) {
        val groups = LinkedHashMap<String, MenuCategoryGroup>()
        menu.categoryGroups?.values?.sortedBy { it.sort }?.forEach { group ->
            groups[group.id] = MenuCategoryGroup(group.id, group.title, group.categoryIds ?: emptyList(),
                group.sort, group.imageUrl, false)
        }
        val products = MenuProcessor.INSTANCE.buildMenu(menu, configDataManager)
        filterGroupsSubject.onNext(MenuProcessor.INSTANCE.buildFilters(menu))
        categoryGroupsSubject.onNext(groups)
        menuSubject.onNext(products)
        // Lines whose product left the menu are dropped from the basket.
        val menuProducts = products.flatMap { it.products }
        val before = basket.itemsOrEmpty.size
        basket.removeMenuProducts(menuProducts)
        val status = if (basket.itemsOrEmpty.size == before) BasketInvalidationStatus.RESULT_NO_CHANGES
        else BasketInvalidationStatus.RESULT_CHANGED
        if (status == BasketInvalidationStatus.RESULT_CHANGED) {
            journeyErrors.onNext(JourneyError.BasketInvalidatedError())
        }
        invalidationStatus.onNext(status)
        menuRefreshed.onNext(true)
    }

    private fun loadTimeSlots(location: String) {
        disposables.add(repository.getTimeSlots(tenantId, location, Date(), null).subscribe({ models ->
            val slots = models.filter { it.isAvailable }.mapIndexed { index, model ->
                TimeSlot(calendarOf(model.start), calendarOf(model.end), index + 3)
            }
            timeSlotsSubject.onNext(slots)
            pickerTimeSlotsSubject.onNext(listOf(TimeSlot.firstSlot) + slots)
            if (!selectedTimeSlot.value!!.isPresent) {
                selectedTimeSlot.onNext(Optional.of(TimeSlot.firstSlot))
            }
        }, { journeyErrors.onNext(JourneyError.PreOrderNoTimeSlotsError()) }))
    }

    private fun calendarOf(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    fun release() {
        disposables.dispose()
        disposables = CompositeDisposable()
    }

    fun resetJourney() {
        basket.clear()
        orderNotesSubject.onNext(emptyList())
        selectedTimeSlot.onNext(Optional.empty())
    }

    val tenantId: String get() = configDataManager.tenantId

    val currencyCode: String get() = configDataManager.currencyCode

    fun getOrderScenario(): OrderScenario = scenario

    fun getScenario(): OrderScenario = scenario

    fun observeLocation(): Observable<Location> = locationSubject

    /** The location being ordered from, once it has loaded. */
    fun getLocation(): Location? = locationSubject.value

    fun observeJourneyErrors(): Observable<JourneyError> = journeyErrors

    val errorEmitter: Observable<JourneyError> get() = journeyErrors

    fun isOrderingEnabled(): Boolean = when (scenario) {
        OrderScenario.PREORDER -> configDataManager.isPreorderEnabled()
        OrderScenario.ORDER_TO_TABLE -> configDataManager.isOrderToTableEnabled()
        else -> true
    }

    fun isLocationOpen(): Boolean = true

    fun isTicketV2Enabled(): Boolean = false

    /**
     * A pre-order for the ASAP slot asks before adding a product whose preparation time (with its
     * chosen modifier products) is longer than the basket's, as it makes the order ready later.
     */
    fun requiresPrepTimeCheck(product: Product?): Boolean {
        if (product == null || scenario != OrderScenario.PREORDER) return false
        val slot = selectedTimeSlot.value?.value
        if (slot != null && slot != TimeSlot.firstSlot) return false
        val padding = PreorderUtils.instance.getMaxPrepTimePadding(listOf(PreorderUtils.instance.buildOrderItem(product, 1)))
        return padding > basketPrepTimePadding
    }

    fun shouldCapturePhoneNumber(): Boolean = false

    // endregion

    // region menu and filters

    fun observeCategoryGroups(): Observable<Map<String, MenuCategoryGroup>> = categoryGroupsSubject

    fun observeFilterGroups(): Observable<List<MenuFilterGroup>> = filterGroupsSubject

    fun observeMenuFilters(): Observable<List<MenuFilterGroup>> = filterGroupsSubject

    /** The menu with the selected filters applied, one section per category group. */
    fun observeVisibleMenu(): Observable<List<MenuSection>> = Observable.combineLatest(
        menuSubject, selectedFiltersSubject, categoryGroupsSubject,
        Function3 { menu: List<CategoryProducts>, filters: List<SelectedFilter>, groups: Map<String, MenuCategoryGroup> ->
            val filtered = MenuProcessor.INSTANCE.filterMenu(menu, filters)
            // A menu without groups is shown as one group of all its categories.
            if (groups.isEmpty()) listOf(MenuSection(MenuCategoryGroup("", "", menu.map { it.category.id }, 0, null, false), filtered))
            else MenuProcessor.INSTANCE.groupCategories(groups, filtered)
        })

    val availableMenu: Observable<List<MenuSection>> get() = observeVisibleMenu()

    val menuRefreshedSubject: Observable<Boolean> get() = menuRefreshed

    fun getMenuRefreshed(): Observable<Boolean> = menuRefreshed

    fun getBasketInvalidationStatus(): Observable<BasketInvalidationStatus> = invalidationStatus

    /** Selects the filter when it is not selected, and unselects it when it is. */
    fun toggleFilter(type: FilterType, groupId: String, filterId: String) {
        val filter = SelectedFilter(type, groupId, filterId)
        val current = selectedFiltersSubject.value ?: emptyList()
        selectedFiltersSubject.onNext(if (filter in current) current - filter else current + filter)
    }

    // endregion

    // region basket

    fun addItem(item: OrderV4Item) {
        basket.addItem(item)
        recalculate()
    }

    fun removeProduct(product: Product) {
        if (basket.removeProduct(product)) {
            recalculate()
        }
    }

    fun updateQuantity(item: OrderV4Item, quantity: Int) {
        if (basket.setQuantity2(item, quantity)) {
            recalculate()
        }
    }

    fun updateItemQuantity(item: OrderV4Item, quantity: Int) = updateQuantity(item, quantity)

    fun getProductQuantity(product: Product): Int = basket.getQuantityForProduct(product)

    fun observeBasketItems(): Observable<List<OrderV4Item>> = basket.items

    fun getBasketItems(): Observable<List<OrderV4Item>> = basket.items

    fun getOrderItems(): Observable<List<OrderV4Item>> = basket.items

    fun observeBasketInfo(): Observable<BasketInfo> = basket.summary

    /**
     * Whether the basket goes to the order open at the table (a tab: the simple basket sends it, the bill is paid
     * later) rather than through the checkout, which pays for it now.
     */
    fun canCheckout(): Boolean = openOrderId != null

    val basketPrepTimePadding: Int get() = PreorderUtils.instance.getMaxPrepTimePadding(basket.itemsOrEmpty)

    /** Prices the basket on the server; the priced order carries the totals the screens show. */
    fun loadBasket(): Completable = calculate().ignoreElement()

    /** How many pricings were started: only the last one publishes its order, so an earlier one that answers later can't undo a change. */
    private var pricings = 0

    private fun calculate(): Single<OrderV4> {
        val number = ++pricings
        return repository.createOrder(tenantId, locationId, basket.itemsOrEmpty, scenario, adjustments(), null, null, null, null)
            .doOnSuccess {
                if (number != pricings) return@doOnSuccess
                orderSubject.onNext(it)
                errorMessage.onNext(Optional.empty())
            }
            .doOnError {
                errorMessage.onNext(Optional.of(it.message))
                journeyErrors.onNext(JourneyError.BasketCalculationError(it.message, false, false))
            }
    }

    /** The chosen award and tip, as the adjustments the basket is priced with. */
    private fun adjustments(): List<OrderV4Adjustment>? {
        val award = selectedAward.value?.value
        val tip = selectedTip.value?.value
        val adjustments = listOfNotNull(
            award?.let { OrderV4Adjustment.createAward(it.awardId, it.quantity) },
            tip?.let { OrderV4Adjustment.createTip(it.amount, it.scheme == Tip.TipScheme.PERCENTAGE) })
        return adjustments.ifEmpty { null }
    }

    // region checkout

    private val selectedAward = BehaviorSubject.createDefault<Optional<BasketAward>>(Optional.empty())
    private val selectedTip = BehaviorSubject.createDefault<Optional<Tip>>(Optional.empty())
    private val errorMessage = BehaviorSubject.createDefault<Optional<String>>(Optional.empty())

    /** The awards the priced basket may use. */
    fun getAvailableAwards(): Observable<List<BasketAward>> = orderSubject.map { order ->
        (order.availableOrderAdjustments ?: emptyList())
            .filter { it.id != null && it.awardId != null && it.description != null }
            .map { BasketAward.Companion().fromAdjustment(it) }
    }

    fun getSelectedAward(): Observable<Optional<BasketAward>> = selectedAward

    /** Chooses the award to spend on the order (null for none) and prices the basket again. */
    fun selectAward(award: BasketAward?) {
        selectedAward.onNext(Optional.of(award))
        recalculate()
    }

    fun getSelectedTip(): Observable<Optional<Tip>> = selectedTip

    /** Chooses the tip and prices the basket again with it. */
    fun setTip(tip: Tip) {
        selectedTip.onNext(Optional.of(tip))
        recalculate()
    }

    /**
     * What is left to pay with the tip: the checkout's pay button and its free-order check read it. The basket is
     * priced again whenever the tip changes, with the tip among its adjustments, so the priced balance holds it.
     */
    fun getTipTotal(): Observable<Double> = getOrderTotals().map { it.balance }

    /** The last basket pricing error, or empty once the basket prices again. */
    fun getErrorMessage(): Observable<Optional<String>> = errorMessage

    /** The gift card payment the priced order carries, if any. */
    fun getGiftCardPayment(): Observable<Optional<OrderV4Payment>> = orderSubject.map { order ->
        Optional.of((order.payments ?: emptyList()).firstOrNull { it.paymentType == OrderV4Payment.PaymentType.GIFT_CARD })
    }

    // endregion

    /** The basket's pricing in flight: a later change's pricing replaces it, so the totals are those of the last basket. */
    private var pricing: Disposable? = null

    private fun recalculate() {
        if (basket.isEmpty) return
        pricing?.let { disposables.remove(it) }
        pricing = calculate().subscribe({}, {})
        disposables.add(pricing!!)
    }

    fun getOrder(): Observable<OrderV4> = orderSubject

    fun getOrderTotals(): Observable<OrderTotals> = orderSubject.map { it.totals }

    fun observeUpdates(): Completable = loadBasket()

    fun getOrderNotes(): Observable<List<OrderNote>> = orderNotesSubject

    /** Sets the content of the note with the same title, or adds the note when there is none. */
    fun updateOrderNote(note: OrderNote, content: String?) {
        val notes = orderNotesSubject.value ?: emptyList()
        val updated = note.copy(note.title, note.description, content)
        orderNotesSubject.onNext(if (notes.any { it.title == note.title })
            notes.map { if (it.title == note.title) updated else it } else notes + updated)
    }

    fun setNote(note: String) = noteSubject.onNext(note)

    /**
     * Sends the basket as an order, or adds it to the open order at the table when there is
     * one. The basket stays as it is, as the checkout's does: the basket screen takes an empty
     * basket for an error, and the success dialog's only way out closes the journey with it.
     */
    fun submitMpoOrder(): Single<OrderV4> {
        val orderId = openOrderId
        val items = basket.itemsOrEmpty
        val request = if (orderId != null) repository.addItemsToOrder(orderId, items, app.menu.product.UuidMap(), null)
        else repository.createOrderRequest(scenario, locationId, items, null, 0.0, 0.0, tableId, app.menu.product.UuidMap(),
            null, null, null, null, null, null, null, null, null, null, null)
        return request.doOnSuccess { order ->
            openOrderId = order.id
            orderSubject.onNext(order)
        }
    }

    /** Places the order, paid with the card saved on the user's account. */
    fun submitOrderWithCard(): Single<OrderState> = balance().flatMap { amount ->
        threeDSAuthManager.get().getPreparatoryData(amount).flatMap { placeOrder(amount, preparatoryData = it.value) }
    }.map { OrderState.OrderConfirmed(it) }

    /** Places an order that leaves nothing to pay. */
    fun submitFreeOrder(): Single<OrderState> = placeOrder(0.0).map { OrderState.OrderConfirmed(it) }

    /** Asks Google Pay for the balance, then places the order with the wallet's payment. */
    fun submitOrderWithGooglePay(): Single<OrderState> = balance().flatMap { amount ->
        googlePayManager.get().requestPaymentAmount(amount).flatMap { payment ->
            threeDSAuthManager.get().getGooglePayPreparatoryData(amount, payment).flatMap { placeOrder(amount, payment.data.token, payment.data.wallet, preparatoryData = it.value) }
                .map { OrderState.OrderPaidWithGooglePay(it, payment) }
        }
    }

    /** Gets a pay-by-bank token for the balance and places the order; the bank confirms the payment later. */
    fun submitOrderWithPayByBank(): Single<OrderState> = balance().flatMap { amount ->
        payByBankManager.get().fetchToken(amount).flatMap { placeOrder(amount, bankToken = it.token) }
    }.map { OrderState.OrderPending(it) }

    /** What is left to pay, from the basket priced again so the payment matches the server's total. */
    private fun balance(): Single<Double> = calculate().map { it.totals.balance }

    /**
     * Sends the basket as an order with its award and tip, for the table or the chosen pickup slot. Where the backend asks for
     * 3-D Secure (its errorData) on a first attempt, the challenge runs and, once passed, the order goes again with its result.
     */
    private fun placeOrder(amount: Double, walletToken: String? = null, wallet: Map<String, Any?>? = null, bankToken: String? = null,
                           clientAuth: ThreeDSClientAuth? = null, preparatoryData: ThreeDSPreparatoryData? = null): Single<OrderV4> {
        val slot = selectedTimeSlot.value?.value?.takeIf { it != TimeSlot.firstSlot }
        return repository.createOrderRequest(scenario, locationId, basket.itemsOrEmpty, adjustments(), amount, 0.0, tableId,
            app.menu.product.UuidMap(), walletToken, wallet, null, null, slot?.start?.time, slot?.end?.time, bankToken,
            clientAuth, preparatoryData, null, null).onErrorResumeNext { error: Throwable ->
            val challenge = (error as? RestError)?.additionalData
            if (clientAuth != null || challenge == null) Single.error<OrderV4>(error)
            else threeDSAuthManager.get().getClientAuth(challenge).flatMap { auth ->
                auth.value?.let { placeOrder(amount, walletToken, wallet, bankToken, it, preparatoryData) } ?: Single.error<OrderV4>(error)
            }
        }
    }

    // endregion

    // region time slots

    fun timeSlots(): Observable<List<TimeSlot>> = timeSlotsSubject

    fun getAvailableTimeSlots(): Observable<List<TimeSlot>> = timeSlotsSubject

    fun pickerTimeSlots(): BehaviorSubject<List<TimeSlot>> = pickerTimeSlotsSubject

    fun selectedTimeSlot(): BehaviorSubject<Optional<TimeSlot>> = selectedTimeSlot

    /** The extra preparation time the basket needs, which the picker leaves out of the ASAP slot. */
    fun getTimeSlotConfig(): Int? = basketPrepTimePadding

    /** Selects a slot the location offers; any other slot is refused with an error. */
    @JvmOverloads
    fun selectTimeSlot(slot: TimeSlot, notify: Boolean = true) {
        val offered = pickerTimeSlotsSubject.value ?: emptyList()
        if (slot == TimeSlot.firstSlot || slot in offered) {
            selectedTimeSlot.onNext(Optional.of(slot))
        } else if (notify) {
            journeyErrors.onNext(JourneyError.TimeSlotNotAvailableError())
        }
    }

    // endregion

    // region recommendations

    fun observeRecommendationRequests(): Observable<PreOrderState> = recommendationRequests

    /** Asks for the recommendation of a product just added, with the recommended menu product. */
    fun requestRecommendation(product: Product, recommendation: ProductRecommendation) {
        val menu = menuSubject.value ?: emptyList()
        val recommended = menu.flatMap { it.products }.firstOrNull { candidate ->
            recommendation.productId == candidate.productId
        }
        recommendationRequests.onNext(PreOrderState(product, recommendation, recommended, false))
    }

    // endregion
}
