// Stand-ins for JudoKit Android's model types (com.judopay:judokit-android), which are not served on Maven Central:
// the types that its configuration holds, and the result and error that JudoActivity hands back.
package com.judopay.judokit.android.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.judopay.judokit.android.api.model.response.CardToken
import com.judopay.judokit.android.api.model.response.Consumer
import java.io.Serializable

enum class PaymentWidgetType { CARD_PAYMENT, PRE_AUTH, REGISTER_CARD, CHECK_CARD, CREATE_CARD_TOKEN, PAY_BY_BANK_APP }

enum class PaymentMethod { CARD, GOOGLE_PAY, PAY_BY_BANK }

enum class CardNetwork(val typeId: Int) {
    VISA(1), MASTERCARD(2), MAESTRO(10), AMEX(8), CHINA_UNION_PAY(7), JCB(9), DISCOVER(12), DINERS_CLUB(13), OTHER(-1);

    companion object {
        /** The network of a card type number as Judo's receipts give it; OTHER for an unknown one. */
        @JvmStatic
        fun withIdentifier(type: Int): CardNetwork = values().firstOrNull { it.typeId == type } ?: OTHER
    }
}

/**
 * Has no fields or Builder here; JudoKit's Address is filled in through a Builder.
 */
class Address

enum class Currency { GBP, EUR, USD, AUD, CAD, NZD, CHF, SEK, NOK, DKK, PLN, ZAR, AED, SGD, HKD, JPY }

class Amount private constructor(val amount: String?, val currency: Currency?) : Serializable {
    class Builder {
        private var amount: String? = null
        private var currency: Currency? = null
        fun setAmount(amount: String?) = apply { this.amount = amount }
        fun setCurrency(currency: Currency?) = apply { this.currency = currency }
        fun build() = Amount(amount, currency)
    }
}

/**
 * Empty here, with no Builder; JudoKit's Google Pay configuration is filled in through a Builder.
 */
class GooglePayConfiguration

class PBBAConfiguration private constructor(
    val deepLinkScheme: String?,
    val mobileNumber: String?,
    val emailAddress: String?,
    val deepLinkURL: String?,
) : Serializable {
    class Builder {
        private var deepLinkScheme: String? = null
        private var deepLinkURL: Uri? = null
        private var mobileNumber: String? = null
        private var emailAddress: String? = null
        fun setDeepLinkScheme(scheme: String?) = apply { this.deepLinkScheme = scheme }
        fun setMobileNumber(number: String?) = apply { this.mobileNumber = number }
        fun setEmailAddress(email: String?) = apply { this.emailAddress = email }
        fun setDeepLinkURL(url: Uri?) = apply { this.deepLinkURL = url }
        fun build() = PBBAConfiguration(deepLinkScheme, mobileNumber, emailAddress, deepLinkURL?.toString())
    }
}

/**
 * Empty here, with no Builder; JudoKit's primary account details are filled in through a Builder.
 */
class PrimaryAccountDetails

class Reference private constructor(val consumerReference: String?, val paymentReference: String?) : Serializable {
    class Builder {
        private var consumerReference: String? = null
        private var paymentReference: String? = null
        fun setConsumerReference(reference: String?) = apply { this.consumerReference = reference }
        fun setPaymentReference(reference: String?) = apply { this.paymentReference = reference }
        fun build() = Reference(consumerReference, paymentReference)
    }
}

/**
 * Empty here, with no Builder; JudoKit's UI configuration is filled in through a Builder.
 */
class UiConfiguration

/** What JudoActivity hands back on success: the receipt, its result ("Success", "Pending", ...) and the saved card. */
class JudoResult(
    val receiptId: String?,
    val result: String?,
    val cardDetails: CardToken?,
    val consumer: Consumer?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiptId)
        dest.writeString(result)
        dest.writeInt(if (cardDetails != null) 1 else 0)
        cardDetails?.let {
            dest.writeString(it.lastFour)
            dest.writeString(it.endDate)
            dest.writeString(it.token)
            dest.writeInt(it.type)
        }
        dest.writeInt(if (consumer != null) 1 else 0)
        consumer?.let {
            dest.writeString(it.consumerToken)
            dest.writeString(it.yourConsumerReference)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JudoResult> {
            override fun createFromParcel(source: Parcel): JudoResult = JudoResult(
                source.readString(),
                source.readString(),
                if (source.readInt() == 1) CardToken(source.readString(), source.readString(), source.readString(), source.readInt()) else null,
                if (source.readInt() == 1) Consumer(source.readString(), source.readString()) else null,
            )

            override fun newArray(size: Int): Array<JudoResult?> = arrayOfNulls(size)
        }
    }
}

/** What JudoActivity hands back when the payment fails. */
class JudoError(val code: Int, val message: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JudoError> {
            override fun createFromParcel(source: Parcel) = JudoError(source.readInt(), source.readString())

            override fun newArray(size: Int): Array<JudoError?> = arrayOfNulls(size)
        }
    }
}
