/*
 * Completes Stripe's next action for a payment intent, such as an authentication challenge, and
 * returns the intent id as client auth. getClientAuth reads the client secret from a "stripe" map
 * in the order data and builds a Single. On subscription, the Single stores a weak emitter
 * reference and asks Stripe to handle the next action. The outcome arrives as an activity-result
 * event on the bus, and onActivityResult fetches the intent in a coroutine to complete the
 * emitter. Bus registration follows start and stop, and the emitter is cleared on destroy or
 * disposal. Both preparatory-data methods always return empty.
 */
package com.elnono.tenants.tenantname.payment.three_ds

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData
import com.stripe.android.getPaymentIntentResult
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import com.theporter.app.R
import app.core.optional.Optional
import app.core.optional.toOptionalValue
import app.core.AppResources
import app.core.PaymentProviderFactory
import eventbus.EventBus
import eventbus.Produce
import events.Events
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.threeds.ThreeDSAuthManager

class StripeThreeDSAuthManager(
        paymentSDKHelper: PaymentProviderFactory,
        private val activity: AppCompatActivity,
        private val bus: EventBus,
        private val resourceManager: AppResources) : ThreeDSAuthManager {

    /**
     * Held weakly; a null or collected reference makes onActivityResult ignore results.
     */
    private var emitterRef: WeakReference<SingleEmitter<PaymentIntent>>? = null

    private val stripe = paymentSDKHelper.createStripe()

    init {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                bus.register(this@StripeThreeDSAuthManager)
            }

            // The emitter is kept over stop: Stripe's authentication screen stops this activity,
            // and its result arrives after onStart registers again.
            override fun onStop(owner: LifecycleOwner) {
                bus.unregister(this@StripeThreeDSAuthManager)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // After destroy a late Stripe result finds no emitter and is dropped.
                releaseEmitter()
            }
        }
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            activity.lifecycle.addObserver(lifecycleObserver)
        }
    }

    override fun getClientAuth(data: Map<String, Any>): Single<Optional<ThreeDSClientAuth>> {
        return when {
            // Order data without a "stripe" entry needs no client auth and yields an empty
            // Optional.
            data.containsKey("stripe") -> {
                // Expects data["stripe"] to be a string map holding paymentIntentClientSecret.
                val secret = ((data["stripe"]) as Map<String, String>)["paymentIntentClientSecret"]!!
                // Stripe's flow starts only when the Single is subscribed.
                Single.create<PaymentIntent> { emitter ->
                    startPaymentIntentHandling(secret, emitter)
                }
                        .map { paymentIntent -> toClientAuth(paymentIntent) }
            }
            else -> Single.just(Optional.empty())
        }
    }

    private fun startPaymentIntentHandling(clientSecret: String, emitter: SingleEmitter<PaymentIntent>) {
        // Stored before Stripe opens its screen so the activity result can find the emitter.
        emitterRef = WeakReference(emitter)
        stripe.handleNextActionForPayment(activity, clientSecret)
        // Disposing the subscription clears the emitter, so the result is then ignored.
        emitter.setCancellable(::releaseOnDispose)
    }

    private fun clearEmitter() {
        emitterRef?.clear()
        emitterRef = null
    }

    private fun releaseEmitter() {
        clearEmitter()
    }

    private fun releaseOnDispose() {
        clearEmitter()
    }

    @Produce
    @Suppress("unused")
    fun onActivityResult(event: Events.ActivityResultEvent) {
        val emitter = emitterRef?.get()
        // isPaymentResult filters out activity results that are not Stripe payment results.
        if (emitter != null && stripe.isPaymentResult(event.requestCode, event.data)) {
            // getPaymentIntentResult is a suspend call, so it runs in the activity's
            // lifecycleScope and is cancelled with it.
            activity.lifecycleScope.launch {
                val response = try {
                    stripe.getPaymentIntentResult(event.requestCode, event.data)
                } catch (e: Throwable) {
                    emitter.onError(e)
                    return@launch
                }
                when (response.intent.status) {
                    // These three statuses count as success. For example, an intent created for
                    // manual capture ends in RequiresCapture once authenticated.
                    StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresConfirmation,
                    StripeIntent.Status.RequiresCapture -> {
                        emitter.onSuccess(response.intent)
                    }
                    else -> {
                        // Any other status fails with Stripe's failure message, or with a generic
                        // app string when Stripe gives none.
                        val errorMessage = response.failureMessage ?: resourceManager.getString(R.string.error_abstract)
                        emitter.onError(PepperError(errorMessage))
                    }
                }
            }
        }
    }

    override fun getPreparatoryData(amount: Double): Single<Optional<ThreeDSPreparatoryData>> {
        return Single.just(Optional.empty())
    }

    override fun getGooglePayPreparatoryData(amount: Double, gPayData: GooglePayManager.PaymentResult): Single<Optional<ThreeDSPreparatoryData>> {
        return Single.just(Optional.empty())
    }

    private fun toClientAuth(paymentIntent: PaymentIntent): Optional<ThreeDSClientAuth> {
        // Only the payment intent's id is passed on as client auth.
        return ThreeDSClientAuth.StripeThreeDSClientAuth(paymentIntent.id!!).toOptionalValue()
    }
}
