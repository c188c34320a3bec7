// Stands in for com.stripe.android.exception.CardException of the Stripe Android SDK (com.stripe:stripe-android; see
// com/stripe/android/GooglePayConfig.java for why it is not built here): a declined card.
package com.stripe.android.exception

class CardException(message: String?) : StripeException(message)
