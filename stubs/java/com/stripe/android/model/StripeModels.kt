// Stands in for the models of the Stripe Android SDK (com.stripe:stripe-android; see
// com/stripe/android/GooglePayConfig.java for why it is not built here) that the app reads: card and payment method
// parameters, the setup and payment intents and the payment method, holding what they are given.
package com.stripe.android.model

import org.json.JSONObject

enum class CardBrand(val displayName: String) {
    AmericanExpress("American Express"),
    Discover("Discover"),
    JCB("JCB"),
    DinersClub("Diners Club"),
    Visa("Visa"),
    MasterCard("Mastercard"),
    UnionPay("UnionPay"),
    Unknown("Unknown"),
}

class CardParams(
    val brand: CardBrand,
    val last4: String,
)

class PaymentMethodCreateParams private constructor(val card: CardParams?, val googlePayToken: JSONObject?) {
    companion object {
        @JvmStatic
        fun createCard(cardParams: CardParams) = PaymentMethodCreateParams(cardParams, null)

        @JvmStatic
        fun createFromGooglePay(googlePayPaymentData: JSONObject) = PaymentMethodCreateParams(null, googlePayPaymentData)
    }
}

class ConfirmSetupIntentParams private constructor(
    val paymentMethodCreateParams: PaymentMethodCreateParams,
    val clientSecret: String,
) {
    companion object {
        @JvmStatic
        fun create(paymentMethodCreateParams: PaymentMethodCreateParams, clientSecret: String) =
            ConfirmSetupIntentParams(paymentMethodCreateParams, clientSecret)
    }
}

interface StripeIntent {
    val id: String?
    val status: Status?

    enum class Status {
        Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
    }
}

class PaymentMethod(val id: String?, val customerId: String?)

class SetupIntent(
    override val id: String?,
    override val status: StripeIntent.Status?,
    val paymentMethodId: String?,
    val paymentMethod: PaymentMethod?,
    val lastSetupError: Error?,
) : StripeIntent {
    class Error(val message: String?)
}

class PaymentIntent(
    override val id: String?,
    override val status: StripeIntent.Status?,
) : StripeIntent
