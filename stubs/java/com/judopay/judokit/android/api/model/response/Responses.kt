// Stand-ins for JudoKit Android's API responses (com.judopay:judokit-android), which are not served on Maven Central:
// the receipt, the saved card token, the consumer, and the call result that wraps a response or a failure.
package com.judopay.judokit.android.api.model.response

class Receipt(val receiptId: String?, val result: String?, val message: String?)

class CardToken(val lastFour: String?, val endDate: String?, val token: String?, val type: Int)

class Consumer(val consumerToken: String?, val yourConsumerReference: String?)

class ApiError(val code: Int, val message: String?)

sealed class JudoApiCallResult<out T> {
    class Success<T>(val data: T?) : JudoApiCallResult<T>()
    class Failure(val statusCode: Int, val error: ApiError?, val throwable: Throwable?) : JudoApiCallResult<Nothing>()
}
