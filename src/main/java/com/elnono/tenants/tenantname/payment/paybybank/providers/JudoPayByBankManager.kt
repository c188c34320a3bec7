/*
 * Runs a Judo Pay by Bank payment. fetchToken launches JudoActivity and returns a Single whose
 * emitter is held weakly, and onActivityResult later turns the ActivityResultEvent from the event
 * bus into a Token or an error. The lifecycle observer keeps this manager on the bus, and a local
 * broadcast receiver registered, only between onStart and onStop. The receiver stores a broadcast
 * receipt id as the pending order id in PayByBankPrefs; the error branch reads it, and finished
 * results clear it. A "Pending" result starts a five-second timer instead, and
 * onJudoPayByBankResultEvent relaunches JudoActivity with an incoming deep link under the same
 * request code.
 */
package com.elnono.tenants.tenantname.payment.paybybank.providers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.TokenService
import app.auth.Token
import app.core.AppResources
import app.core.PaymentProviderFactory
import app.core.TenantSettingsRepository
import app.core.optional.formatTwoDecimals
import app.core.optional.subscribeSingleOnSuccess
import app.core.optional.toBuilder
import app.paybybank.PayByBankPrefs
import com.judopay.judokit.android.Judo
import com.judopay.judokit.android.JudoActivity
import com.judopay.judokit.android.model.Amount
import com.judopay.judokit.android.model.JudoError
import com.judopay.judokit.android.model.JudoResult
import com.judopay.judokit.android.model.PBBAConfiguration
import com.judopay.judokit.android.model.PaymentWidgetType
import com.judopay.judokit.android.ui.common.isBankingAppAvailable
import com.elnono.tenants.tenantname.payment.paybybank.contract.PBBResults
import com.theporter.app.R
import eventbus.EventBus
import eventbus.Produce
import events.Events
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Extra keys used with JudoActivity: one passes the Judo options in, and the other two read the
 * returned result or error.
 */
private const val JUDO_OPTIONS = "com.judopay.judokit.android.options"
private const val KEY_RESPONSE_JUDO_RESULT = "com.judopay.judokit.android.result"
private const val KEY_RESPONSE_JUDO_ERROR = "com.judopay.judokit.android.error"
/**
 * Both launches use this request code, so onActivityResult can drop results meant for other
 * activities.
 */
private const val JUDO_PBB_REQ_CODE = 601
/**
 * These are compared with ActivityResultEvent.resultCode. Any other code signals nothing to the
 * emitter but still clears the pending state.
 */
private const val RESULT_SUCCESS = 2
private const val RESULT_USER_CANCELLED = 3
private const val RESULT_ERROR = 4

