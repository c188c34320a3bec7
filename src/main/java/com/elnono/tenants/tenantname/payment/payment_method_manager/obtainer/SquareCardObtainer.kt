/*
 * Runs a two-step Square card capture and exposes it as one RxJava Maybe of CardPaymentMethod.
 * obtainCard starts the card entry activity; its result comes back on the event bus, and
 * CardEntryResultCallback passes the card details down the chain, which then starts buyer
 * verification. BuyerVerificationResultCallback supplies the token the same way. Request codes 503
 * and 504 tell the two steps apart. Each pending emitter is held weakly in a field, and a set
 * field blocks overlapping calls until it is cleared.
 */
package com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import eventbus.EventBus
import eventbus.Produce
import com.dorvono.peppersdk.model.error.PepperError
import com.theporter.app.R
import app.core.TenantSettingsRepository as ConfigDataManager
import app.core.PaymentProviderFactory
import events.Events.ActivityResultEvent
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paymentmethods.CardPaymentMethod
import obtainer.CardObtainer
import sqip.BuyerAction
import sqip.BuyerVerification
import sqip.Card
import sqip.CardDetails
import sqip.CardEntry
import sqip.Contact
import sqip.SquareIdentifier
import sqip.VerificationParameters
import app.api.service.PepperStorageHelper

/**
 * Gets a Square card nonce through card entry and then buyer verification, and turns both into one
 * CardPaymentMethod. Square activity results arrive as ActivityResultEvent on the bus.
 */
