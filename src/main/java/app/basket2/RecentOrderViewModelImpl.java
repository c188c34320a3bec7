/*
 * Keeps one recent order and a per-item selection list in RxJava BehaviorSubjects. setRecentOrder
 * feeds recentOrderSubject, and a subscription made in the constructor maps each order to
 * item/flag pairs and replaces the items list. selectItem flips one flag and republishes the list.
 * Every items emission recomputes basketInfo, and getRecentOrder rebuilds an order from only the
 * flagged items. The buy-now flag is read once at construction, and the order-to-items
 * subscription is handed to addDisposable.
 */
package app.basket2;

import app.core.Logger;
import app.core.TenantSettingsRepository;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import app.basket.RecentOrder;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

/**
 * Holds the chosen recent order and, per item, a boolean in getSecond() that marks it selected; totals and
 * the buy-now flag derive from these.
 */
public final class RecentOrderViewModelImpl extends RecentOrderViewModel {
    public final Observable<Pair<Integer, Double>> basketInfo;
    public final Observable<Boolean> buyNowEnabled;
    public final TenantSettingsRepository configDataManager;
    /**
     * Starts with an empty list, so getItems().getValue() is non-null from the start and a first
     * basketInfo subscriber receives (0, 0.0) before any order is set.
     */
    public final BehaviorSubject<List<Pair<RecentOrder.RecentOrderItem, Boolean>>> itemsSubject;
    /**
     * Has no default, so getValue() returns null until setRecentOrder has been called once.
     */
    public final BehaviorSubject<RecentOrder> recentOrderSubject;

    public RecentOrderViewModelImpl(TenantSettingsRepository tenantSettingsRepository) {
        Intrinsics.checkNotNullParameter(tenantSettingsRepository, "configDataManager");
        this.configDataManager = tenantSettingsRepository;
        BehaviorSubject<RecentOrder> recentOrders = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(recentOrders, "create<RecentOrder>()");
        this.recentOrderSubject = recentOrders;
        BehaviorSubject<List<Pair<RecentOrder.RecentOrderItem, Boolean>>> items = BehaviorSubject.createDefault(CollectionsKt.emptyList());
        Intrinsics.checkNotNullExpressionValue(items, "createDefault<List<Pair<\u2026, Boolean>>>(emptyList())");
        this.itemsSubject = items;
        final RecentOrderViewModelImpl recentOrderViewModelImpl = this;
        // This must run after itemsSubject is assigned, since getItems() reads that field and map
        // on a null receiver would throw here.
        Observable<Pair<Integer, Double>> totals = getItems().map(list -> mapToBasketInfo(recentOrderViewModelImpl, list));
        Intrinsics.checkNotNullExpressionValue(totals, "items.map { getAddToBasketInfo(it) }");
        this.basketInfo = totals;
        // Observable.just captures the value at construction time, so later changes to the
        // repository setting do not reach subscribers.
        Observable<Boolean> buyNow = Observable.just(tenantSettingsRepository.isBuyNowEnabled());
        Intrinsics.checkNotNullExpressionValue(buyNow, "just(configDataManager.isBuyNowEnabled)");
        this.buyNowEnabled = buyNow;
        // Each new order replaces the whole items list, which discards any selection made with
        // selectItem. Under RxJava's terminal-event rule, an error from toItemPairs ends this
        // subscription after it is logged, so orders set after that no longer update items.
        Disposable subscription = recentOrderSubject.map(recentOrder -> toItemPairs(recentOrder))
                .subscribe(list -> pushItems(recentOrderViewModelImpl, list), e -> logError(e));
        Intrinsics.checkNotNullExpressionValue(subscription, "ogRecentOrder\n          \u2026\", it)\n                })");
        addDisposable(subscription);
    }

    /**
     * Static bridge used by the basketInfo map lambda; it only forwards to computeBasketTotals on
     * the given instance.
     */
    public static final Pair mapToBasketInfo(RecentOrderViewModelImpl recentOrderViewModelImpl, List list) {
        Intrinsics.checkNotNullParameter(recentOrderViewModelImpl, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        return recentOrderViewModelImpl.computeBasketTotals(list);
    }

    /**
     * Pairs each product with its availability, so unavailable products start out unselected while
     * order is kept. Example: products A (available) and B (unavailable) give [(A, true), (B,
     * false)].
     */
    public static final List toItemPairs(RecentOrder recentOrder) {
        Intrinsics.checkNotNullParameter(recentOrder, "it");
        List<RecentOrder.RecentOrderItem> products = recentOrder.getProducts();
        // collectionSizeOrDefault only presizes the list; it does not limit its contents.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (RecentOrder.RecentOrderItem recentOrderItem : products) {
            arrayList.add(TuplesKt.to(recentOrderItem, recentOrderItem.getProduct().isAvailable()));
        }
        return arrayList;
    }