class JudoPayByBankManager(
    private val configDataManager: TenantSettingsRepository,
    private val activity: AppCompatActivity,
    private val eventBus: EventBus,
    private val resourceManager: AppResources,
    private val paymentSDKHelper: PaymentProviderFactory
) : TokenService {

    /**
     * Timer for a Pending result. clearPendingPayment disposes it.
     */
    private var timeoutDisposable: Disposable? = null

    /**
     * Saves the receipt id from a locally broadcast result as the pending order id, which the
     * RESULT_ERROR branch attaches to its error. A missing intent or extra saves null.
     */
    private val resultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val result = intent?.getParcelableExtra<JudoResult>("PBBA_RESULT")
            PayByBankPrefs.INSTANCE.savePendingOrderId(activity, result?.receiptId)
        }
    }

    /**
     * Reference to the emitter of the running fetchToken, or null when none is awaited. Every
     * handler signals through it, so if the emitter has been collected, the result is dropped
     * without notice.
     */
    private var emitterRef: WeakReference<SingleEmitter<Token>>? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            LocalBroadcastManager.getInstance(activity)
                .registerReceiver(resultReceiver, IntentFilter("BR_PBBA_RESULT"))
            eventBus.register(this@JudoPayByBankManager)
        }

        override fun onStop(owner: LifecycleOwner) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(resultReceiver)
            eventBus.unregister(this@JudoPayByBankManager)
        }
    }

    /**
     * Running on Main.immediate adds the observer on the main thread, at once if the caller is
     * already there. Because the launch is tied to lifecycleScope, it never runs once the activity
     * is destroyed.
     */
    init {
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            activity.lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Requires both the tenant setting for Pay by Bank and an installed banking app.
     */
    override fun isTokenValid(): Boolean {
        return configDataManager.isPbbEnabled() && activity.isBankingAppAvailable()
    }

    /**
     * Each subscription launches JudoActivity. The Single ends only when onActivityResult or the
     * pending timer signals it.
     */
    override fun fetchToken(payAmount: Double): Single<Token> {
        return Single.create { launchJudoActivity(payAmount, it) }
    }

    private fun launchJudoActivity(payAmount: Double, emitter: SingleEmitter<Token>) {
        // A new call replaces the previous reference, so an earlier unfinished Single is no longer
        // signalled.
        emitterRef = WeakReference(emitter)
        emitter.setCancellable { clearPendingPayment() }

        val judoConfiguration = buildJudoConfiguration(
            type = PaymentWidgetType.PAY_BY_BANK_APP,
            amount = payAmount
        )
        Intent(activity, JudoActivity::class.java).run {
            putExtra(JUDO_OPTIONS, judoConfiguration)
            activity.startActivityForResult(this, JUDO_PBB_REQ_CODE)
        }
    }

    /**
     * Synchronized because the emitter's cancellable, the timer callback and onActivityResult can
     * all reach this method, possibly from different threads.
     */
    @Synchronized
    private fun clearPendingPayment() {
        timeoutDisposable?.dispose()
        timeoutDisposable = null

        emitterRef?.clear()
        emitterRef = null
    }

    /**
     * Starts from the factory's base Judo. It replaces the amount and keeps the base amount's
     * currency, and it adds a deep link scheme from prefs and the activity's current intent data
     * as the link URL.
     */
    private fun buildJudoConfiguration(type: PaymentWidgetType, amount: Double): Judo =
        PBBAConfiguration.Builder()
            .setDeepLinkScheme(PayByBankPrefs.INSTANCE.getUriScheme(activity.resources))
            .setDeepLinkURL(activity.intent?.data)
            .build()
            .let {
                paymentSDKHelper.createJudo(type).run {
                    toBuilder()
                        .setAmount(
                            Amount.Builder()
                                .setAmount(amount.formatTwoDecimals())
                                .setCurrency(this.amount.currency)
                                .build()
                        )
                        .setPBBAConfiguration(it)
                        .build()
                }
            }

    // A payment still pending after the delay is reported as cancelled
    private fun awaitPendingResult(result: JudoResult) {
        // Example: a Pending result at 0 s schedules a cancellation at 5 s. If a non-pending
        // result reaches onActivityResult first, its clearPendingPayment disposes this timer.
        timeoutDisposable = Single.just(result)
            .delaySubscription(5, TimeUnit.SECONDS)
            .subscribeSingleOnSuccess {
                emitterRef?.get()?.onError(PBBResults.PBBCanceledException())
                clearPendingPayment()
            }
    }

    @Produce
    fun onActivityResult(result: Events.ActivityResultEvent) {
        if (result.requestCode != JUDO_PBB_REQ_CODE) return

        // Becomes false only for a Pending result, so the emitter and the stored order id survive
        // until the timer fires or a later result arrives.
        var wasProcessedSuccessfully = true

        when (result.resultCode) {
            RESULT_SUCCESS -> {
                val judoResult =
                    result.data?.getParcelableExtra<JudoResult>(KEY_RESPONSE_JUDO_RESULT)
                if (judoResult != null && judoResult.result == "Pending") {
                    wasProcessedSuccessfully = false
                    awaitPendingResult(judoResult)
                } else {
                    // A non-pending success becomes a Token of the receipt id. The !! requires the
                    // data to carry a JudoResult that has one.
                    emitterRef?.get()?.onSuccess(Token(judoResult?.receiptId!!))
                }
            }
            RESULT_ERROR -> {
                val judoError =
                    result.data?.getParcelableExtra<JudoError>(KEY_RESPONSE_JUDO_ERROR)
                val orderId = PayByBankPrefs.INSTANCE.getPendingOrderId(activity)
                // The SDK error message is used if present; otherwise the generic error string is
                // used.
                val msg = judoError?.message ?: resourceManager.getString(R.string.error_abstract)
                emitterRef?.get()?.onError(PBBResults.PBBPaymentError(orderId, msg, null))
            }
            RESULT_USER_CANCELLED -> {
                emitterRef?.get()?.onError(PBBResults.PBBCanceledException())
            }
        }

        // Drops the emitter and timer, then forgets the stored order id.
        if (wasProcessedSuccessfully) {
            clearPendingPayment()
            PayByBankPrefs.INSTANCE.clearPendingOrderId(activity)
        }
    }

    @Produce
    fun onJudoPayByBankResultEvent(result: Events.IntentEvent) {
        // Deep-link intents without data are ignored.
        val data = result.intent.data ?: return

        // Hands the returned deep link back to JudoActivity under the same request code, so its
        // result reaches onActivityResult and the emitter from fetchToken.
        Intent(activity, JudoActivity::class.java).run {
            paymentSDKHelper.createJudo(PaymentWidgetType.PAY_BY_BANK_APP)
                .toBuilder()
                .setPBBAConfiguration(
                    PBBAConfiguration.Builder()
                        .setDeepLinkScheme(PayByBankPrefs.INSTANCE.getUriScheme(activity.resources))
                        .setDeepLinkURL(data)
                        .build()
                )
                .build()
                .let { putExtra(JUDO_OPTIONS, it) }

            activity.startActivityForResult(this, JUDO_PBB_REQ_CODE)
        }
    }
}
