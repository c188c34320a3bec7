/*
 * Runs Google Pay payments for one activity and exposes them as RxJava Singles. requestPayment
 * builds a payment request from tenant settings and opens the Google Pay sheet with request code
 * 401. It parks the Single's emitter in pendingResult until the activity result arrives as an
 * event-bus event in onActivityResult, which completes or fails that emitter and then clears it. A
 * successful PaymentData is then passed to the gateway handler to build the final PaymentResult.
 * Bus registration follows the activity lifecycle, and only one payment can be pending at a time.
 */
package com.elnono.tenants.tenantname.payment.gpay

import events.Events
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.theporter.app.R
import dagger.Lazy
import io.reactivex.Single
import io.reactivex.SingleEmitter
import eventbus.EventBus
import eventbus.Produce
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tasks.toSingle
import app.config.Placeholder
import app.core.AppResources
import app.core.Logger
import app.core.TenantSettingsRepository
import org.json.JSONObject
import app.payments.GooglePayRequestBuilder
import googlepay.GooglePayHandler
import crash.CrashReporter
import app.core.optional.toCents

class GooglePayManager(
    private val configDataManager: TenantSettingsRepository,
    private val activity: AppCompatActivity,
    private val eventBus: EventBus,
    private val resourceManager: AppResources,
    googleToGatewayMapperLazy: Lazy<GooglePayHandler>
) {
    /**
     * Resolved on first access, which happens only when a successful payment is mapped.
     */
    private val gatewayMapper: GooglePayHandler by lazy { googleToGatewayMapperLazy.get() }

    data class PaymentResult(
        val id: String,
        val data: ResultData,
        val cardNetwork: String,
        val cardDetails: String
    )

    data class ResultData(
        val token: String?,
        val wallet: Map<String, Any?>?
    )

    class PaymentCanceledException : RuntimeException("Payment Canceled")

    /**
     * Non-null while a payment sheet is in flight and doubles as the in-progress guard. It is held
     * weakly, so the ?.get() calls in onActivityResult silently drop a result whose emitter has
     * been collected.
     */
    private var pendingResult: WeakReference<SingleEmitter<PaymentData>>? = null
    private val paymentsClient: PaymentsClient

    init {
        // Toggle env
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(if (configDataManager.isProductionPayments()) 1 else 3).build()
        paymentsClient = Wallet.getPaymentsClient(activity, walletOptions)

        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                eventBus.register(this@GooglePayManager)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                eventBus.unregister(this@GooglePayManager)
                activity.lifecycle.removeObserver(this)
            }
        }
        // Lifecycle observers must be added on the main thread. If the activity is already past
        // onCreate, the lifecycle replays onCreate to the new observer, so bus registration still
        // happens.
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            activity.lifecycle.addObserver(observer)
        }
    }

    /**
     * Locks the manager instance, the same monitor startLoadPaymentData uses for its
     * check-and-set.
     */
    @Synchronized
    private fun clearPendingResult() {
        pendingResult?.clear()
        pendingResult = null
    }

    fun checkReadyToPay(): Single<Boolean> {
        // The readiness request JSON comes from the same tenant settings as the payment request,
        // and the resulting Task is adapted into a Single.
        val paymentDataRequest = IsReadyToPayRequest.fromJson(GooglePayRequestBuilder.instance.buildIsReadyToPayRequest(configDataManager).toString())
        val possiblyReady = paymentsClient.isReadyToPay(paymentDataRequest)
        return possiblyReady.toSingle()
    }

    fun requestPayment(amountInCents: Long): Single<PaymentResult> {
        // This guard is checked when the call is made, but pendingResult is only set once the
        // returned Single is subscribed. Two calls made before either subscribes both pass here;
        // startLoadPaymentData then refuses the second one on subscribe.
        if (pendingResult != null) {
            return Single.error(RuntimeException(resourceManager.getString(R.string.error_google_payment_in_progress)))
        }

        // Generated once per call and handed to the gateway handler along with the amount.
        val paymentId = UUID.randomUUID().toString()

        // Nothing runs until subscription. The request JSON is built, the sheet is opened and
        // awaited, and the result is mapped. Errors are logged on the way out, except
        // cancellations.
        return Single.fromCallable { buildPaymentDataJson(amountInCents, this) }
            .map(Companion::toPaymentDataRequest)
            .flatMap { createPaymentSingle(this, it) }
            .flatMap { processPaymentData(this, paymentId, amountInCents, it) }
            .doOnError(Companion::logPaymentError)
    }

    fun requestPaymentAmount(amount: Double): Single<PaymentResult> = requestPayment(amount.toCents())

    private fun mapPaymentResult(paymentId: String, amountInCents: Long, paymentData: PaymentData) = gatewayMapper.requestPayment(paymentId, amountInCents, paymentData)

    /**
     * Reacts only to request code 401, the code passed to resolveTask. Any other code leaves
     * pendingResult untouched.
     */
    @Produce
    fun onActivityResult(event: Events.ActivityResultEvent) {
        when (event.requestCode) {
            401 -> {
                when (event.resultCode) {
                    Activity.RESULT_OK -> pendingResult?.get()?.onSuccess(PaymentData.getFromIntent(event.data)!!)
                    // Cancellation gets its own exception type so logPaymentError can skip it.
                    Activity.RESULT_CANCELED -> pendingResult?.get()?.onError(PaymentCanceledException())
                    AutoResolveHelper.RESULT_ERROR -> {
                        // A missing status is reported as code -1, both to the crash reporter and
                        // in the user-facing message.
                        val status = AutoResolveHelper.getStatusFromIntent(event.data)
                        CrashReporter.getInstance().recordException(RuntimeException("Google Pay Error: Code ${status?.statusCode ?: -1}"))
                        pendingResult?.get()?.onError(RuntimeException(resourceManager.getString(R.string.error_google_payment_error, Placeholder.Companion().create(status?.statusCode ?: -1))))
                    }

                    else -> pendingResult?.get()?.onError(RuntimeException(resourceManager.getString(R.string.error_abstract)))
                }
                // Runs for every result code, so the next requestPayment passes the guard even
                // when the emitter was already gone.
                clearPendingResult()
            }
        }
    }

    companion object {

        /**
         * Cancellation is a user choice, so only other failures are logged.
         */
        private fun logPaymentError(error: Throwable) {
            if (error !is PaymentCanceledException) {
                Logger.INSTANCE.logError("Google Pay payment failed", error)
            }
        }

        private fun buildPaymentDataJson(amountInCents: Long, manager: GooglePayManager) = GooglePayRequestBuilder.instance.buildPaymentDataRequest(amountInCents, manager.configDataManager)

        private fun toPaymentDataRequest(paymentData: JSONObject) = PaymentDataRequest.fromJson(paymentData.toString())

        private fun createPaymentSingle(manager: GooglePayManager, paymentDataRequest: PaymentDataRequest) = Single.create<PaymentData> { startLoadPaymentData(manager, paymentDataRequest, it) }

        private fun startLoadPaymentData(manager: GooglePayManager, paymentDataRequest: PaymentDataRequest, emitter: SingleEmitter<PaymentData>) {
            // Check and set happen under one lock. Of two subscriptions racing here, the second
            // fails with the in-progress error instead of overwriting the first emitter.
            synchronized(manager) {
                if (manager.pendingResult != null) {
                    emitter.onError(RuntimeException(manager.resourceManager.getString(R.string.error_google_payment_in_progress)))
                    return
                }
                manager.pendingResult = WeakReference(emitter)
            }
            // Opens the Google Pay sheet. Its outcome comes back to onActivityResult above rather
            // than through this call.
            AutoResolveHelper.resolveTask(manager.paymentsClient.loadPaymentData(paymentDataRequest), manager.activity, 401)
            // Disposing the subscription clears pendingResult so a new payment can start. A late
            // activity result then finds no emitter.
            emitter.setCancellable { manager.clearPendingResult() }
        }

        /**
         * Receives the same paymentId and amount that requestPayment captured for this payment.
         */
        private fun processPaymentData(manager: GooglePayManager, paymentId: String, amountInCents: Long, paymentData: PaymentData) = manager.mapPaymentResult(paymentId, amountInCents, paymentData)
    }

}
