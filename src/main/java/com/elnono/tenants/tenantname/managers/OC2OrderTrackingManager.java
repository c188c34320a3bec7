/*
 * Tracks the stored pre-order and the current OTT order and re-checks them every 30 seconds while
 * the app is in the foreground. register must be called first; it hooks the process lifecycle
 * (load on start, stop polling on stop, clear subscriptions on destroy) and the event bus. Storage
 * reads run on the io scheduler and results are handled on the main thread: loadOrders feeds
 * startRefresh, and each timer tick checks the captured orders through handleCurrentOrder and
 * handleCurrentOtt. Those methods post OrderDetailEvent or OrderEvent back onto the bus, and an
 * order found closed is removed from storage and announced as null, which ends polling once
 * neither order is stored.
 */
package com.elnono.tenants.tenantname.managers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorvono.peppersdk.model.order.OrderV4;

import app.basket.PreorderUtils;

import app.core.TenantSettingsRepository;

import events.Events;

import eventbus.EventBus;
import eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;

import app.api.service.PepperStorageHelper;

/**
 * Keeps track of in-flight orders and handles OTT updates.
 *
 */
public final class OC2OrderTrackingManager {
    public final PepperStorageHelper storage;
    public final EventBus eventBus;
    public final TenantSettingsRepository configDataManager;
    /**
     * The single polling timer; it is kept outside disposables, so clearing them on destroy does
     * not stop it, and only cancelRefresh or a new startRefresh does.
     */
    public Disposable refreshDisposable;
    /**
     * Storage-read and load subscriptions; they are cleared rather than disposed on process
     * destroy, so later additions still work.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final DefaultLifecycleObserver appLifecycleListener;

    /**
     * Starts listening to the app lifecycle and to bus events.
     */
    public final void register() {
        // Adding the observer to ProcessLifecycleOwner brings it up to the current state, so if
        // the app is already started, onStart runs and loads orders right away.
        OC2OrderTrackingManager oC2OrderTrackingManager = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(oC2OrderTrackingManager.appLifecycleListener);
        oC2OrderTrackingManager.eventBus.register(oC2OrderTrackingManager);
    }

