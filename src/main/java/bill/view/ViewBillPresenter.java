/*
 * Builds the bill screen's streams from BillUseCase. One split-items stream is mapped four ways:
 * ITEM rows, ADJUSTMENT rows, PAYMENT_RECORD rows with a non-zero price, and a single total row
 * for the current user's tips. The four lists are combined into an empty flag that is true only
 * when every list is empty. Ownership, can-add, total and split availability pass straight through
 * from the use case. Click handlers delegate to the parent CheckoutPresenter; pay and split record
 * analytics first.
 */
package bill.view;

import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import com.dorvono.peppersdk.model.order.OrderUser;
import com.dorvono.peppersdk.model.order.OrderV4;

import app.api.service.PepperStorageHelper;
import app.bill.main.CheckoutPresenter;
import app.checkout.model.PaymentItem;
import app.checkout.model.PaymentItemType;
import app.core.AnalyticsTracker;
import app.core.AppResources;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class ViewBillPresenter extends ViewBillPresenterBase {
    public final PepperStorageHelper storageHelper;
    public final AppResources resourceManager;
    public final CheckoutPresenter parentPresenter;
    /**
     * Reads the user id from storage on the first getCurrentUserId call; Kotlin lazy then caches
     * it for every later tips filter.
     */
    public final Lazy currentUserId$delegate;
    public final Observable<Boolean> currentUserIsOwner;
    /**
     * Source list for items, adjustments, payments and tips; each derived stream maps it
     * independently.
     */
    public final Observable<List<PaymentItem>> orderItems;
    public final Observable<List<PaymentItem>> items;
    public final Observable<List<PaymentItem>> adjustments;
    public final Observable<List<PaymentItem>> payments;
    public final Observable<List<PaymentItem>> tips;
    public final Observable<Boolean> emptyState;
    public final Observable<Boolean> canAdd;
    public final Observable<Double> totalAmount;
    public final Observable<Boolean> billSplitting;

    public ViewBillPresenter(BillUseCase billUseCase, PepperStorageHelper storageHelper, AppResources resourceManager, CheckoutPresenter parentPresenter) {
        super();
        // Null dependencies are rejected before any field is assigned.
        Intrinsics.checkNotNullParameter(billUseCase, "billUseCase");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");
        this.storageHelper = storageHelper;
        this.resourceManager = resourceManager;
        this.parentPresenter = parentPresenter;
        final class CurrentUserIdInitializer extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                return ViewBillPresenter.access$getStorageHelper(ViewBillPresenter.this).getUserId();
            }

            public CurrentUserIdInitializer() {
                super(0);
            }
        }
        this.currentUserId$delegate = LazyKt.lazy(new CurrentUserIdInitializer());
        // The order's content is ignored; each emitted order triggers a fresh
        // billUseCase.isCurrentUserOwner read.
        this.currentUserIsOwner = billUseCase.getOrders().map(order -> mapCurrentUserIsOwner(billUseCase, order));
        this.orderItems = billUseCase.getSplitItems();
        // Keeps only ITEM rows, in their original order.
        Observable itemsObservable = this.orderItems.map(list -> filterItems(list));
        Intrinsics.checkNotNullExpressionValue(itemsObservable, "orderItems\n        .map \u2026 PaymentItemType.ITEM } }");
        this.items = itemsObservable;
        Observable adjustmentsObservable = this.orderItems.map(list -> filterAdjustments(list));
        Intrinsics.checkNotNullExpressionValue(adjustmentsObservable, "orderItems\n        .map \u2026ntItemType.ADJUSTMENT } }");
        this.adjustments = adjustmentsObservable;
        Observable paymentsObservable = this.orderItems.map(list -> filterPayments(list));
        Intrinsics.checkNotNullExpressionValue(paymentsObservable, "orderItems\n        .map \u2026 && item.price != 0.0 } }");
        this.payments = paymentsObservable;
        ViewBillPresenter presenter = this;
        // The presenter is captured because filterTips is an instance method that needs the user
        // id and string resources.
        Observable tipsObservable = this.orderItems.map(list -> mapTips(presenter, list));
        Intrinsics.checkNotNullExpressionValue(tipsObservable, "orderItems\n        .map \u2026ToSingleItemOrEmpty(it) }");
        this.tips = tipsObservable;
        // emptyState emits only after all four lists have emitted once. Example: items [],
        // adjustments [], payments [one row], tips [] gives true, true, false, true, which
        // combines to false.
        Observable emptyObservable = Observable.combineLatest(this.getItems().map(list -> isItemsEmpty(list)), this.getAdjustments().map(list -> isAdjustmentsEmpty(list)),
                this.getPayments().map(list -> isPaymentsEmpty(list)), this.getTips().map(list -> isTipsEmpty(list)),
                (b1, b2, b3, b4) -> allEmpty(b1, b2, b3, b4));
        Intrinsics.checkNotNullExpressionValue(emptyObservable, "combineLatest(\n        i\u2026&& b2 && b3 && b4 }\n    )");
        this.emptyState = emptyObservable;
        // canAdd, totalAmount and billSplitting are use-case streams exposed without
        // transformation.
        this.canAdd = billUseCase.getMpoEnabled();
        this.totalAmount = billUseCase.getTotalBalance();
        this.billSplitting = billUseCase.getAnySplitAvailable();
    }

    /**
     * Copies matches into a new ArrayList, so every other item type is dropped; an empty input
     * gives an empty list.
     */
    public static final List filterAdjustments(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ArrayList list = new ArrayList<>();
        Iterator iterator = it.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (((PaymentItem) item).getItemType() == PaymentItemType.ADJUSTMENT) {
                list.add(item);
            }
        }
        return list;
    }

    public static final List filterItems(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ArrayList list = new ArrayList<>();
        Iterator iterator = it.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (((PaymentItem) item).getItemType() == PaymentItemType.ITEM) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A price exactly equal to 0.0 is excluded, and -0.0 also compares equal; any other price,
     * including a negative one, is kept.
     */
    public static final List filterPayments(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ArrayList list = new ArrayList<>();
        Iterator iterator = it.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            PaymentItem paymentItem = (PaymentItem) item;
            if (paymentItem.getItemType() == PaymentItemType.PAYMENT_RECORD && !(paymentItem.getPrice() == 0.0)) {
                list.add(item);
            }
        }
        return list;
    }

    // Sums the current user's tips into a single total row, or nothing when there are none.
    public final List<PaymentItem> filterTips(List<PaymentItem> list) {
        // Collects TIP rows whose user id equals the current user id.
        ArrayList ownTips = new ArrayList<>();
        Iterator<PaymentItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            PaymentItem item = iterator.next();
            boolean isOwnTip;
            if (item.getItemType() == PaymentItemType.TIP) {
                OrderUser user = item.getUser();
                // A tip with no user compares null against the user id, so it counts only when
                // getCurrentUserId is also null.
                isOwnTip = Intrinsics.areEqual(user != null ? user.getUserId() : null, getCurrentUserId());
            } else {
                isOwnTip = false;
            }
            if (isOwnTip) {
                ownTips.add(item);
            }
        }
        Iterator tipIterator = ownTips.iterator();
        // Example: own tips of 2.5 and 1.0 sum to 3.5 and give one row. No own tips, or a sum of
        // zero or less, gives an empty list.
        double total = 0.0;
        while (tipIterator.hasNext()) {
            total += ((PaymentItem) tipIterator.next()).getPrice();
        }
        List result;
        if (total > 0.0) {
            String title = this.resourceManager.getString(com.theporter.app.R.string.view_bill_tips_total);
            Intrinsics.checkNotNullExpressionValue(title, "resourceManager.getStrin\u2026ing.view_bill_tips_total)");
            PaymentItemType type = PaymentItemType.TIP;
            // The single TIP row is keyed "Total", titled with view_bill_tips_total and priced at
            // the summed amount.
            result = CollectionsKt.listOf(new PaymentItem("Total", title, total, 0, type, null, null, null, 232, null));
        } else {
            result = CollectionsKt.emptyList();
        }
        return result;
    }

    /**
     * Analytics tracking runs before the parent call, so the tap is recorded even if startCheckout
     * throws.
     */
    @Override
    public void onPayClick() {
        AnalyticsTracker.instance.trackOrderSummaryPayTapped();
        this.parentPresenter.startCheckout();
    }

    /**
     * Analytics tracking runs before the parent call, so the tap is recorded even if startSplit
     * throws.
     */
    @Override
    public void onSplitClick() {
        AnalyticsTracker.instance.trackOrderSummarySplitTapped();
        this.parentPresenter.startSplit();
    }

    /**
     * Lets CurrentUserIdInitializer read the storage helper from inside its lambda.
     */
    public static final PepperStorageHelper access$getStorageHelper(ViewBillPresenter presenter) {
        return presenter.storageHelper;
    }

    /**
     * Each of these four is-empty checks feeds one input of the emptyState combineLatest.
     */
    public static final Boolean isPaymentsEmpty(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isEmpty();
    }

    public static final Boolean isTipsEmpty(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isEmpty();
    }

    /**
     * Unboxes all four flags and returns true only when every one is true.
     */
    public static final Boolean allEmpty(Boolean b1, Boolean b2, Boolean b3, Boolean b4) {
        Intrinsics.checkNotNullParameter(b1, "b1");
        Intrinsics.checkNotNullParameter(b2, "b2");
        Intrinsics.checkNotNullParameter(b3, "b3");
        Intrinsics.checkNotNullParameter(b4, "b4");
        return b1 && b2 && b3 && b4;
    }

    public static final Boolean isItemsEmpty(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isEmpty();
    }

    public static final Boolean isAdjustmentsEmpty(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isEmpty();
    }

    /**
     * The order is only checked for null; the result comes from the use case.
     */
    public static final Boolean mapCurrentUserIsOwner(BillUseCase $billUseCase, OrderV4 it) {
        Intrinsics.checkNotNullParameter($billUseCase, "$billUseCase");
        Intrinsics.checkNotNullParameter(it, "it");
        return $billUseCase.isCurrentUserOwner();
    }

    /**
     * Map step for the tips stream; it defers to filterTips on this presenter.
     */
    public static final List mapTips(ViewBillPresenter this$0, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.filterTips(it);
    }

    @Override
    public Observable<Boolean> getCurrentUserIsOwner() {
        return this.currentUserIsOwner;
    }

    public final String getCurrentUserId() {
        return (String)this.currentUserId$delegate.getValue();
    }

    /**
     * Intentionally empty; the streams are wired in the constructor, and the fragment calls this
     * from onCreate.
     */
    @Override
    public void onLoad() {
    }

    @Override
    public Observable<List<PaymentItem>> getAdjustments() {
        return this.adjustments;
    }

    @Override
    public Observable<Boolean> getBillSplitting() {
        return this.billSplitting;
    }

    @Override
    public Observable<Boolean> getCanAdd() {
        return this.canAdd;
    }

    @Override
    public Observable<List<PaymentItem>> getItems() {
        return this.items;
    }

    @Override
    public Observable<List<PaymentItem>> getPayments() {
        return this.payments;
    }

    @Override
    public Observable<List<PaymentItem>> getTips() {
        return this.tips;
    }

    @Override
    public Observable<Double> getTotal() {
        return this.totalAmount;
    }

    /**
     * Unlike pay and split, this records no analytics before delegating.
     */
    @Override
    public void onOrderMoreClick() {
        this.parentPresenter.orderMore();
    }

    @Override
    public Observable<Boolean> getEmptyState() {
        return this.emptyState;
    }
}
