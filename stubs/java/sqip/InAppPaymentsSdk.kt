// Stands in for Square In-App Payments SDK (com.squareup.sdk.in-app-payments), which is not served on Maven Central:
// the SDK's entry objects that PaymentProviderFactory hands on, with the application id it sets, and the card entry,
// buyer verification and Google Pay calls the app makes. It starts no Square screen and calls no Square host: card
// entry comes back cancelled, buyer verification and Google Pay nonces come back declined, unless a test approves
// them with approvePayments (then they give a stand-in Visa card, nonce and verification token).
package sqip

import android.app.Activity
import android.content.Intent

object InAppPaymentsSdk {
    @JvmStatic
    var squareApplicationId: String = ""

    internal var paymentsApproved = false

    /** Test hook: later card entries, verifications and Google Pay nonces succeed (true) or not (false). */
    @JvmStatic
    fun approvePayments(approved: Boolean) {
        paymentsApproved = approved
    }

    internal fun declined() = ResultError("USAGE_ERROR", "Your card was declined.", "card_declined", "Declined by the stand-in")
}

object CardEntry {
    const val DEFAULT_CARD_ENTRY_REQUEST_CODE = 51789

    @JvmStatic
    @JvmOverloads
    fun startCardEntryActivity(activity: Activity, collectPostalCode: Boolean = true, requestCode: Int = DEFAULT_CARD_ENTRY_REQUEST_CODE) {
    }

    @JvmStatic
    fun handleActivityResult(data: Intent?, callback: Callback<CardEntryActivityResult>) {
        callback.onResult(
            if (InAppPaymentsSdk.paymentsApproved) {
                CardEntryActivityResult(CardDetails("cnon:stand-in", Card(Card.Brand.VISA, "1111", 12, 2030, "")))
            } else {
                CardEntryActivityResult(null)
            }
        )
    }
}

object GooglePay {
    @JvmStatic
    fun requestGooglePayNonce(googlePayToken: String): Call<GooglePayNonceResult> = Call {
        if (InAppPaymentsSdk.paymentsApproved) {
            GooglePayNonceResult(GooglePayNonce("cnon:stand-in-gpay"), null)
        } else {
            GooglePayNonceResult(null, InAppPaymentsSdk.declined())
        }
    }
}

object BuyerVerification {
    @JvmStatic
    fun verify(activity: Activity, verificationParameters: VerificationParameters, requestCode: Int) {
    }

    @JvmStatic
    fun handleActivityResult(data: Intent?, callback: Callback<BuyerVerificationResult>) {
        callback.onResult(
            if (InAppPaymentsSdk.paymentsApproved) {
                BuyerVerificationResult(VerificationDetails("verf:stand-in"), null)
            } else {
                BuyerVerificationResult(null, InAppPaymentsSdk.declined())
            }
        )
    }
}

fun interface Callback<T> {
    fun onResult(result: T)
}

/** A request that runs when enqueued, handing its result to the callback unless it was cancelled. */
class Call<T>(private val request: () -> T) {
    var isExecuted = false
        private set
    var isCanceled = false
        private set

    fun enqueue(callback: Callback<T>) {
        if (isCanceled) return
        isExecuted = true
        callback.onResult(request())
    }

    fun cancel() {
        isCanceled = true
    }
}

class ResultError(val code: String, val message: String, val debugCode: String, val debugMessage: String)

class Card(
    val brand: Brand,
    val lastFourDigits: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val postalCode: String?,
) {
    enum class Brand { OTHER_BRAND, VISA, MASTERCARD, AMERICAN_EXPRESS, DISCOVER, DISCOVER_DINERS, JCB, CHINA_UNIONPAY, SQUARE_GIFT_CARD }
}

class CardDetails(val nonce: String, val card: Card)

/** Cancelled when it carries no card details. */
class CardEntryActivityResult(private val details: CardDetails?) {
    val isSuccess: Boolean get() = details != null
    val isCanceled: Boolean get() = details == null
    val successValue: CardDetails get() = details ?: throw IllegalStateException("Card entry was cancelled")
}

class VerificationDetails(val verificationToken: String)

class BuyerVerificationResult(private val details: VerificationDetails?, private val error: ResultError?) {
    val isSuccess: Boolean get() = details != null
    val isError: Boolean get() = error != null
    val successValue: VerificationDetails get() = details ?: throw IllegalStateException("Verification failed")
    val errorValue: ResultError get() = error ?: throw IllegalStateException("Verification succeeded")
}

class GooglePayNonce(val nonce: String)

class GooglePayNonceResult(private val value: GooglePayNonce?, private val error: ResultError?) {
    val isSuccess: Boolean get() = value != null
    val isError: Boolean get() = error != null
    val successValue: GooglePayNonce get() = value ?: throw IllegalStateException("No nonce")
    val errorValue: ResultError get() = error ?: throw IllegalStateException("No error")
}

enum class Currency { AUD, CAD, CHF, CNY, EUR, GBP, HKD, JPY, NZD, SEK, USD }

class Money(val amount: Int, val currencyCode: Currency)

sealed class BuyerAction {
    class Charge(val money: Money) : BuyerAction()
    class Store : BuyerAction()
}

sealed class SquareIdentifier {
    class LocationToken(val locationToken: String) : SquareIdentifier()
}

class Contact private constructor(val givenName: String, val familyName: String?) {
    class Builder {
        private var familyName: String? = null

        fun familyName(familyName: String?) = apply { this.familyName = familyName }

        fun build(givenName: String) = Contact(givenName, familyName)
    }
}

class VerificationParameters(
    val paymentSourceId: String,
    val buyerAction: BuyerAction,
    val squareIdentifier: SquareIdentifier,
    val contact: Contact,
)
