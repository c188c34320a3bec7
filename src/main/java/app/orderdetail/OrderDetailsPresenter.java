/*
 * Backs the order detail screen. loadOrder records the triggering action and fetches the order,
 * and each fetched order is pushed into one subject. The item list, the payment summary and the
 * order's location are all derived from that subject. A shared counter of running requests drives
 * the loading flag. The latest action decides whether a receipt may be resent and supplies the id
 * that resendReceipt sends, so resendReceipt only works after loadOrder has supplied an action
 * with a non-blank id.
 */
package app.orderdetail;

import com.dorvono.peppersdk.model.events.Action;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderTotals;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.basket.BasketPricesKt;
import app.basket.PreorderUtils;

import app.core.AppResources;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import app.util2.ErrorHandler;

import app.orderdetails.HeaderItem;
import app.orderdetails.OrderDetailItem;
import app.orderdetails.OrderDetailsFullItem;
import app.orderdetails.OrderDetailsPaymentItem;

import kotlin.text.StringsKt;

import app.core.optional.ViewUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class OrderDetailsPresenter extends OrderDetailPresenter {
    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    public final ProgressDialogFactory loadingManager;
    public final AppResources resourceManager;
    public final TenantSettingsRepository configDataManager;
    public final ErrorHandler rxUtils;
    /**
     * Holds the most recent action passed to loadOrder; as a BehaviorSubject its current value is
     * read synchronously by resendReceipt and replayed to new subscribers of canResend.
     */
    public final BehaviorSubject<Action> actionSubject;
    /**
     * Counts the order and location requests in progress; it starts at 0, so isLoading emits false
     * to its first subscriber before any request runs.
     */
    public final BehaviorSubject<Integer> loadingCounter;
    public final Observable<Boolean> isLoading;
    public final Observable<Boolean> canResend;
    /**
     * Starts empty, so the item, payment and location streams emit nothing until the first order
     * arrives, and each later order rebuilds all three.
     */
    public final BehaviorSubject<OrderV4> orderSubject;
    public final Observable<List<OrderDetailItem>> orderDetailsItems;
    public final Observable<List<OrderDetailItem>> paymentItems;
    public final Observable<Location> location;

    public OrderDetailsPresenter(
            PepperApiRepository sdkHelper,
            PepperStorageHelper storageHelper,
            ProgressDialogFactory loadingManager,
            AppResources resourceManager,
            TenantSettingsRepository configDataManager,
            ErrorHandler rxUtils
    ) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(rxUtils, "rxUtils");
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
        this.configDataManager = configDataManager;
        this.rxUtils = rxUtils;
        BehaviorSubject<Action> actions = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(actions, "create<Action>()");
        this.actionSubject = actions;
        BehaviorSubject<Integer> counter = BehaviorSubject.createDefault(0);
        Intrinsics.checkNotNullExpressionValue(counter, "createDefault(0)");
        this.loadingCounter = counter;
        Observable<Boolean> loading = loadingCounter.map(count -> isPositive(count));
        Intrinsics.checkNotNullExpressionValue(loading, "loadingCounter.map { count -> count > 0 }");
        this.isLoading = loading;
        OrderDetailsPresenter presenter = this;
        // Re-evaluated on every action using the tenant settings read at that moment, so a
        // settings change only shows after the next loadOrder.
        this.canResend = actionSubject.map(action -> shouldAllowResend(presenter, action));
        // The subject must be assigned before the derived streams below are built, because
        // observeOrder returns this field and would yield null if read earlier.
        BehaviorSubject<OrderV4> orders = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(orders, "create<OrderV4>()");
        this.orderSubject = orders;
        // Each subscriber runs its own map, so every order is rebuilt into a fresh list once per
        // subscriber.
        Observable<List<OrderDetailItem>> details = observeOrder().map(order -> orderDetailsOf(presenter, order));
        Intrinsics.checkNotNullExpressionValue(details, "order\n        .map {\n   …DetailsList(it)\n        }");
        this.orderDetailsItems = details;
        Observable<List<OrderDetailItem>> payments = observeOrder().map(order -> paymentsOf(presenter, order));
        Intrinsics.checkNotNullExpressionValue(payments, "order\n        .map {\n   …aymentsList(it)\n        }");
        this.paymentItems = payments;
        // distinctUntilChanged stops orders for the same location from refetching it, and
        // switchMapSingle drops a pending lookup when the id changes. replay(1).refCount shares
        // one upstream among all subscribers, hands the latest location to late subscribers and
        // disconnects when the last one leaves.
        Observable<Location> locationStream = observeOrder()
                .map(order -> locationIdOf(order))
                .distinctUntilChanged()
                .switchMapSingle(locationId -> locationFor(presenter, locationId))
                .onTerminateDetach()
                .replay(1)
                .refCount();
        Intrinsics.checkNotNullExpressionValue(locationStream, "order\n        .map { it.…ay(1)\n        .refCount()");
        this.location = locationStream;
    }

    @Override
    public String getUserEmail() {
        // Returns null when no user is stored.
        User user = storageHelper.getUser();
        return user != null ? user.getEmail() : null;
    }

    @Override
    public BehaviorSubject<OrderV4> observeOrder() {
        return orderSubject;
    }

    @Override
    public Observable<Location> observeLocation() {
        return location;
    }

    @Override
    public Observable<List<OrderDetailItem>> observeItems() {
        return orderDetailsItems;
    }

    @Override
    public Observable<List<OrderDetailItem>> observeSecondaryItems() {
        return paymentItems;
    }

    @Override
    public Observable<Boolean> observeLoading() {
        return isLoading;
    }

    @Override
    public Observable<Boolean> observeResendEnabled() {
        return canResend;
    }

    /**
     * Goes through the same loading counter as order fetches, so the loading flag also covers
     * location lookups.
     */
    public final Single<Location> loadLocation(String locationId) {
        Single single = sdkHelper
                .getLocation(locationId, null)
                .compose(rxUtils.showCountProgressSingle(loadingCounter));
        Intrinsics.checkNotNullExpressionValue(single, "sdkHelper.getLocationDet…erSingle(loadingCounter))");
        return single;
    }

    /**
     * Produces a header row followed by one full row per entry returned by
     * PreorderUtils.groupChildItems; a missing item list is treated as empty, so only the header
     * is returned.
     */
    public final List<OrderDetailItem> buildOrderDetails(OrderV4 order) {
        List<OrderDetailItem> list = new ArrayList<>();
        String string = resourceManager.getString(R.string.order_status_order_details);
        Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin…der_status_order_details)");
        list.add(new HeaderItem(string));
        PreorderUtils preorderUtils = PreorderUtils.instance;
        List<OrderV4Item> orderItems = order.getOrderItems();
        if (orderItems == null) orderItems = CollectionsKt.emptyList();
        Iterable iterable = preorderUtils.groupChildItems(orderItems);
        // 10 is only the initial capacity used when the grouped result is not a Collection.
        int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        Collection collection = new ArrayList<>(size);
        for (Object item : (Iterable<OrderV4Item>) iterable) {
            OrderV4Item orderItem = (OrderV4Item) item;
            String id = orderItem.getId();
            Intrinsics.checkNotNullExpressionValue(id, "orderItem.id");
            int quantity = orderItem.getQuantity();
            String productName = orderItem.getProductName();
            Intrinsics.checkNotNullExpressionValue(productName, "orderItem.productName");
            // Description and price come from PreorderUtils and BasketPricesKt rather than from
            // raw item fields.
            String description = preorderUtils.buildItemDescription(orderItem);
            double price = BasketPricesKt.itemPrice(orderItem);
            collection.add(list.add(new OrderDetailsFullItem(id, quantity, productName, description, price)));
        }
        return list;
    }

    /**
     * Builds the payment summary as a header, then optional rows in a fixed order (rewards,
     * charges, tip, tax), then exactly one total row. Missing totals read as 0.0, so an order
     * without totals yields the header and a total of 0.0.
     */
    public final List<OrderDetailItem> buildPayments(OrderV4 order) {
        List<OrderDetailItem> list = new ArrayList<>();
        String string = resourceManager.getString(R.string.payment_item_payments);
        Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin…ng.payment_item_payments)");
        list.add(new HeaderItem(string));
        OrderTotals totals = order.getTotals();
        double discounts = totals != null ? totals.getDiscounts() : 0.0d;
        // Discounts appear when non-zero in either sign, while the rows below need a strictly
        // positive amount; for example discounts of -2.0 appear, but charges of -2.0 do not.
        if (!(discounts == 0.0d)) {
            String label = resourceManager.getString(R.string.payment_item_rewards);
            Intrinsics.checkNotNullExpressionValue(label, "resourceManager.getStrin…ing.payment_item_rewards)");
            list.add(new OrderDetailsPaymentItem(discounts, label));
        }
        OrderTotals totals2 = order.getTotals();
        double charges = totals2 != null ? totals2.getCharges() : 0.0d;
        if (charges > 0.0d) {
            String label = resourceManager.getString(R.string.payment_item_charges);
            Intrinsics.checkNotNullExpressionValue(label, "resourceManager.getStrin…ing.payment_item_charges)");
            list.add(new OrderDetailsPaymentItem(charges, label));
        }
        OrderTotals totals3 = order.getTotals();
        double tips = totals3 != null ? totals3.getTips() : 0.0d;
        if (tips > 0.0d) {
            String label = resourceManager.getString(R.string.payment_item_tip);
            Intrinsics.checkNotNullExpressionValue(label, "resourceManager.getStrin….string.payment_item_tip)");
            list.add(new OrderDetailsPaymentItem(tips, label));
        }
        OrderTotals totals4 = order.getTotals();
        double taxToAdd = totals4 != null ? totals4.getTaxToAdd() : 0.0d;
        // The tax-to-add amount is shown under the VAT-included label.
        if (taxToAdd > 0.0d) {
            String label = resourceManager.getString(R.string.payment_item_vat_included);
            Intrinsics.checkNotNullExpressionValue(label, "resourceManager.getStrin…ayment_item_vat_included)");
            list.add(new OrderDetailsPaymentItem(taxToAdd, label));
        }
        // The total shown is the paid amount when it is non-zero, otherwise the order total.
        double total;
        OrderTotals totals5 = order.getTotals();
        // For example, payments 10.0 with total 12.5 shows 10.0 and returns here, while payments
        // of null or 0.0 falls through and shows 12.5.
        if ((totals5 != null ? totals5.getPayments() : null) != null) {
            OrderTotals totals6 = order.getTotals();
            if (!Intrinsics.areEqual(totals6 != null ? totals6.getPayments() : null, 0.0d)) {
                OrderTotals totals7 = order.getTotals();
                total = totals7 != null ? totals7.getPayments() : 0.0d;
                String label = resourceManager.getString(R.string.checkout_totals_total);
                Intrinsics.checkNotNullExpressionValue(label, "resourceManager.getStrin…ng.checkout_totals_total)");
                list.add(new OrderDetailsPaymentItem(total, label));
                return list;
            }
        }
        OrderTotals totals8 = order.getTotals();
        total = totals8 != null ? totals8.getTotal() : 0.0d;
        String label = resourceManager.getString(R.string.checkout_totals_total);
        Intrinsics.checkNotNullExpressionValue(label, "resourceManager.getStrin…ng.checkout_totals_total)");
        list.add(new OrderDetailsPaymentItem(total, label));
        return list;
    }

    @Override
    public void loadOrder(String id, Action action) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(action, "action");
        // The action is published before the request starts, so the resend flag and resendReceipt
        // reflect it even if the fetch then fails.
        actionSubject.onNext(action);
        Single orderSingle = sdkHelper
                .getOrder(id, null)
                .compose(rxUtils.showCountProgressSingle(loadingCounter));
        Intrinsics.checkNotNullExpressionValue(orderSingle, "sdkHelper.getOrder(id, n…erSingle(loadingCounter))");
        // A successful order feeds every derived stream through the subject. A failure reaches the
        // view only when one is attached and is otherwise dropped. The subscription is handed to
        // the base presenter's addDisposable.
        addDisposable(ViewUtilsKt.subscribeSingleOnSuccessOrError(orderSingle, order -> {
            observeOrder().onNext((OrderV4) order);
            return Unit.INSTANCE;
        }, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            OrderDetailView view = getView();
            if (view != null) {
                view.showError((Throwable) it);
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public Completable resendReceipt(String userEmail) {
        Intrinsics.checkNotNullParameter(userEmail, "userEmail");
        // The receipt id comes from the last action received, not from the id passed to
        // loadOrder.
        Action action = actionSubject.getValue();
        String id = action != null ? action.getId() : null;
        // A null or whitespace-only id yields a failed Completable without calling the API.
        if (id == null || StringsKt.isBlank(id)) {
            Completable error = Completable.error(new IOException("actionId is null"));
            Intrinsics.checkNotNullExpressionValue(error, "error(IOException(\"actionId is null\"))");
            return error;
        } else {
            // The progress dialog comes from loadingManager with the generic progress text and is
            // separate from the loading counter used for fetches.
            Completable completable = sdkHelper.resendReceipt(
                    id,
                    userEmail,
                    ProgressDialogFactory.createProgressDialogDefaults(loadingManager, R.string.progress_abstract, false, 2, null)
            );
            Intrinsics.checkNotNullExpressionValue(completable, "sdkHelper.resendReceipt(…gress_abstract)\n        )");
            return completable;
        }
    }

    /**
     * Maps the loading counter to a flag: a count of 0 gives false and a count of 2 gives true.
     */
    public static final Boolean isPositive(Integer count) {
        Intrinsics.checkNotNullParameter(count, "count");
        return count > 0;
    }

    public static final String locationIdOf(OrderV4 order) {
        Intrinsics.checkNotNullParameter(order, "it");
        return order.getLocationId();
    }

    /**
     * These static helpers are the bodies of the constructor's stream lambdas and take the
     * presenter explicitly when they need its members.
     */
    public static final SingleSource locationFor(OrderDetailsPresenter presenter, String locationId) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(locationId, "it");
        return presenter.loadLocation(locationId);
    }

    public static final List orderDetailsOf(OrderDetailsPresenter presenter, OrderV4 order) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(order, "it");
        return presenter.buildOrderDetails(order);
    }

    public static final List paymentsOf(OrderDetailsPresenter presenter, OrderV4 order) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(order, "it");
        return presenter.buildPayments(order);
    }

    /**
     * Allows resend for a billed action when billed-receipt emails are enabled, or for a completed
     * action when completed-receipt emails are enabled; every other case, including any other
     * action type, gives false.
     */
    public static final Boolean shouldAllowResend(OrderDetailsPresenter presenter, Action action) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(action, "action");
        return action.getType() == Action.ActionType.TYPE_ORDER_USER_BILLED && presenter.configDataManager.isReceiptUserBilledEmailEnabled()
                || action.getType() == Action.ActionType.TYPE_ORDER_COMPLETED && presenter.configDataManager.isReceiptOrderCompletedEmailEnabled();
    }
}
