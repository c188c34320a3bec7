/*
 * Runs Square buyer verification for a saved card or a Google Pay token and turns its
 * activity-result callback into an RxJava Single that yields the verification token. Subscribing
 * to a preparatory-data Single stores a weak reference to its emitter and opens the verification
 * screen. The result comes back as an event on the bus into onActivityResult, which completes that
 * emitter and drops it. Bus registration follows the activity's start and stop, and the stored
 * emitter is cleared on destroy, on disposal or after a result. Only one emitter is held, so a new
 * verification replaces the pending one.
 */
package com.elnono.tenants.tenantname.payment.three_ds

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.service.PepperApiRepository
import app.api.service.PepperStorageHelper
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager
import com.dorvono.peppersdk.model.cards.Card
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData
import com.dorvono.peppersdk.model.users.User
import app.core.optional.Optional
import app.core.optional.toCents
import app.core.optional.toOptionalValue
import app.core.PaymentProviderFactory
import app.core.TenantSettingsRepository
import eventbus.EventBus
import eventbus.Produce
import events.Events
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sqip.BuyerAction
import sqip.BuyerVerification
import sqip.BuyerVerificationResult
import sqip.Callback
import sqip.Contact
import sqip.Currency
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import app.threeds.ThreeDSAuthManager

