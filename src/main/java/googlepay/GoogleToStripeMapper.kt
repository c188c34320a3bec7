/*
 * Turns Google Pay payment data into a Stripe payment method and emits its id through an RxJava
 * Single. fetchNonce parses the original payment JSON into creation parameters, and
 * emitPaymentMethod runs the Stripe call in a fresh IO coroutine scope for each subscription.
 * Disposing the Single cancels that scope.
 */
package googlepay

import app.core.Logger
import app.core.PaymentProviderFactory
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager
import com.stripe.android.Stripe
import com.stripe.android.createPaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class GoogleToStripeMapper(
    paymentSDKHelper: PaymentProviderFactory
) : GooglePayHandler() {

    private val stripe : Stripe = paymentSDKHelper.createStripe()

    @Throws(JSONException::class)
    override fun fetchNonce(paymentData: GooglePayHandler.PaymentInfo): Single<GooglePayManager.ResultData> {

        val data = paymentData.originalPaymentData.toJson()

        // Parsing happens when fetchNonce is called, not on subscription, so malformed JSON throws
        // JSONException to the caller instead of becoming a Single error.
        val params = PaymentMethodCreateParams.createFromGooglePay(JSONObject(data))
        return Single.create { emitter -> emitPaymentMethod(params, emitter) }
    }

    private fun emitPaymentMethod(
        params: PaymentMethodCreateParams,
        emitter: SingleEmitter<GooglePayManager.ResultData>,
    ) {
        // Each subscription gets its own scope, so cancelling one never affects another request.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        scope.launch {
            runCatching {
                stripe.createPaymentMethod(params)
            }.fold(
                onSuccess = { result ->
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(GooglePayManager.ResultData((result.id!!), null))
                    }
                },
                onFailure = { e ->
                    if (!emitter.isDisposed) {
                        Logger.INSTANCE.logThrowable(e)
                        emitter.onError(e)
                    }
                }
            )
            // Cancels this coroutine once the result has been handled
            cancel()
        }

        // Cancelling the scope on dispose stops a Stripe call still in flight.
        emitter.setCancellable { cancelScope(scope) }
    }

    private fun cancelScope(scope: CoroutineScope) {
        scope.cancel()
    }
}
