// Stands in for com.stripe.android.Stripe of the Stripe Android SDK (com.stripe:stripe-android; see GooglePayConfig.java
// for why it is not built here): the client made from the publishable key. It calls no Stripe host.
package com.stripe.android

import android.content.Context

class Stripe(context: Context, val publishableKey: String)
