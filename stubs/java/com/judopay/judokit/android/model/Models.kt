// Stand-ins for JudoKit Android's model types (com.judopay:judokit-android), which are not served on Maven Central:
// the types that its configuration holds.
package com.judopay.judokit.android.model

enum class PaymentWidgetType { CARD_PAYMENT, PRE_AUTH, REGISTER_CARD, CHECK_CARD, CREATE_CARD_TOKEN, PAY_BY_BANK_APP }

enum class PaymentMethod { CARD, GOOGLE_PAY, PAY_BY_BANK }

enum class CardNetwork { VISA, MASTERCARD, AMEX, MAESTRO, DISCOVER, JCB, DINERS_CLUB }

class Address

enum class Currency { GBP, EUR, USD, AUD, CAD, NZD, CHF, SEK, NOK, DKK, PLN, ZAR, AED, SGD, HKD, JPY }

class Amount private constructor(val currency: Currency?) {
    class Builder {
        private var currency: Currency? = null
        fun setCurrency(currency: Currency?) = apply { this.currency = currency }
        fun build() = Amount(currency)
    }
}

class GooglePayConfiguration

class PBBAConfiguration private constructor(val deepLinkScheme: String?, val mobileNumber: String?, val emailAddress: String?) {
    class Builder {
        private var deepLinkScheme: String? = null
        private var mobileNumber: String? = null
        private var emailAddress: String? = null
        fun setDeepLinkScheme(scheme: String?) = apply { this.deepLinkScheme = scheme }
        fun setMobileNumber(number: String?) = apply { this.mobileNumber = number }
        fun setEmailAddress(email: String?) = apply { this.emailAddress = email }
        fun build() = PBBAConfiguration(deepLinkScheme, mobileNumber, emailAddress)
    }
}

class PrimaryAccountDetails

class Reference private constructor(val consumerReference: String?) {
    class Builder {
        private var consumerReference: String? = null
        fun setConsumerReference(reference: String?) = apply { this.consumerReference = reference }
        fun build() = Reference(consumerReference)
    }
}

class UiConfiguration
