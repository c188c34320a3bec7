// Stands in for com.stripe.android.exception.StripeException of the Stripe Android SDK (com.stripe:stripe-android; see
// com/stripe/android/GooglePayConfig.java for why it is not built here): the base of the SDK's errors, with the
// message and cause it is given.
package com.stripe.android.exception

abstract class StripeException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
