// Stands in for the coroutine extensions of the Stripe Android SDK (com.stripe:stripe-android; see GooglePayConfig.java
// for why it is not built here) that read a setup or payment result and create a payment method. They call no Stripe
// host: unless a test has approved payments (Stripe.approvePayments), setups and authentications come back declined
// and creating a payment method fails with a card error.
package com.stripe.android

import android.content.Intent
import com.stripe.android.exception.CardException
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent

private const val DECLINED = "Your card was declined."

suspend fun Stripe.getSetupIntentResult(requestCode: Int, data: Intent): SetupIntentResult {
    val approved = Stripe.paymentsApproved
    val intent = SetupIntent(
        id = "seti_stand_in",
        status = if (approved) StripeIntent.Status.Succeeded else StripeIntent.Status.RequiresPaymentMethod,
        paymentMethodId = if (approved) "pm_stand_in" else null,
        paymentMethod = if (approved) PaymentMethod("pm_stand_in", "cus_stand_in") else null,
        lastSetupError = if (approved) null else SetupIntent.Error(DECLINED),
    )
    return SetupIntentResult(intent)
}

suspend fun Stripe.getPaymentIntentResult(requestCode: Int, data: Intent): PaymentIntentResult {
    val approved = Stripe.paymentsApproved
    val intent = PaymentIntent(
        // the intent whose client secret ("{id}_secret_{...}") the app handed to handleNextActionForPayment
        id = Stripe.lastPaymentClientSecret?.substringBefore("_secret_") ?: "pi_stand_in",
        status = if (approved) StripeIntent.Status.Succeeded else StripeIntent.Status.RequiresPaymentMethod,
    )
    return PaymentIntentResult(intent, if (approved) null else DECLINED)
}

suspend fun Stripe.createPaymentMethod(
    paymentMethodCreateParams: PaymentMethodCreateParams,
    idempotencyKey: String? = null,
    stripeAccountId: String? = null,
): PaymentMethod {
    if (!Stripe.paymentsApproved) throw CardException(DECLINED)
    return PaymentMethod("pm_stand_in", null)
}

class SetupIntentResult(val intent: SetupIntent)

class PaymentIntentResult(val intent: PaymentIntent, val failureMessage: String?)