class SquareCardObtainer(private val activity: AppCompatActivity,
                         private val paymentSDKHelper: PaymentProviderFactory,
                         private val bus: EventBus,
                         private val storageHelper: PepperStorageHelper,
                         private val configDataManager: ConfigDataManager
) : CardObtainer {

    /**
     * The Square session is built once, on first use, and card entry and buyer verification both
     * come from it.
     */
    private val sdkSessionLazy = lazy { paymentSDKHelper.createSquare() }
    private val cardEntryLazy = lazy { sdkSessionLazy.value.cardEntry }
    private val buyerVerificationLazy = lazy { sdkSessionLazy.value.buyerVerification }

    /**
     * Non-null means a card entry is pending. Held weakly, so a collected emitter makes
     * onActivityResult drop the result.
     */
    private var cardEntryEmitter: WeakReference<MaybeEmitter<CardDetails>>? = null
    private var verificationEmitter: WeakReference<SingleEmitter<String>>? = null

    /**
     * On create the obtainer joins the bus and drops leftover emitters, so a recreated activity
     * has no flow marked as pending.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            bus.register(this@SquareCardObtainer)
            clearCardEntryRef()
            clearVerificationRef()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            bus.unregister(this@SquareCardObtainer)
        }
    }

    init {
        // If the activity is already created, the lifecycle replays onCreate to the new observer,
        // so bus registration still happens.
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            activity.lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * The pending check runs when obtainCard is called, not on subscribe. A cancelled card entry
     * completes empty, so flatMap skips verification and the result is an empty Maybe.
     */
    override fun obtainCard(): Maybe<CardPaymentMethod> = if (cardEntryEmitter == null && verificationEmitter == null) {
        Maybe.create(this::startCardEntry)
                .flatMap { requestVerificationToken(it) }
                .map { (cardDetails, verificationToken) -> buildPaymentMethod(cardDetails, verificationToken) }
    } else {
        // A card entry or buyer verification is still in progress.
        Maybe.error(PepperError(activity.getString(R.string.error_abstract)))
    }

    private fun startCardEntry(cardDetailsEmitter: MaybeEmitter<CardDetails>) {
        // Stored before the activity starts so the 503 result in onActivityResult can find this
        // emitter.
        cardEntryEmitter = WeakReference(cardDetailsEmitter)
        // Makes sure the Square card entry is initialised before it is started.
        cardEntryLazy.value
        CardEntry.startCardEntryActivity(activity, requestCode = 503)
        // Disposing the chain clears the field so a later obtainCard is not refused.
        cardDetailsEmitter.setCancellable { clearCardEntryRef() }
    }

    /**
     * Runs only after card details arrive, and pairs them with the token for buildPaymentMethod.
     */
    private fun requestVerificationToken(cardDetails: CardDetails): Maybe<Pair<CardDetails, String>> = Single.create<String> {
        startBuyerVerificationEmitter(cardDetails, it)
    }.flatMapMaybe { createVerificationSingle(cardDetails, it) }

    private fun startBuyerVerificationEmitter(cardDetails: CardDetails, emitter: SingleEmitter<String>) {
        // Set before verify so the 504 result can reach this emitter.
        verificationEmitter = WeakReference(emitter)
        verifyBuyer(cardDetails.card, cardDetails.nonce)
        emitter.setCancellable { clearVerificationRef() }
    }

    internal fun clearVerificationRef() {
        verificationEmitter?.clear()
        verificationEmitter = null
    }

    internal fun clearCardEntryRef() {
        cardEntryEmitter?.clear()
        cardEntryEmitter = null
    }

    @Produce
    fun onActivityResult(event: ActivityResultEvent) {
        // Results with any other request code are ignored.
        if (event.requestCode == 503) {
            // If no emitter is set or it was collected, the result is dropped without calling the
            // SDK.
            cardEntryEmitter?.get()?.let { emitter ->
                cardEntryLazy.value
                CardEntry.handleActivityResult(event.data, CardEntryResultCallback(emitter, this))
            }
        } else if (event.requestCode == 504) {
            verificationEmitter?.get()?.let { emitter ->
                buyerVerificationLazy.value
                BuyerVerification.handleActivityResult(event.data, BuyerVerificationResultCallback(emitter, this))
            }
        }
    }

    private fun verifyBuyer(card: Card, nouce: String) {
        val params = buildVerificationParameters(nouce)
        // Makes sure the Square buyer verification is initialised before it is started.
        buyerVerificationLazy.value
        BuyerVerification.verify(activity, params, 504)
    }

    private fun buildPaymentMethod(cardDetails: CardDetails, verificationToken: String): CardPaymentMethod {
        val card = cardDetails.card
        val nonce = cardDetails.nonce
        // Years above 100 are cut to two digits, e.g. 2027 becomes 27; values up to 100 are kept
        // as they are.
        val cardYear = (card.expirationYear).let {
            if (it > 100) it % 100 else it
        }
        // Zero-padded MMYY, e.g. month 3 and year 27 give 0327.
        val cardExpirationMonthAndYear = String.format("%02d%02d", card.expirationMonth, cardYear)
        // The Square nonce goes into stripeId, and the two unnamed arguments are null.
        return CardPaymentMethod(
                last4 = card.lastFourDigits,
                brand = card.brand.name,
                expirationDate = cardExpirationMonthAndYear,
                stripeId = nonce,
                provider = CardPaymentMethod.Provider.SQUARE,
                null,
                null,
                verificationToken = verificationToken
        )
    }

    private fun buildVerificationParameters(nonce: String): VerificationParameters {
        // Thrown inside Single.create, these exceptions reach the subscriber as onError of the
        // verification step.
        val user = storageHelper.getUser() ?: throw IllegalArgumentException("User not authorised")
        val locationId = configDataManager.squareLocationId ?: throw IllegalArgumentException("Square is misconfigured")

        // The user's last name becomes the family name, and the first name is passed to build.
        val purchaser = Contact.Builder()
                .familyName(user.lastName)
                .build(user.firstName)

        // The card is verified for storing, against the configured Square location.
        return VerificationParameters(nonce, BuyerAction.Store(), SquareIdentifier.LocationToken(locationId), purchaser)
    }

    /**
     * Wraps the pair in a Maybe to fit the flatMapMaybe in requestVerificationToken.
     */
    private fun createVerificationSingle(cardDetails: CardDetails, verificationToken: String): Maybe<Pair<CardDetails, String>> = Maybe.just(cardDetails to verificationToken)

}
