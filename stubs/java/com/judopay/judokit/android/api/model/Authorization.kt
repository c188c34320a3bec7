// Stand-in for JudoKit Android's API authorization (com.judopay:judokit-android), which is not served on Maven
// Central.
package com.judopay.judokit.android.api.model

interface Authorization : java.io.Serializable

class BasicAuthorization private constructor(val apiToken: String, val apiSecret: String) : Authorization {
    class Builder {
        private var apiToken: String? = null
        private var apiSecret: String? = null
        fun setApiToken(token: String?) = apply { this.apiToken = token }
        fun setApiSecret(secret: String?) = apply { this.apiSecret = secret }
        fun build() = BasicAuthorization(requireNotNull(apiToken), requireNotNull(apiSecret))
    }
}
