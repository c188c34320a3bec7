/*
 * Obtains a card payment method through Braintree's Drop-in UI. obtainCard fetches a client token
 * behind a progress dialog, and requestNonce then starts Drop-in and returns a Maybe whose weakly
 * held emitter is signalled when the matching ActivityResultEvent arrives over the bus. Bus
 * registration follows onStart and onStop, and onStop also drops the emitter reference. Only one
 * request may be in flight: while a reference exists, a new request fails at once. The resulting
 * nonce is converted into a CardPaymentMethod with the BRAINTREE provider.
 */
package com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.service.PepperApiRepository
import paymentmethods.CardPaymentMethod
import obtainer.CardObtainer
import app.core.ProgressDialogFactory
import app.core.TenantSettingsRepository
import com.braintreepayments.api.dropin.DropInRequest
import com.braintreepayments.api.dropin.DropInResult
import com.braintreepayments.api.models.PaymentMethodNonce
import com.theporter.app.R
import eventbus.EventBus
import eventbus.Produce
import events.Events
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Request code that identifies the Drop-in launch; the two extras carry its result on success and
 * a serializable error otherwise.
 */
private const val BT_DROP_IN_REQUEST_CODE = 502
private const val EXTRA_DROP_IN_RESULT = "com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT"
private const val EXTRA_ERROR = "com.braintreepayments.api.dropin.EXTRA_ERROR"

class BraintreeCardObtainer(
    private val sdkHelper: PepperApiRepository,
    private val loadingManager: ProgressDialogFactory,
    private val activity: AppCompatActivity,
    private val bus: EventBus,
    private val configDataManager: TenantSettingsRepository
) : CardObtainer {

    /**
     * A non-null value means a request is in flight, which requestNonce uses to reject overlapping
     * calls.
     */
    private var nonceEmitterRef: WeakReference<MaybeEmitter<PaymentMethodNonce>>? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            bus.register(this@BraintreeCardObtainer)
        }

        override fun onStop(owner: LifecycleOwner) {
            bus.unregister(this@BraintreeCardObtainer)
            // After this, a result that arrives later finds no emitter and is ignored.
            clearNonceEmitter()
        }
    }

    init {
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            activity.lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Completes empty when the user cancels Drop-in.
     */
    override fun obtainCard(): Maybe<CardPaymentMethod> {
        return sdkHelper.getClientToken(
            loadingManager.createDefaultProgressDialog(R.string.progress_fetching_details)
        )
            .flatMapMaybe { requestNonce(it.clientToken) }
            .map { it.toPaymentMethod() }
    }

    private fun clearNonceEmitter() {
        nonceEmitterRef?.clear()
        nonceEmitterRef = null
    }

    /**
     * Example: typeLabel "PayPal" gives type "PAYPAL" and a null brand; "Visa" gives a null type
     * and brand "VISA".
     */
    private fun PaymentMethodNonce.toPaymentMethod(): CardPaymentMethod {
        val type = if (typeLabel.equals("PAYPAL", ignoreCase = true)) {
            typeLabel.uppercase()
        } else {
            null
        }
        // The brand is only set when the nonce is not a PayPal one
        val brandCard = if (type == null) typeLabel.uppercase() else null
        return CardPaymentMethod(
            null,
            brandCard,
            null,
            nonce,
            CardPaymentMethod.Provider.BRAINTREE,
            type,
            null
        )
    }

    private fun requestNonce(token: String): Maybe<PaymentMethodNonce> {
        return when {
            // A second request while one is pending fails with the generic error instead of
            // opening another Drop-in.
            nonceEmitterRef != null -> Maybe.error(RuntimeException(activity.getString(R.string.error_abstract)))
            else -> Maybe.create { launchDropIn(token, it) }
        }
    }

    private fun launchDropIn(token: String, emitter: MaybeEmitter<PaymentMethodNonce>) {
        nonceEmitterRef = WeakReference(emitter)

        // Google Pay is always disabled; PayPal is also disabled when isOc1Enabled is true.
        val dropInRequest = DropInRequest()
            .disableGooglePayment()
            .clientToken(token)
        if (configDataManager.isOc1Enabled()) {
            dropInRequest.disablePayPal()
        }
        activity.startActivityForResult(dropInRequest.getIntent(activity), BT_DROP_IN_REQUEST_CODE)
        // Disposing the subscription drops the emitter reference, which lets a later request
        // proceed.
        emitter.setCancellable { clearNonceEmitter() }
    }

    @Produce
    fun onActivityResult(result: Events.ActivityResultEvent) {
        // Exit if there is no one waiting for the nonce or it's not a previously started BT activity
        val nonceEmitter = nonceEmitterRef?.get() ?: return
        if (result.requestCode != BT_DROP_IN_REQUEST_CODE) return

        when (result.resultCode) {
            RESULT_OK -> {
                // Both !! require the result extra and its nonce. The onComplete after onSuccess
                // has no effect, because a Maybe emitter ignores calls once it has succeeded.
                val dropInResult = result.data.getParcelableExtra<DropInResult>(EXTRA_DROP_IN_RESULT)!!
                nonceEmitter.onSuccess(dropInResult.paymentMethodNonce!!)
                nonceEmitter.onComplete()
            }
            // Cancelling completes the Maybe empty, so obtainCard yields no card.
            RESULT_CANCELED -> nonceEmitter.onComplete()
            else -> nonceEmitter.run {
                // Uses the error extra if it is an Exception; otherwise it uses a bare
                // RuntimeException.
                onError(result.data.getSerializableExtra(EXTRA_ERROR) as? Exception ?: RuntimeException())
                onComplete()
            }
        }
    }
}
