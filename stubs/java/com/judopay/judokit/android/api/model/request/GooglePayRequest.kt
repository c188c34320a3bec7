// Stand-in for JudoKit Android's Google Pay payment request (com.judopay:judokit-android), which is not served on
// Maven Central: the payment's configuration with the Google Pay card network, details and token.
package com.judopay.judokit.android.api.model.request

class GooglePayRequest(
    val judoId: String?,
    val amount: String?,
    val currency: String?,
    val yourPaymentReference: String?,
    val yourConsumerReference: String?,
    val cardNetwork: String?,
    val cardDetails: String?,
    val token: String?,
)
