/*
 * Turns a Google Pay payment into a Judo pre-authorization and reports the resulting receipt id
 * through an RxJava Single. fetchNonce copies the factory-built Judo settings and replaces the
 * amount and payment reference with values from the payment. It then turns the result into a
 * Google Pay request and defers the network call into a Single. emitPreAuth runs that call in a
 * coroutine and maps the receipt's result string to success or error. Disposing the Single cancels
 * the coroutine, and results are delivered on the Android main thread.
 */
package googlepay

import android.content.Context
import app.core.PaymentProviderFactory
import app.core.optional.formatCents
import app.core.optional.toBuilder
import crash.CrashReporter
import retrofit2.await
import com.judopay.judokit.android.Judo
import com.judopay.judokit.android.toGooglePayRequest
import com.judopay.judokit.android.api.JudoApiService
import com.judopay.judokit.android.api.factory.JudoApiServiceFactory
import com.judopay.judokit.android.api.model.request.GooglePayRequest
import com.judopay.judokit.android.api.model.response.JudoApiCallResult
import com.judopay.judokit.android.api.model.response.Receipt
import com.judopay.judokit.android.model.Amount
import com.judopay.judokit.android.model.Reference
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GoogleToJudopayMapper(
    paymentSDKHelper: PaymentProviderFactory,
    private val context: Context
) :
    GooglePayHandler() {

    /**
     * Created once per instance; every transaction keeps its currency and consumer reference,
     * while amount and payment reference are replaced on each call.
     */
    val judo : Judo = paymentSDKHelper.createJudo()

    override fun fetchNonce(
        paymentData: GooglePayHandler.PaymentInfo
    ): Single<GooglePayManager.ResultData> {

        val transaction = judo.toBuilder()
            .setAmount(
                Amount.Builder()
                    .setAmount(paymentData.price.formatCents())
                    .setCurrency(judo.amount.currency)
                    .build()
            )
            .setReference(
                Reference.Builder()
                    .setConsumerReference(judo.reference.consumerReference)
                    .setPaymentReference(paymentData.id)
                    .build()
            )
            .build()

        val request = transaction.toGooglePayRequest(
            paymentData.cardNetwork,
            paymentData.cardDetails,
            paymentData.token
        )

        // The service is built from the base judo each call, not from the per-payment transaction.
        val apiService = JudoApiServiceFactory.createApiService(context, judo)

        // Single.create defers the request until subscription, so each subscribe sends a separate
        // pre-auth; doOnError only logs, and the error still reaches the subscriber.
        return Single.create<Receipt> { emitter -> emitPreAuth(apiService, request, emitter) }
                .map { receipt -> toPaymentResult(receipt) }
                .doOnError { logError(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun emitPreAuth(
        apiService: JudoApiService,
        request: GooglePayRequest,
        emitter: SingleEmitter<Receipt>,
    ) {
        // GlobalScope ties the coroutine to no lifecycle; it runs until the call completes or the
        // cancellable registered below cancels it.
        val job = GlobalScope.launch {
            // A Success result only means the call returned a receipt; its result string decides
            // the outcome. "Success" emits the receipt, while "Declined" and "Error" are recorded
            // with the receipt message and emitted as generic errors. Any other value emits
            // "Unknown Error" without recording.
            when (val result = apiService.preAuthGooglePayPayment(request).await()) {
                is JudoApiCallResult.Success -> when (result.data!!.result) {
                    "Success" -> emitter.onSuccess(result.data!!)
                    "Declined" -> {
                        CrashReporter.getInstance().recordException(
                            RuntimeException("Google Pay Judo Payment Declined\n${result.data?.message}")
                        )
                        emitter.onError(RuntimeException("Error: Payment Declined"))
                    }
                    "Error" -> {
                        CrashReporter.getInstance().recordException(
                            RuntimeException("Google Pay Judo Error\n${result.data?.message}")
                        )
                        emitter.onError(RuntimeException("Unknown Error"))
                    }
                    else -> emitter.onError(RuntimeException("Unknown Error"))
                }
                is JudoApiCallResult.Failure -> {
                    // When a Failure carries no throwable, an exception is built from the status
                    // code and error, so both the crash report and the subscriber get a non-null
                    // cause.
                    val error = result.throwable
                        ?: RuntimeException(
                            "JudoError(code=${result.statusCode};  error=${result.error}"
                        )
                    CrashReporter.getInstance().recordException(error)
                    emitter.onError(error)
                }
            }
        }
        // Disposing the Single cancels the launched job, stopping the pending await.
        emitter.setCancellable { cancelJob(job) }
    }

    private fun logError(it: Throwable) {
        it.printStackTrace()
    }

    private fun cancelJob(job: Job) {
        job.cancel(CancellationException())
    }

    private fun toPaymentResult(receipt: Receipt): GooglePayManager.ResultData {
        // Only the receipt id is passed on, and the second field is always null; a missing id
        // throws inside map and reaches the subscriber as an error.
        return GooglePayManager.ResultData(receipt.receiptId!!, null)
    }
}
