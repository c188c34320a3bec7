/*
 * Collects a card from the user, confirms it against a Stripe setup intent and turns the confirmed
 * intent into a CardPaymentMethod. obtainCard chains three steps: a card-setup request to the
 * backend, a card-entry fragment, and a setup confirmation started through the Stripe client. The
 * confirmation result arrives later as an ActivityResultEvent handled by onActivityResult, which
 * completes the one pending emitter held in emitterReference. Bus registration follows the
 * activity lifecycle, and at most one confirmation can be pending at a time.
 */
package com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorvono.peppersdk.model.cards.CardSetupResponse
import com.dorvono.peppersdk.model.error.PepperError
import com.stripe.android.getSetupIntentResult
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.theporter.app.R
import app.api.service.PepperApiRepository
import app.checkout.ui.StripeCardFragment
import app.core.PaymentProviderFactory
import app.core.ProgressDialogFactory
import app.util2.ErrorHandler
import eventbus.EventBus
import eventbus.Produce
import events.Events
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paymentmethods.CardPaymentMethod
import obtainer.CardObtainer

class StripeCardObtainer(
    paymentSDKHelper: PaymentProviderFactory,
    private val loadingManager: ProgressDialogFactory,
    private val activity: AppCompatActivity,
    private val sdkHelper: PepperApiRepository,
    private val bus: EventBus
) : CardObtainer {

    // Emitter of the pending setup confirmation, completed from onActivityResult
    private var emitterReference: WeakReference<MaybeEmitter<SetupIntent>>? = null

    /**
     * Built once per obtainer and shared by confirmSetupIntent and the result handling, so both
     * use the same client.
     */
    private val stripe = paymentSDKHelper.createStripe()

    init {
        // Stay registered on the bus for as long as the activity lives
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                bus.register(this@StripeCardObtainer)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                bus.unregister(this@StripeCardObtainer)
                // Dropping the emitter on destroy means a result event can no longer reach a
                // subscriber of the dead activity.
                clearEmitter()
            }
        }
        // Adding an observer to an activity that is already created replays onCreate at once, so
        // the bus registration still happens.
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            activity.lifecycle.addObserver(observer)
        }
    }

    /**
     * Resetting the field to null is what lets createSetupIntent accept a new confirmation.
     */
    private fun clearEmitter() {
        emitterReference?.clear()
        emitterReference = null
    }

    /**
     * If the user leaves the card fragment without a result, or the setup ends Canceled, the Maybe
     * completes empty and the caller gets no card. Errors from any step end the chain as errors.
     */
    override fun obtainCard(): Maybe<CardPaymentMethod> {
        return sdkHelper.getCardSetup(
            ProgressDialogFactory.createDialogFromResIdsDefaults(loadingManager, R.string.progress_abstract, 0, false, null, 14, null)
        ).flatMapMaybe { setupInfo ->
            requestCardInput().map {
                Triple(
                    it.first,
                    it.second,
                    setupInfo.stripe!!
                )
            }
        }.flatMap {
            createSetupIntent(it.first, it.second, it.third)
                .map { result -> Triple(it.first, it.second, result) }
        }.map {
            toPaymentMethod(it)
        }
    }

    private fun createSetupIntent(
        params: CardParams,
        paymentMethodParams: PaymentMethodCreateParams,
        response: CardSetupResponse.StripeCardSetupResponse
    ): Maybe<SetupIntent> {
        // A second confirmation while one is still pending fails at once with a generic error
        // instead of replacing the stored emitter.
        if (emitterReference != null)
            return Maybe.error(
                RuntimeException(activity.getString(R.string.error_abstract))
            )
        return Maybe.create<SetupIntent> {
            // Stored before confirmSetupIntent starts, so the later activity result can find this
            // emitter.
            emitterReference = WeakReference(it)
            stripe.confirmSetupIntent(
                activity,
                ConfirmSetupIntentParams.create(paymentMethodParams, response.setupIntentClientSecret)
            )
            // RxJava runs this when the emitter terminates or the subscriber disposes, so the
            // guard above reopens after every outcome.
            it.setCancellable {
                clearEmitter()
            }
        }.compose(
            ErrorHandler.Companion().dialogMaybe(
                ProgressDialogFactory.createDialogFromResIdsDefaults(loadingManager, R.string.progress_add_payment_method, 0, false, null, 14, null)
            )
        )
    }

    @Produce
    fun onActivityResult(event: Events.ActivityResultEvent) {
        // Events that arrive with no pending emitter are ignored.
        val emitter = this.emitterReference?.get() ?: return
        // Activity results that are not Stripe setup results are left to other handlers.
        if (!stripe.isSetupResult(event.requestCode, event.data)) return
        // getSetupIntentResult suspends, so it runs in a coroutine tied to the activity.
        activity.lifecycleScope.launch {
            val result = runCatching {
                stripe.getSetupIntentResult(event.requestCode, event.data).intent
            }
            if (result.isFailure) {
                emitter.onError(result.exceptionOrNull()!!)
                emitter.onComplete()
                return@launch
            }
            val intent = result.getOrThrow()
            // Succeeded emits the intent, Canceled completes empty, and any other status fails
            // with the setup error message or a fixed fallback text.
            when (intent.status) {
                StripeIntent.Status.Succeeded -> {
                    emitter.onSuccess(intent)
                    emitter.onComplete()
                }
                StripeIntent.Status.Canceled -> {
                    emitter.onComplete()
                }
                else -> {
                    val error = intent.lastSetupError?.message ?: "Some Error Happened"
                    emitter.onError(
                        PepperError(error)
                    )
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * last4 and brand come from the typed card, the customer id from the intent's payment method
     * and the token from its payment method id. A missing customer id or payment method id throws,
     * which fails the chain.
     */
    private fun toPaymentMethod(triple: Triple<CardParams, PaymentMethodCreateParams, SetupIntent>): CardPaymentMethod {
        val params = triple.first
        val intent = triple.third
        val pm = intent.paymentMethod
        val stripeCustomerId = pm?.customerId!!
        val paymentMethodId = intent.paymentMethodId!!
        return CardPaymentMethod(
            last4 = params.last4,
            brand = params.brand.displayName,
            expirationDate = "",
            stripeId = stripeCustomerId,
            provider = CardPaymentMethod.Provider.STRIPE,
            null,
            null,
            cardToken = paymentMethodId
        )
    }

    /**
     * The fragment's resultSubject is returned directly, so whatever it emits or completes with
     * drives obtainCard.
     */
    private fun requestCardInput(): Maybe<Pair<CardParams, PaymentMethodCreateParams>> {
        val fragment = StripeCardFragment.factory.newInstance()
        fragment.show(activity.supportFragmentManager, "GetStripeCardFragment")
        return fragment.resultSubject
    }
}
