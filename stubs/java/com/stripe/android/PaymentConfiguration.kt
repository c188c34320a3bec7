// Stands in for com.stripe.android.PaymentConfiguration of the Stripe Android SDK (com.stripe:stripe-android; see
// GooglePayConfig.java for why it is not built here): the process-wide publishable key, which getInstance reads
// back once init has set it.
package com.stripe.android

import android.content.Context

class PaymentConfiguration private constructor(val publishableKey: String) {
    companion object {
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")

        @JvmStatic
        fun init(context: Context, publishableKey: String) {
            instance = PaymentConfiguration(publishableKey)
        }
    }
}
