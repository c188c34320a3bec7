/*
 * Wraps an IOException from a network request, keeping it as the cause. create builds a message
 * that names the request target and advises checking connectivity.
 */
package com.stripe.android.exception

import java.io.IOException

class APIConnectionException internal constructor(
    message: String? = null,
    cause: Throwable? = null
) : StripeException(message = message, cause = cause) {

    internal companion object {
        internal fun create(e: IOException, url: String? = null): APIConnectionException {
            val formattedUrl = "($url)"
            // A null or blank url gives just "Stripe". Any other url is appended in parentheses,
            // so "u" gives "Stripe (u)".
            val createdUrl = listOfNotNull("Stripe", formattedUrl.takeUnless { url.isNullOrBlank() })
                .joinToString(separator = " ")

            val message = "IOException during API request to $createdUrl: ${e.message}." +
                    " Please check your internet connection and try again." +
                    " If this problem persists, you should check Stripe's service" +
                    " status at https://twitter.com/stripestatus," +
                    " or let us know at support@stripe.com."

            return APIConnectionException(message, e)
        }
    }
}