class SquareThreeDSAuthManager(
        paymentSDKHelper: PaymentProviderFactory,
        private val storageHelper: PepperStorageHelper,
        private val configDataManager: TenantSettingsRepository,
        private val activity: AppCompatActivity,
        private val bus: EventBus,
        private val sdkHelper: PepperApiRepository) : ThreeDSAuthManager {

    /**
     * Held weakly, so this manager does not keep the subscriber chain alive; a collected or
     * cleared reference makes onActivityResult ignore the result.
     */
    private var emitterRef: WeakReference<SingleEmitter<String>>? = null

    /**
     * The Square components are created on first use rather than in the constructor.
     */
    private val paymentSdkLazy = lazy { paymentSDKHelper.createSquare() }

    private val paymentSdk: PaymentProviderFactory.SquareSdkComponents
        get() = paymentSdkLazy.value

    /**
     * The observer is added from the activity's lifecycleScope on Main.immediate, because
     * Lifecycle.addObserver must run on the main thread; immediate runs it without re-dispatch
     * when already there.
     */
    init {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Registering only while started means activity-result events are delivered to
                // this manager only between onStart and onStop.
                bus.register(this@SquareThreeDSAuthManager)
            }

            // The emitter is kept over stop: the verification screen stops this activity, and its
            // result arrives after onStart registers again.
            override fun onStop(owner: LifecycleOwner) {
                bus.unregister(this@SquareThreeDSAuthManager)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // After destroy a late result finds no emitter and is dropped.
                releaseEmitter()
            }
        }
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            activity.lifecycle.addObserver(lifecycleObserver)
        }
    }

    override fun getClientAuth(data: Map<String, Any>): Single<Optional<ThreeDSClientAuth>> {
        return Single.just(Optional.empty())
    }

    private fun clearEmitter() {
        emitterRef?.clear()
        emitterRef = null
    }

    private fun releaseEmitter() {
        clearEmitter()
    }

    @Produce
    @Suppress("unused")
    fun onActivityResult(event: Events.ActivityResultEvent) {
        // Read once into a local so the callback below keeps using the same emitter even after
        // emitterRef is cleared.
        val emitter = emitterRef?.get()
        // Results for other request codes, or with no pending verification, are ignored.
        if (event.requestCode == 505 && emitter != null) {
            // Initialised again before handling the result, just as startVerification does before
            // verify.
            paymentSdk.initialize()
            BuyerVerification.handleActivityResult(event.data, object : Callback<BuyerVerificationResult> {
                override fun onResult(result: BuyerVerificationResult) {
                    // A result that is neither error nor success completes nothing, but the
                    // emitter is still released.
                    if (result.isError) {
                        val error = result.errorValue
                        emitter.onError(PepperError(error.message))
                    } else if (result.isSuccess) {
                        emitter.onSuccess(result.successValue.verificationToken)
                    }
                    // Releasing after either branch means a repeated result for the same request
                    // code finds no emitter and is ignored.
                    releaseEmitter()
                }
            })
        }
    }

    override fun getGooglePayPreparatoryData(amount: Double, gPayData: GooglePayManager.PaymentResult): Single<Optional<ThreeDSPreparatoryData>> {
        val token = gPayData.data.token
        // A null or blank Google Pay token skips verification and yields an empty Optional.
        return if (token.isNullOrBlank()) {
            Single.just(Optional.empty())
        } else {
            // Verification starts only when the Single is subscribed, and each subscription starts
            // a new verification.
            Single.create<String> { emitter ->
                startVerificationWithToken(token, amount, emitter)
            }
                    .map { verificationToken -> toTokenVerificationData(verificationToken) }
        }
    }

    override fun getPreparatoryData(amount: Double): Single<Optional<ThreeDSPreparatoryData>> {
        return when {
            // Logged-out users get an empty Optional; otherwise the fetched card is verified and
            // its token wrapped.
            !storageHelper.isLoggedIn() -> Single.just(Optional.empty())
            else -> sdkHelper.getPaymentCards(null)
                    .flatMap { card -> createCardVerification(amount, card) }
                    .map { verificationToken -> toCardVerificationData(verificationToken) }
        }
    }

    /**
     * Both throws run inside Single.create, so Rx passes them to the subscriber as errors instead
     * of crashing.
     */
    private fun buildVerificationParameters(token: String, amount: Double): VerificationParameters {
        val user: User = storageHelper.getUser()
                ?: throw IllegalArgumentException("User not authorised")

        val locationToken = configDataManager.squareLocationId
                ?: throw IllegalArgumentException("Square is misconfigured")

        // The amount is converted with toCents and narrowed to Int for Money; the currency comes
        // from the tenant settings.
        val priceMoney = Money(
                amount.toCents().toInt(),
                Currency.valueOf(configDataManager.currencyCode))

        // The token is either a card id or a Google Pay token. The buyer contact uses the stored
        // user's last name as family name and first name as given name.
        return VerificationParameters(
                token,
                BuyerAction.Charge(priceMoney),
                SquareIdentifier.LocationToken(locationToken),
                Contact.Builder()
                        .familyName(user.lastName)
                        .build(user.firstName))
    }

    private fun startVerification(token: String, amount: Double) {
        val verificationParameters = buildVerificationParameters(token, amount)
        paymentSdk.initialize()
        // 505 is the request code matched again in onActivityResult
        BuyerVerification.verify(activity, verificationParameters, 505)
    }

    private fun startVerificationWithCard(card: Card, amount: Double, emitter: SingleEmitter<String>) {
        // The reference is stored before the screen opens so the result can find it.
        emitterRef = WeakReference(emitter)
        val token = card.cardId
        startVerification(token, amount)
        // Disposing the subscription clears the stored emitter, so a later result is ignored.
        emitter.setCancellable(::releaseOnDisposeCard)
    }

    private fun startVerificationWithToken(token: String, amount: Double, emitter: SingleEmitter<String>) {
        emitterRef = WeakReference(emitter)
        startVerification(token, amount)
        emitter.setCancellable(::releaseOnDisposeToken)
    }

    private fun createCardVerification(amount: Double, card: Card): Single<String> {
        return Single.create<String> { emitter ->
            startVerificationWithCard(card, amount, emitter)
        }
    }

    private fun releaseOnDisposeCard() {
        clearEmitter()
    }

    private fun releaseOnDisposeToken() {
        clearEmitter()
    }

    private fun toCardVerificationData(verificationToken: String): Optional<ThreeDSPreparatoryData> {
        // Card and token verification produce the same SquareVerificationData wrapper.
        return ThreeDSPreparatoryData.SquareVerificationData(verificationToken).toOptionalValue()
    }

    private fun toTokenVerificationData(verificationToken: String): Optional<ThreeDSPreparatoryData> {
        return ThreeDSPreparatoryData.SquareVerificationData(verificationToken).toOptionalValue()
    }
}
