// Stand-ins for JudoKit Android's model types (com.judopay:judokit-android), which are not served on Maven Central:
// the types that its configuration holds.
package com.judopay.judokit.android.model

enum class PaymentWidgetType { CARD_PAYMENT, PRE_AUTH, REGISTER_CARD, CHECK_CARD, CREATE_CARD_TOKEN, PAY_BY_BANK_APP }

enum class PaymentMethod { CARD, GOOGLE_PAY, PAY_BY_BANK }

enum class CardNetwork { VISA, MASTERCARD, AMEX, MAESTRO, DISCOVER, JCB, DINERS_CLUB }

class Address

class Amount

class GooglePayConfiguration

class PBBAConfiguration

class PrimaryAccountDetails

class Reference

class UiConfiguration
