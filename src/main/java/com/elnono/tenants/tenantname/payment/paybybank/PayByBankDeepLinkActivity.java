/*
 * Receives pay-by-bank deep links and forwards a matching intent on the event bus. It then closes
 * itself 100 ms later, unless the bus reports the intent as a dead event. In that case it cancels
 * the close and shows a non-cancelable error dialog for the pending order id, and its button
 * finishes the activity. awaitingResult is the shared flag between the delayed close and the
 * dead-event path.
 */
package com.elnono.tenants.tenantname.payment.paybybank;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.config.Placeholder;

import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;

import com.theporter.app.R;

import eventbus.EventBus;
import eventbus.Pair;
import eventbus.Produce;
import events.Events;

import kotlin.UninitializedPropertyAccessException;

import app.paybybank.PayByBankBaseActivity;
import app.paybybank.PayByBankPrefs;

import kotlin.text.StringsKt;

import app.util2.KeyboardUtils;

public final class PayByBankDeepLinkActivity extends PayByBankBaseActivity {
	/**
	 * Must be assigned before onCreate runs, because onCreate registers through getEventBus.
	 */
	public EventBus eventBus;
	/**
	 * Set when an intent is forwarded and cleared when an error is about to be shown.
	 */
	public boolean awaitingResult;
	public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
	// Closes the screen shortly after the deep link was forwarded, unless an error is shown first.
	public final Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			if (PayByBankDeepLinkActivity.this.awaitingResult) {
				PayByBankDeepLinkActivity.this.finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getEventBus().register(this);
		// Mask 1 makes the helper use the activity's own launch intent.
		handleDeepLink$default(this, null, 1, null);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// A link arriving while the activity already exists is handled the same way as the launch
		// intent.
		handleDeepLink(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getEventBus().unregister(this);
	}

	@Produce
	public final void onDeadEvent(Pair event) {
		String pendingOrderId;
		// Nobody took the forwarded intent, so show the error for the pending order.
		if (!(event.second instanceof Events.IntentEvent) || (pendingOrderId = PayByBankPrefs.INSTANCE.getPendingOrderId(this)) == null) {
			return;
		}
		awaitingResult = false;
		// Removing the callback stops the screen from closing under the error dialog.
		timeoutHandler.removeCallbacks(timeoutRunnable);
		showPaymentError(pendingOrderId);
	}

	public static void handleDeepLink$default(PayByBankDeepLinkActivity payByBankDeepLinkActivity, Intent intent, int mask, Object unused) {
		// Only bit 1 of mask is read; when set, the passed intent is ignored.
		if ((mask & 1) != 0) {
			intent = payByBankDeepLinkActivity.getIntent();
		}
		payByBankDeepLinkActivity.handleDeepLink(intent);
	}

	public final void handleDeepLink(Intent intent) {
		Uri data;
		// Intents without a data URI are ignored and the screen stays open.
		if (intent == null || (data = intent.getData()) == null) {
			return;
		}
		String uri = data.toString();
		PayByBankPrefs payByBankPrefs = PayByBankPrefs.INSTANCE;
		Resources resources = getResources();
		// The check is a case-sensitive substring match against the scheme from the app resources.
		// Links that do not match are not forwarded and no close is scheduled.
		if (StringsKt.contains(uri, payByBankPrefs.getUriScheme(resources), false)) {
			// Set before posting so the dead-event path can clear it.
			this.awaitingResult = true;
			this.timeoutHandler.postDelayed(this.timeoutRunnable, 100L);
			getEventBus().post(new Events.IntentEvent(intent));
		}
	}

	public final void showPaymentError(String orderId) {
		CustomDialog dialogCreate = CustomDialog.Companion.newInstance(DialogType.DIALOG_REST_ERROR, getString(R.string.error_pay_by_bank_error, Placeholder.Companion.wrapText(orderId)));
		// Not cancelable, so the only way out is the button, which finishes the activity.
		dialogCreate.setCancelable(false);
		dialogCreate.setButtonOneListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeOnErrorDismiss(PayByBankDeepLinkActivity.this, view);
			}
		});
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		KeyboardUtils.showDialog(dialogCreate, supportFragmentManager);
	}

	public static final void closeOnErrorDismiss(PayByBankDeepLinkActivity payByBankDeepLinkActivity, View view) {
		payByBankDeepLinkActivity.finish();
	}

	public final EventBus getEventBus() {
		EventBus eventBus = this.eventBus;
		if (eventBus != null) {
			return eventBus;
		}
		throw new UninitializedPropertyAccessException("lateinit property bus has not been initialized");
	}
}
