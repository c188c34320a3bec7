/*
 * Performs a balance top-up as an Rx Completable. topUp opens a progress dialog and picks a path.
 * For Braintree with a PayPal payment type, it fetches a client token, builds a BraintreeFragment,
 * collects device data and then tops up with that data. Every other case tops up directly with
 * null device data. The dialog is passed down to each repository call, and errors are mapped to
 * TopUpError or TimeoutException.
 */
package com.elnono.tenants.tenantname.managers;

import androidx.appcompat.app.AppCompatActivity;

import app.core.TenantSettingsRepository;
import app.core.ProgressDialogFactory;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.dorvono.peppersdk.model.cards.ClientToken;
import com.theporter.app.R;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import kotlin.text.StringsKt;

import app.dialogs.InfoDialog;

public final class TopUpManager {
	public final AppCompatActivity activity;
	public final PepperApiRepository sdkHelper;
	public final ProgressDialogFactory loadingManager;
	public final PepperStorageHelper storageHelper;
	public final TenantSettingsRepository configDataManager;

	public TopUpManager(
			AppCompatActivity activity,
			PepperApiRepository sdkHelper,
			ProgressDialogFactory loadingManager,
			PepperStorageHelper storageHelper,
			TenantSettingsRepository configDataManager
	) {
		this.activity = activity;
		this.sdkHelper = sdkHelper;
		this.loadingManager = loadingManager;
		this.storageHelper = storageHelper;
		this.configDataManager = configDataManager;
	}

	/**
	 * Static bridge used inside the flatMapCompletable of payWithBraintree; it unwraps the token
	 * string and hands it on.
	 */
	public static final CompletableSource startPaymentWithToken(
			TopUpManager topUpManager,
			int topUpAmount,
			InfoDialog loadingUI,
			ClientToken token
	) throws InvalidArgumentException {
		String clientToken = token.getClientToken();
		return topUpManager.collectDataAndTopUp(topUpAmount, clientToken, loadingUI);
	}

	/**
	 * A SocketTimeoutException becomes a TimeoutException without a message. Any other error
	 * becomes a TopUpError carrying the original message.
	 */
	public static final SingleSource mapTopUpError(Throwable error) {
		if (error instanceof SocketTimeoutException) {
			return Single.error(new TimeoutException());
		}
		return Single.error(new TopUpError(error.getMessage()));
	}

	public static final void collectDeviceData(BraintreeFragment braintreeFragment, final SingleEmitter<String> emitter) {
		// The flag is local to each collection, so each emitter gets its own guard.
		final AtomicBoolean topUpCalled = new AtomicBoolean(false);
		// Only the first device data result is passed on.
		DataCollector.collectDeviceData(braintreeFragment, deviceData -> {
			if (topUpCalled.compareAndSet(false, true)) {
				emitter.onSuccess(deviceData);
			}
		});
	}

	public final Completable payWithBraintree(int topUpAmount, InfoDialog loadingUI) {
		// Any failure, from the token fetch, the Braintree setup or the top-up itself, is replaced
		// by a TopUpError with the failing error's message.
		Completable completable = this.sdkHelper.getClientToken(loadingUI)
				.flatMapCompletable(token -> TopUpManager.startPaymentWithToken(this, topUpAmount, loadingUI, token))
				.onErrorResumeNext(error -> Completable.error(new TopUpError(error.getMessage())));
		return completable;
	}

	public final Completable createTopUp(int topUpAmount, String deviceData, InfoDialog loadingUI) {
		// ignoreElement drops the response so callers only see completion or a mapped error.
		Completable completable = this.sdkHelper.topupBalance(topUpAmount, deviceData, loadingUI)
				.onErrorResumeNext(error -> mapTopUpError(error))
				.ignoreElement();
		return completable;
	}

	/**
	 * The payment type match is case-insensitive. For example, provider BRAINTREE with "PayPal"
	 * takes the Braintree path, while "card", or any type under another provider, tops up without
	 * device data.
	 */
	public final Completable topUp(String paymentType, int topUpAmount) {
		InfoDialog createProgressDialog = ProgressDialogFactory.createProgressDialogDefaults(this.loadingManager, R.string.progress_processing_payment, false, 2, null);
		if (this.configDataManager.getPaymentsProvider() == TenantSettingsRepository.PaymentsProvider.BRAINTREE &&
				StringsKt.equals("paypal", paymentType, true)) {
			return payWithBraintree(topUpAmount, createProgressDialog);
		}
		return createTopUpWithoutToken(topUpAmount, createProgressDialog);
	}

	public final Completable collectDataAndTopUp(final int topUpAmount, String clientToken, final InfoDialog loadingUI) throws InvalidArgumentException {
		// newInstance declares InvalidArgumentException, hence the throws clause here and on
		// startPaymentWithToken. When thrown inside the flatMapCompletable, it surfaces as a
		// stream error.
		BraintreeFragment fragment = BraintreeFragment.newInstance(this.activity, clientToken);
		// The top-up starts only after the device data callback emits.
		Completable completable = Single.<String>create(emitter -> collectDeviceData(fragment, emitter))
				.flatMapCompletable(deviceData -> createTopUp(topUpAmount, deviceData, loadingUI));
		return completable;
	}

	public final Completable createTopUpWithoutToken(int topUpAmount, InfoDialog loadingUI) {
		return createTopUp(topUpAmount, null, loadingUI);
	}

	public static final class TopUpError extends RuntimeException {
		public TopUpError(String message) {
			super(message);
		}
	}

	public static final class TopUpTimeoutError extends RuntimeException {
	}
}
