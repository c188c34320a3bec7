// Stands in for the JudoKit Android (com.judopay:judokit-android; not served on Maven Central) extension that turns
// the payment configuration and a Google Pay token into Judo's Google Pay request.
package com.judopay.judokit.android

import com.judopay.judokit.android.api.model.request.GooglePayRequest

fun Judo.toGooglePayRequest(cardNetwork: String?, cardDetails: String?, token: String?) = GooglePayRequest(
    judoId,
    amount.amount,
    amount.currency?.name,
    reference.paymentReference,
    reference.consumerReference,
    cardNetwork,
    cardDetails,
    token,
)
