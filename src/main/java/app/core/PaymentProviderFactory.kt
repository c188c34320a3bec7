/*
 * Builds Judo, Square and Stripe payment clients from the tenant settings repository, and fills
 * Judo's per-user fields from the stored user. Every create method reads settings at call time, so
 * a changed setting affects the next client built. createSquare and createStripe also change
 * SDK-wide configuration as a side effect.
 */
package app.core

import android.content.Context
import app.api.service.PepperStorageHelper
import app.paybybank.PayByBankPrefs
import com.judopay.judokit.android.Judo
import com.judopay.judokit.android.api.model.BasicAuthorization
import com.judopay.judokit.android.model.Amount
import com.judopay.judokit.android.model.Currency
import com.judopay.judokit.android.model.PBBAConfiguration
import com.judopay.judokit.android.model.PaymentWidgetType
import com.judopay.judokit.android.model.Reference
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import sqip.BuyerVerification
import sqip.CardEntry
import sqip.GooglePay
import sqip.InAppPaymentsSdk

/**
 * Builds the Judo, Square and Stripe SDK clients from the tenant's payment settings.
 */


class PaymentProviderFactory(
    private val context: Context,
    private val configDataManager: TenantSettingsRepository,
    private val storageHelper: PepperStorageHelper
) {

    /**
     * Groups the four Square SDK objects that createSquare returns. They are the SDK's shared
     * objects, so every call hands back the same ones.
     */
    data class SquareSdkComponents(
        val initializer: InAppPaymentsSdk,
        val cardEntry: CardEntry,
        val googlePay: GooglePay,
        val buyerVerification: BuyerVerification
    ) {
        /** The SDK is set up by createSquare when these are made; this gives back the set-up SDK. */
        fun initialize(): InAppPaymentsSdk = initializer
    }

    /**
     * For example, with Judo card checking enabled this returns CHECK_CARD; otherwise it returns
     * REGISTER_CARD.
     */
    fun getWidgetType(): PaymentWidgetType =
        if (configDataManager.isJudoCardCheckEnabled()) PaymentWidgetType.CHECK_CARD
        else PaymentWidgetType.REGISTER_CARD

    fun createJudo(
        widgetType: PaymentWidgetType = getWidgetType()
    ): Judo {
        // The client runs sandboxed whenever production payments are switched off.
        val isSandboxed = !configDataManager.isProductionPayments()
        // The !! throws NullPointerException if the token or secret is not set, before any builder
        // runs.
        val clientApiKey = configDataManager.getJudoClientToken()!!
        val clientApiSecret = configDataManager.getJudoClientSecret()!!
        val judoId = configDataManager.getJudoId()
        val currency = Currency.valueOf(configDataManager.currencyCode)

        // With no stored user, the consumer reference, mobile number and email are all passed as
        // null.
        val user = storageHelper.getUser()

        return Judo.Builder(widgetType)
            .setJudoId(judoId)
            .setAuthorization(
                BasicAuthorization.Builder()
                    .setApiToken(clientApiKey)
                    .setApiSecret(clientApiSecret)
                    .build()
            )
            .setIsSandboxed(isSandboxed)
            .setReference(Reference.Builder().setConsumerReference(user?.id).build())
            .setAmount(Amount.Builder().setCurrency(currency).build())
            .setPBBAConfiguration(
                PBBAConfiguration.Builder()
                    .setDeepLinkScheme(PayByBankPrefs.INSTANCE.getUriScheme(context.resources))
                    .setMobileNumber(user?.phoneNumber)
                    .setEmailAddress(user?.email)
                    .build()
            )
            .build()
    }

    fun createSquare(): SquareSdkComponents {
        // This sets a process-wide value, overwritten on every call. A null app id becomes
        // "undefined".
        InAppPaymentsSdk.squareApplicationId = configDataManager.getSquareAppId() ?: "undefined"
        return SquareSdkComponents(InAppPaymentsSdk, CardEntry, GooglePay, BuyerVerification)
    }

    fun createStripe(): Stripe {
        // A missing key becomes an empty string.
        val publishableKey = configDataManager.getStripePublishableKey().orEmpty()

        // getInstance throws if Stripe's configuration was never initialised, and the catch treats
        // that as a mismatch. init runs on the first call or when the key has changed; otherwise
        // the existing configuration is kept.
        if (try {
                PaymentConfiguration.getInstance(context.applicationContext).publishableKey != publishableKey
            } catch (e: Exception) {
                true
            }
        ) {
            PaymentConfiguration.init(context.applicationContext, publishableKey)
        }

        // A new Stripe client is made on every call, using the application context.
        return Stripe(context.applicationContext, publishableKey)
    }

    /**
     * A new factory is made on each call, sharing this context and settings.
     */
    fun createPaymentSession(): CheckoutClientFactory = CheckoutClientFactory(context, configDataManager)
}
