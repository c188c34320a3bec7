/*
 * Tracks the user's current tab (an open order), keeps one reminder notification for it and posts
 * an AmountEvent when its payable total changes. The process lifecycle observer registers this
 * object on the event bus while the app is in the foreground, and on stop unregisters it and
 * clears every tracked subscription. Tab changes come from the stored tab, read in
 * observeCurrentTab, or from bus events. All of them end in onTabChanged, which either cancels the
 * reminder or shows it and refreshes the amount.
 */
package com.elnono.tenants.tenantname.managers;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.config.Placeholder;

import app.core.TenantSettingsRepository;
import app.core.NotificationHelper;
import app.core.AppResources;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.theporter.app.R;

import eventbus.EventBus;
import eventbus.Produce;
import events.Events;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.util2.BillSplitter;

public final class TabTrackingManager {
	public static final Companion Companion = new Companion();
	public final Context context;
	public final AppResources resourceManager;
	public final PepperStorageHelper storageHelper;
	public final NotificationHelper notificationsManager;
	public final EventBus globalEventBus;
	public final BillSplitter orderUtils;
	public final TenantSettingsRepository configDataManager;
	public final PepperApiRepository sdkHelper;
	/**
	 * Guards the reminder so it is shown once until cancelReminder resets it.
	 */
	public final AtomicBoolean reminderShown;
	public final CompositeDisposable disposables;
	/**
	 * Held in a field so the same observer instance stays attached to the process lifecycle for as
	 * long as this manager exists.
	 */
	public final DefaultLifecycleObserver appLifecycleListener;
	/**
	 * Starts at 0.0, so a first tab whose total is 0 posts no AmountEvent.
	 */
	public double lastTabAmount;

	public TabTrackingManager(
			Context context,
			AppResources resourceManager,
			PepperStorageHelper storageHelper,
            NotificationHelper notificationsManager,
			EventBus globalEventBus,
			BillSplitter orderUtils,
			TenantSettingsRepository configDataManager,
			PepperApiRepository sdkHelper
	) {
		this.context = context;
		this.resourceManager = resourceManager;
		this.storageHelper = storageHelper;
		this.notificationsManager = notificationsManager;
		this.globalEventBus = globalEventBus;
		this.orderUtils = orderUtils;
		this.configDataManager = configDataManager;
		this.sdkHelper = sdkHelper;
		this.reminderShown = new AtomicBoolean(false);
		this.disposables = new CompositeDisposable();
		this.appLifecycleListener = new DefaultLifecycleObserver() {
			@Override public void onStop(LifecycleOwner owner) {
				globalEventBus.unregister(TabTrackingManager.this);
				// Clearing here disposes any pending tab reads or order fetches. The composite
				// stays usable for later subscriptions.
				disposables.clear();
			}

			@Override public void onStart(LifecycleOwner owner) {
				globalEventBus.register(TabTrackingManager.this);
			}
		};
		ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleListener);
	}

	/**
	 * Synchronized so the compare and the store of lastTabAmount cannot interleave between
	 * callers. For example, with last 12.5 and a new total of 12.5 nothing is posted; a new total
	 * of 15.0 posts an event and stores 15.0.
	 */
	public final synchronized void updateTabAmount(OrderV4 order) {
		double issueTotal = BillSplitter.Companion.calculateTotal(orderUtils.createPaymentItems(order));

		boolean unchanged = issueTotal == lastTabAmount;

		if (!unchanged) {
            globalEventBus.post(new Events.AmountEvent(issueTotal));
        }
		lastTabAmount = issueTotal;
	}

	public final void cancelReminder() {
		reminderShown.set(false);
		// 1004 is the same id used to show the reminder and as its PendingIntent request code, so
		// this removes exactly that notification.
		notificationsManager.cancel(1004);
	}

	public final void observeCurrentTab() {
		CompositeDisposable disposables = this.disposables;

		// The stored tab is read on the io scheduler and handled on the main thread. It is wrapped
		// in Optional because a Single cannot emit null, so a missing tab reaches onTabChanged as
		// null and cancels the reminder.
		Single<Optional<OrderV4>> currentTab = Single.fromCallable(() -> ViewUtilsKt.toOptionalValue(storageHelper.getCurrentTab()))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

		Disposable subscription = currentTab.subscribe(optional -> onTabChanged(optional.getValue()));
		DisposableKt.plusAssign(disposables, subscription);
	}

	public final void onTabChanged(OrderV4 order) {
		// A null tab or one the current user cannot pay both clear the reminder flag, so a later
		// payable tab can notify again.
		if (order == null || !orderUtils.canCurrentUserPay(order)) {
			cancelReminder();
		} else {
			if (orderUtils.canCurrentUserPay(order)) {
				showTabReminder(order);
				updateTabAmount(order);
			}
		}
	}

	@SuppressLint({"StringFormatInvalid"})
	public final void showTabReminder(OrderV4 tab) {
		// Only the call that flips false to true builds the notification. Repeated tab updates
		// leave the shown reminder untouched.
		if (reminderShown.compareAndSet(false, true)) {
			String string = resourceManager.getString(R.string.notification_tab_reminder_title, Placeholder.Companion.wrap(configDataManager.getAppDisplayName()));

			BillMainActivity.Launcher launcher = BillMainActivity.launcher;
			Context context = this.context;
			String id = tab.getId();
			// Tapping the notification opens the bill screen for this tab's id.
			Intent createIntent = launcher.createIntent(context, id);
			
			// FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
			PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 1004, createIntent, 201326592);

			notificationsManager.showNotification(1004, string, resourceManager.getString(R.string.notification_tab_reminder_body), pendingIntent, false, NotificationHelper.ChannelType.REMINDER);
		}
	}

	@Produce
	public final void onUserTabChangedEvent(Events.OrderCancelEvent event) {
		onTabChanged(event.order);
	}

	@Produce
	public final void onInvalidateCurrentTabEvent(Events.LogoutEvent event) {
		// When logged out nothing is fetched. When logged in, the current order is requested and
		// the subscription is kept in disposables so a process stop disposes it.
		if (this.storageHelper.isLoggedIn()) {
			CompositeDisposable disposables = this.disposables;

			Single<Optional<OrderV4>> openTab = sdkHelper.observeCurrentOrder(null);
			DisposableKt.plusAssign(disposables, ViewUtilsKt.subscribeSingleEmpty(openTab));
		}
	}

	public static final class Companion {
		public Companion() {}
	}
}
