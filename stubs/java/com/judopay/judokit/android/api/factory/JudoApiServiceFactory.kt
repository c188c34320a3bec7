// Stands in for JudoKit Android's API service factory (com.judopay:judokit-android; not served on Maven Central). The
// service it makes calls no Judo host: every payment comes back with a "Declined" receipt, unless a test approves
// payments with approvePayments (then a "Success" receipt).
package com.judopay.judokit.android.api.factory

import android.content.Context
import com.judopay.judokit.android.Judo
import com.judopay.judokit.android.api.JudoApiService
import com.judopay.judokit.android.api.model.request.GooglePayRequest
import com.judopay.judokit.android.api.model.response.JudoApiCallResult
import com.judopay.judokit.android.api.model.response.Receipt
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object JudoApiServiceFactory {
    @JvmStatic
    var paymentsApproved = false
        private set

    /** Test hook: later payments succeed (true) or are declined (false, the default). */
    @JvmStatic
    fun approvePayments(approved: Boolean) {
        paymentsApproved = approved
    }

    @JvmStatic
    fun createApiService(context: Context, judo: Judo): JudoApiService = object : JudoApiService {
        override fun preAuthGooglePayPayment(request: GooglePayRequest): Call<JudoApiCallResult<Receipt>> =
            AnsweredCall(
                JudoApiCallResult.Success(
                    if (paymentsApproved) Receipt("judo-receipt-stand-in", "Success", "AuthCode: 000000")
                    else Receipt(null, "Declined", "Card declined")
                )
            )
    }

    /** A call answered at once with the given body. */
    private class AnsweredCall<T>(private val body: T) : Call<T> {
        private var executed = false
        private var canceled = false

        override fun execute(): Response<T> {
            executed = true
            return Response.success(body)
        }

        override fun enqueue(callback: Callback<T>) {
            executed = true
            callback.onResponse(this, Response.success(body))
        }

        override fun isExecuted() = executed
        override fun cancel() {
            canceled = true
        }

        override fun isCanceled() = canceled
        override fun clone(): Call<T> = AnsweredCall(body)
        override fun request(): Request = Request.Builder().url("http://localhost/").build()
        override fun timeout(): Timeout = Timeout.NONE
    }
}