    /**
     * Counts only entries whose getSecond() is true: quantity sums quantities, total sums price times
     * quantity. Example: selected (price 2.5, qty 2) and unselected (4.0, 1) give (2, 5.0).
     */
    public final Pair<Integer, Double> computeBasketTotals(List<Pair<RecentOrder.RecentOrderItem, Boolean>> list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            // Unboxing getSecond() throws NullPointerException if a flag is null.
            if ((Boolean) ((Pair) obj).getSecond()) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((RecentOrder.RecentOrderItem) ((Pair) it.next()).getFirst()));
        }
        Iterator it2 = arrayList2.iterator();
        int quantity = 0;
        while (it2.hasNext()) {
            quantity += ((RecentOrder.RecentOrderItem) it2.next()).getQuantity();
        }
        double total = 0.0d;
        for (Object obj2 : arrayList2) {
            RecentOrder.RecentOrderItem item = (RecentOrder.RecentOrderItem) obj2;
            total += item.getProduct().getPrice() * item.getQuantity();
        }
        return TuplesKt.to(Integer.valueOf(quantity), Double.valueOf(total));
    }

    /**
     * Error handler for the order subscription; it logs through the Logger singleton with a fixed
     * message and rethrows nothing.
     */
    public static final void logError(Throwable th) {
        Logger logger = Logger.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        logger.logError("Failed to extract recent order items", th);
    }

    /**
     * Emitting here replaces the selection list and makes basketInfo emit fresh totals.
     */
    public static final void pushItems(RecentOrderViewModelImpl recentOrderViewModelImpl, List list) {
        Intrinsics.checkNotNullParameter(recentOrderViewModelImpl, "this$0");
        recentOrderViewModelImpl.getItems().onNext(list);
    }

    @Override
    // app.basket2.RecentOrderViewModel
    public RecentOrder getRecentOrder() {
        // current is null when no order has been set yet.
        RecentOrder current = this.recentOrderSubject.getValue();
        List items = getItems().getValue();
        List selected = null;
        if (items != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : items) {
                if ((Boolean) ((Pair) obj).getSecond()) {
                    arrayList.add(obj);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(((RecentOrder.RecentOrderItem) ((Pair) it.next()).getFirst()));
            }
            selected = arrayList2;
        }
        // Returns an order only when at least one item is selected and the summed quantity is
        // positive. Example: two selected items with quantity 0 each sum to 0, so the code falls
        // through to the empty order below.
        if (current != null && selected != null && !selected.isEmpty()) {
            Iterator it2 = selected.iterator();
            int quantity = 0;
            while (it2.hasNext()) {
                quantity += ((RecentOrder.RecentOrderItem) it2.next()).getQuantity();
            }
            if (quantity > 0) {
                Date date = current.getDate();
                return new RecentOrder(date, selected);
            }
        }
        // The fallback keeps the current order's date, or uses the present time when there is no
        // order or its date is null, and always carries an empty item list.
        Date date2 = current == null ? null : current.getDate();
        if (date2 == null) {
            date2 = new Date();
        }
        List<RecentOrder.RecentOrderItem> emptyItems = CollectionsKt.emptyList();
        return new RecentOrder(date2, emptyItems);
    }

    @Override
    // app.basket2.RecentOrderViewModel
    public Observable<Pair<Integer, Double>> getTotals() {
        return this.basketInfo;
    }

    @Override
    // app.basket2.RecentOrderViewModel
    public BehaviorSubject<List<Pair<RecentOrder.RecentOrderItem, Boolean>>> getItems() {
        return this.itemsSubject;
    }

    @Override
    // app.basket2.RecentOrderViewModel
    public Observable<Boolean> getBuyNowEnabled() {
        return this.buyNowEnabled;
    }

    @Override
    // app.basket2.RecentOrderViewModel
    public void setRecentOrder(RecentOrder recentOrder) {
        Intrinsics.checkNotNullParameter(recentOrder, "recentOrder");
        // Triggers the constructor subscription, so items is rebuilt and all selections reset to
        // each product's availability.
        this.recentOrderSubject.onNext(recentOrder);
    }

    @Override
    // app.basket2.RecentOrderViewModel
    public void selectItem(RecentOrder.RecentOrderItem recentOrderItem) {
        Object found;
        Intrinsics.checkNotNullParameter(recentOrderItem, "item");
        List<Pair<RecentOrder.RecentOrderItem, Boolean>> items = getItems().getValue();
        if (items != null) {
            // Works on a new list rather than the emitted one, so subscribers holding the previous
            // list never see it change.
            List mutableItems = CollectionsKt.toMutableList(items);
            if (mutableItems == null) {
                return;
            }
            Iterator it = mutableItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                } else {
                    found = it.next();
                    // Matches by reference (==), so an item that is equal but a different instance
                    // is not found and the call does nothing.
                    if (((Pair) found).getFirst() == recentOrderItem) {
                        break;
                    }
                }
            }
            Pair pair = (Pair) found;
            if (pair == null) {
                return;
            }
            int index = mutableItems.indexOf(pair);
            mutableItems.remove(index);
            // The replacement is inserted at the same index, so list order is kept. Example: [(A,
            // true), (B, false)] with selectItem(B) becomes [(A, true), (B, true)].
            mutableItems.add(index, TuplesKt.to(recentOrderItem, Boolean.valueOf(!((Boolean) pair.getSecond()).booleanValue())));
            getItems().onNext(mutableItems);
        }
    }
}