    public OC2OrderTrackingManager(PepperStorageHelper storageHelper, EventBus eventBus, TenantSettingsRepository configDataManager) {
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        this.storage = storageHelper;
        this.eventBus = eventBus;
        this.configDataManager = configDataManager;
        this.appLifecycleListener = new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                // Mask 3 leaves both orders null, so resolveOrders reads each one from storage.
                loadOrders$default(OC2OrderTrackingManager.this, null, null, 3, null);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                // Polling stops while the app is in the background; the next onStart reloads and
                // restarts it.
                OC2OrderTrackingManager.this.cancelRefresh();
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                OC2OrderTrackingManager.this.disposables.clear();
            }
        };
    }

    @Subscribe
    public final void onCurrentOTTChanged(Events.OrderEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        OrderV4 order = event.order;
        Unit unit = null;
        if (order != null) {
            // Mask 1 takes the pre-order from storage and the OTT from the event. handleCurrentOtt
            // posts this same event type, so each poll loops back here. startRefresh restarts
            // polling with the latest orders.
            loadOrders$default(this, null, order, 1, null);
            unit = Unit.INSTANCE;
        }
        // A null order means the OTT was cleared; polling stops only if no pre-order is stored
        // either.
        if (unit == null) {
            clearOrdersIfUnset();
        }
    }

    @Subscribe
    public final void onCurrentOrderChanged(Events.OrderDetailEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        OrderV4 order = event.order;
        Unit unit = null;
        if (order != null) {
            // Mask 2 takes the pre-order from the event and reads the OTT from storage;
            // handleCurrentOrder posts this event type, so each poll of an open pre-order restarts
            // polling here.
            loadOrders$default(this, order, null, 2, null);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            clearOrdersIfUnset();
        }
    }

    @Subscribe
    public final void onInvalidateRequest(Events.DismissEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        CompositeDisposable compositeDisposable = this.disposables;
        // A dismiss request re-reads the stored OTT on the io scheduler, wrapped in Optional
        // because fromCallable cannot emit null, and hands its value to handleCurrentOtt on the
        // main thread.
        Disposable it = Single.fromCallable(new Callable() {
            @Override
            public final Object call() {
                return OC2OrderTrackingManager.readCurrentOtt(OC2OrderTrackingManager.this);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                OC2OrderTrackingManager.onCurrentOttRead(OC2OrderTrackingManager.this, (Optional) obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(it, "fromCallable { storageHe…OTTTicInfo(order.get()) }");
        DisposableKt.plusAssign(compositeDisposable, it);
    }

    public static final Optional readCurrentOtt(OC2OrderTrackingManager this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return ViewUtilsKt.toOptionalValue(this$0.storage.getCurrentOtt());
    }

    public static final void onCurrentOttRead(OC2OrderTrackingManager this$0, Optional order) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.handleCurrentOtt((OrderV4) order.getValue());
    }

    @Subscribe
    public final void onInvalidateRequest(Events.ReloadEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        CompositeDisposable compositeDisposable = this.disposables;
        // A reload request does the same for the stored pre-order and passes its value to
        // handleCurrentOrder.
        Disposable it = Single.fromCallable(new Callable() {
            @Override
            public final Object call() {
                return OC2OrderTrackingManager.readCurrentPreOrder(OC2OrderTrackingManager.this);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                OC2OrderTrackingManager.onCurrentPreOrderRead(OC2OrderTrackingManager.this, (Optional) obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(it, "fromCallable { storageHe…derTicInfo(order.get()) }");
        DisposableKt.plusAssign(compositeDisposable, it);
    }

    public static final Optional readCurrentPreOrder(OC2OrderTrackingManager this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return ViewUtilsKt.toOptionalValue(this$0.storage.getCurrentPreOrder());
    }

    public static final void onCurrentPreOrderRead(OC2OrderTrackingManager this$0, Optional order) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.handleCurrentOrder((OrderV4) order.getValue());
    }

    /**
     * Stops polling only when storage holds neither an OTT nor a pre-order; if either remains, the
     * current timer keeps running.
     */
    public final void clearOrdersIfUnset() {
        if (!this.storage.hasCurrentOtt() && !this.storage.hasCurrentPreOrder()) {
            cancelRefresh();
        }
    }

    /**
     * Default-argument bridge: bit 1 drops preOrder and bit 2 drops ott, so mask 1 keeps only ott,
     * mask 2 keeps only preOrder, and mask 3 keeps neither.
     */
    public static void loadOrders$default(OC2OrderTrackingManager oC2OrderTrackingManager, OrderV4 preOrder, OrderV4 ott, int i, Object obj) {
        if ((i & 1) != 0) {
            preOrder = null;
        }
        if ((i & 2) != 0) {
            ott = null;
        }
        oC2OrderTrackingManager.loadOrders(preOrder, ott);
    }

    /**
     * Any order passed as null is read from storage on the io scheduler; the resulting pair then
     * starts or restarts polling on the main thread.
     */
    public final void loadOrders(final OrderV4 preOrder, final OrderV4 ott) {
        CompositeDisposable compositeDisposable = this.disposables;
        Disposable it = Single.fromCallable(new Callable() {
            @Override
            public final Object call() {
                return OC2OrderTrackingManager.resolveOrders(preOrder, OC2OrderTrackingManager.this, ott);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                OC2OrderTrackingManager.startRefresh(OC2OrderTrackingManager.this, (Pair) obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(it, "fromCallable { (preOrder…      }\n                }");
        DisposableKt.plusAssign(compositeDisposable, it);
    }

    /**
     * Runs on the io scheduler. An order given by the caller takes precedence over storage, and
     * either slot may still be null if storage holds nothing.
     */
    public static final Pair resolveOrders(OrderV4 preOrder, OC2OrderTrackingManager this$0, OrderV4 ott) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (preOrder == null) {
            preOrder = this$0.storage.getCurrentPreOrder();
        }
        if (ott == null) {
            ott = this$0.storage.getCurrentOtt();
        }
        return TuplesKt.to(preOrder, ott);
    }

    /**
     * With nothing to track, polling stops. Otherwise the previous timer is disposed first so only
     * one runs, and the orders are captured now; the first check comes 30 seconds later, because
     * interval waits one full period before its first tick.
     */
    public static final void startRefresh(final OC2OrderTrackingManager this$0, Pair pair) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final OrderV4 preOrder = (OrderV4) pair.component1();
        final OrderV4 ott = (OrderV4) pair.component2();
        if (preOrder == null && ott == null) {
            this$0.cancelRefresh();
        } else {
            Disposable disposable = this$0.refreshDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            // Re-check the tracked orders every 30 seconds
            this$0.refreshDisposable = Observable.interval(30L, TimeUnit.SECONDS).map(new Function() {
                @Override
                public final Object apply(Object obj) {
                    return OC2OrderTrackingManager.pairOrders(preOrder, ott, (Long) obj);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    OC2OrderTrackingManager.refreshOrders(this$0, (Pair) obj);
                }
            }, Functions.emptyConsumer());
        }
    }

    /**
     * Ignores the tick count and returns the orders captured in startRefresh, so each tick checks
     * the same objects rather than re-reading storage.
     */
    public static final Pair pairOrders(OrderV4 preOrder, OrderV4 ott, Long it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return TuplesKt.to(preOrder, ott);
    }

    /**
     * Checks each order that is present; a null slot is skipped, not cleared.
     */
    public static final void refreshOrders(OC2OrderTrackingManager this$0, Pair data) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OrderV4 preOrder = (OrderV4) data.component1();
        OrderV4 ott = (OrderV4) data.component2();
        if (preOrder != null) {
            this$0.handleCurrentOrder(preOrder);
        }
        if (ott != null) {
            this$0.handleCurrentOtt(ott);
        }
    }

    /**
     * A non-null open OTT is reposted, which loops back through onCurrentOTTChanged and restarts
     * polling; null is posted as it is, without touching storage. A closed OTT is removed from
     * storage and announced as null, which makes onCurrentOTTChanged call clearOrdersIfUnset.
     */
    public final void handleCurrentOtt(OrderV4 order) {
        if (order == null || PreorderUtils.instance.isPreorderStillOpen(order, this.configDataManager)) {
            this.eventBus.post(new Events.OrderEvent(order));
            return;
        }
        this.storage.clearCurrentOtt();
        this.eventBus.post(new Events.OrderEvent(null));
    }

    /**
     * Unlike handleCurrentOtt, a null pre-order also clears storage. An open pre-order is reposted
     * and loops back through onCurrentOrderChanged to restart polling, while a closed or null one
     * is announced as null.
     */
    public final void handleCurrentOrder(OrderV4 order) {
        if (order == null || !PreorderUtils.instance.isPreorderStillOpen(order, this.configDataManager)) {
            this.storage.clearCurrentPreOrder();
            this.eventBus.post(new Events.OrderDetailEvent(null));
        } else {
            this.eventBus.post(new Events.OrderDetailEvent(order));
        }
    }

    /**
     * Calling this with no timer only sets the field to null again.
     */
    public final void cancelRefresh() {
        Disposable disposable = this.refreshDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.refreshDisposable = null;
    }
}
