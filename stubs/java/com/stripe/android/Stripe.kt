// Stands in for com.stripe.android.Stripe of the Stripe Android SDK (com.stripe:stripe-android; see GooglePayConfig.java
// for why it is not built here): the client made from the publishable key. It calls no Stripe host and starts no
// Stripe screen: every setup, payment authentication and payment method it is asked for is declined, unless a test
// approves them with approvePayments.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.stripe.android.model.ConfirmSetupIntentParams

class Stripe(context: Context, val publishableKey: String) {

    /** Starts no confirmation screen: the result comes back as an activity result for [SETUP_REQUEST_CODE]. */
    fun confirmSetupIntent(activity: Activity, confirmSetupIntentParams: ConfirmSetupIntentParams) {
        lastSetupClientSecret = confirmSetupIntentParams.clientSecret
    }

    /** Starts no authentication screen: the result comes back as an activity result for [PAYMENT_REQUEST_CODE]. */
    fun handleNextActionForPayment(activity: Activity, clientSecret: String) {
        lastPaymentClientSecret = clientSecret
    }

    fun isSetupResult(requestCode: Int, data: Intent?): Boolean = data != null && requestCode == SETUP_REQUEST_CODE

    fun isPaymentResult(requestCode: Int, data: Intent?): Boolean = data != null && requestCode == PAYMENT_REQUEST_CODE

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000
        const val SETUP_REQUEST_CODE = 50001

        /** Whether setups, authentications and payment methods succeed; false (the default) declines them. */
        @JvmStatic
        var paymentsApproved: Boolean = false
            private set

        /** The client secrets the app last handed in, for tests. */
        @JvmStatic
        var lastSetupClientSecret: String? = null
            private set
        @JvmStatic
        var lastPaymentClientSecret: String? = null
            private set

        /** Test hook: later setups, authentications and payment methods succeed (true) or are declined (false). */
        @JvmStatic
        fun approvePayments(approved: Boolean) {
            paymentsApproved = approved
        }
    }
}
