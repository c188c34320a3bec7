/*
 * Answers the app's questions about the tenant from two sources: string and integer resources,
 * read anew on each access, and a TenantSettings snapshot held in one volatile field that
 * refreshTenantSettings replaces when the server request succeeds. Server-backed getters walk that
 * snapshot with safe calls and fall back to a default (mostly false, zero, null, an empty list or
 * an UNDEFINED constant), so they can be called before any load. Text from the server becomes the
 * nested enums through enumOf, and tipping lookups try the order scenario's own settings before
 * the tenant-wide ones. Several members only return another member's value.
 */
package app.core

import android.content.Context
import app.api.service.PepperApiRepository
import com.dorvono.peppersdk.model.order.OrderScenario
import com.dorvono.peppersdk.model.settings.GoogleSignInSettings
import com.dorvono.peppersdk.model.settings.IAMSettings
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.settings.TippingSettings
import com.theporter.app.R
import io.reactivex.Completable

/**
 * The tenant's configuration: the fixed values of the app's config (res/values/p01_config.xml)
 * and the settings the server sends for the tenant (GET locations/common/settings), which
 * refreshTenantSettings loads. Until they are loaded every server flag reads as off.
 *
 * The API base URL template and the version-check address come from the config; when the system
 * property [SERVER_URL_PROPERTY] is set (tests, the start command), both point at that server.
 */
open class TenantSettingsRepository(
    private val context: Context,
    private val sdkHelper: javax.inject.Provider<PepperApiRepository>
) {

    /**
     * UNDEFINED stands for provider text that is missing or matches no constant.
     */
    enum class PaymentsProvider { UNDEFINED, BRAINTREE, JUDOPAY, SQUARE, STRIPE, WORLDPAY }

    /**
     * Holds the same constant names as PaymentsProvider, so provider converts by name and each
     * PaymentsProvider value has a namesake here.
     */
    enum class Provider { UNDEFINED, BRAINTREE, JUDOPAY, SQUARE, STRIPE, WORLDPAY }

    enum class PaymentMode { UNDEFINED, PREPAY, POSTPAY }

    enum class LoyaltyProvider { UNDEFINED, POWERCARD, SQUARE }

    /**
     * Null means not loaded yet. refreshTenantSettings writes it on whatever thread delivers the
     * response, and volatile makes the new snapshot visible to readers on other threads. A failed
     * refresh never reaches doOnSuccess, so the previous snapshot stays.
     */
    @Volatile
    var tenantSettings: TenantSettings? = null

    /** Loads the tenant's settings from the server and keeps them. */
    fun refreshTenantSettings(): Completable =
        sdkHelper.get().getTenantSettings(tenantId)
            .doOnSuccess { tenantSettings = it }
            .ignoreElement()

    // Values of the app's config

    val v4TemplateUrl: String
        get() = serverUrl?.let { it + SERVICE_NAME_SLOT + "/" } ?: context.getString(R.string.api_template_url)

    val versionCheckUrl: String
        get() = serverUrl ?: context.getString(R.string.version_check_url)

    /** Where the tenants' documents are served. */
    val mediaUrl: String
        get() = serverUrl ?: context.getString(R.string.media_url)

    /** Where the Secret DJ jukebox service answers. */
    val secretDjUrl: String
        get() = serverUrl?.let { it + "secretdj/" } ?: context.getString(R.string.secret_dj_url)

    /**
     * The system property is read on every access, so setting or clearing it takes effect without
     * a restart. A slash is added only when missing: property X gives X/, and v4TemplateUrl
     * becomes X/{{service_name}}/, while X/ stays X/ with no doubled slash.
     */
    private val serverUrl: String?
        get() = System.getProperty(SERVER_URL_PROPERTY)?.let { if (it.endsWith("/")) it else "$it/" }

    /**
     * Ids and names here come from the build's resources, not the server, so they are available
     * before settings load.
     */
    val tenantId: String get() = context.getString(R.string.tenantId)

    val applicationId: String get() = context.getString(R.string.applicationid)

    val appId: String get() = applicationId

    val appDisplayName: String get() = context.getString(R.string.app_name)

    /** The name the GDPR text shows. */
    val config: String get() = appDisplayName

    val merchantName: String get() = appDisplayName

    val currencyCode: String get() = context.getString(R.string.region_currencyCode)

    val countryCode: String get() = context.getString(R.string.region_countryCode)

    val regionPhoneNumberRegion: String get() = countryCode

    val maxFavouritesCount: Int get() = context.resources.getInteger(R.integer.max_favourites_count)

    val caloriesUnitName: String get() = context.getString(R.string.nutrition_calories_unit_name)

    /**
     * The code is passed to the format string as text, so code 42 fills the message's placeholder
     * with "42".
     */
    fun getReferralMessage(code: Int): String = context.getString(R.string.referral_message, code.toString())

    // Settings from the server

    val feedbackEmail: String? get() = tenantSettings?.copySettings?.feedbackEmailAddress

    /**
     * enumOf matches the server text ignoring case, so any capitalisation of a constant's name
     * selects that constant.
     */
    val paymentsProvider: PaymentsProvider
        get() = enumOf(tenantSettings?.paymentProvider, PaymentsProvider.UNDEFINED)

    val paymentProvider: PaymentsProvider get() = paymentsProvider

    /**
     * Converts by constant name: UNDEFINED maps to UNDEFINED and each named provider to its
     * namesake.
     */
    val provider: Provider get() = enumOf(paymentsProvider.name, Provider.UNDEFINED)

    /**
     * Follows the Google Pay switch alone, whatever paymentsProvider holds.
     */
    fun isProviderEnabled(): Boolean = isGooglePayEnabled()

    /**
     * Mode text such as "prepay" or "PREPAY" resolves to PREPAY; a missing payments block or mode
     * gives UNDEFINED.
     */
    val paymentMode: PaymentMode get() = enumOf(tenantSettings?.paymentsSettings?.mode, PaymentMode.UNDEFINED)

    val loyaltyProvider: LoyaltyProvider get() = enumOf(tenantSettings?.loyaltyProvider, LoyaltyProvider.UNDEFINED)

    val isSquareLoyalty: Boolean get() = loyaltyProvider == LoyaltyProvider.SQUARE

    /**
     * The flags from here on read false while tenantSettings is null, because the safe call yields
     * null and ?: false replaces it.
     */
    val isLoyaltyEnabled: Boolean get() = tenantSettings?.isLoyaltyEnabled ?: false

    val isReferralEnabled: Boolean get() = tenantSettings?.isReferralEnabled ?: false

    val stampsPerReferee: Int get() = tenantSettings?.referralSettings?.stampsPerReferee ?: 0

    val isOfflineCheckinEnabled: Boolean get() = tenantSettings?.isOfflineCheckinEnabled ?: false

    fun isSecondaryCredentialsEnabled(): Boolean = tenantSettings?.isSecondaryCredentialsEnabled ?: false

    fun areMultipleLocationsEnabled(): Boolean = tenantSettings?.isMultipleLocationsEnabled ?: false

    fun isIdentityPhoneAuthEnabled(): Boolean = tenantSettings?.isIdentityPhoneAuthEnabled ?: false

    fun isIdentityEmailAuthEnabled(): Boolean = tenantSettings?.isIdentityEmailAuthEnabled ?: false

    fun isDeviceUniquenessEnabled(): Boolean = tenantSettings?.isUniqueDeviceVerificationEnabled ?: false

    fun isInAppReviewPromptsEnabled(): Boolean = tenantSettings?.isInAppReviewPromptsEnabled ?: false

    fun isSmartlookEnabled(): Boolean = tenantSettings?.isSmartlookEnabled ?: false

    fun isGooglePayEnabled(): Boolean = tenantSettings?.isGooglePayEnabled ?: false

    /**
     * Unlike the flags around it this keeps null, so callers can tell an unloaded or absent
     * setting from an explicit false.
     */
    fun getGoogleSsoEnabled(): Boolean? = tenantSettings?.isGoogleSSOEnabled

    fun getGoogleSignInSettings(): GoogleSignInSettings? = tenantSettings?.googleSSO

    fun getUserAuthMethod(): IAMSettings.UserAuthMethod? = tenantSettings?.iamSettings?.userAuthMethod

    fun isOc1Enabled(): Boolean = tenantSettings?.isOC1 ?: false

    val isPreOrderEnabled: Boolean get() = tenantSettings?.isPreOrderEnabled ?: false

    fun isPreorderEnabled(): Boolean = isPreOrderEnabled

    fun isOttEnabled(): Boolean = tenantSettings?.isOTTEnabled ?: false

    fun isOrderToTableEnabled(): Boolean = isOttEnabled()

    fun isPayAtPosEnabled(): Boolean = tenantSettings?.isPayAtPosEnabled ?: false

    fun isPbbEnabled(): Boolean = tenantSettings?.isPBBEnabled ?: false

    fun isJalriDorEnabled(): Boolean = tenantSettings?.isPATEnabled ?: false

    fun isLocationPickerEnabled(): Boolean = areMultipleLocationsEnabled()

    /**
     * Inverts the limit flag: the picker is offered unless the settings say the range is limited,
     * and it reads true while the settings or the flag are missing, the opposite default to the
     * check-in getters below.
     */
    fun isOrderToTableLocationPickerEnabled(): Boolean = tenantSettings?.orderToTableSettings?.isLimitLocationRange?.not() ?: true

    /**
     * Same inversion and true default, read from jalriDorSettings.
     */
    fun isJalriDorLocationPickerEnabled(): Boolean = tenantSettings?.jalriDorSettings?.isLimitLocationRange?.not() ?: true

    fun isLimitLocationRange(): Boolean = tenantSettings?.checkInSettings?.limitLocationRange ?: false

    fun isProfilePhotoRequired(): Boolean = tenantSettings?.checkInSettings?.requireProfilePhoto ?: false

    fun isSuggestOnAnchor(): Boolean = tenantSettings?.checkInSettings?.suggestOnAnchor ?: false

    fun isStampCardDetailsEnabled(): Boolean = tenantSettings?.isPhysicalStampsEnabled ?: false

    // App settings

    fun getPlayStoreUrl(): String? = tenantSettings?.appSettings?.playStoreUrl

    val registrationMinimumAge: Int get() = tenantSettings?.appSettings?.registrationMinimumAge ?: 0

    /**
     * JvmName gives Java callers hasRegistrationMinimumAge() in place of
     * getHasRegistrationMinimumAge(). It is true whenever the server sent an age, even 0, which
     * registrationMinimumAge can't show on its own since it also reads 0 when the age is absent.
     */
    @get:JvmName("hasRegistrationMinimumAge")
    val hasRegistrationMinimumAge: Boolean get() = tenantSettings?.appSettings?.registrationMinimumAge != null

    val isAgeRequestEnabled: Boolean get() = tenantSettings?.appSettings?.isAgeRequestEnabled ?: false

    fun isShowCategoryGroups(): Boolean = tenantSettings?.appSettings?.showCategoryGroups ?: false

    fun isShowCopyright(): Boolean = tenantSettings?.appSettings?.showCopyright ?: false

    // Menu

    val isBuyNowEnabled: Boolean get() = tenantSettings?.menuSettings?.buyNowEnabled ?: false

    fun getCalorieNutrientName(): String? = tenantSettings?.menuSettings?.calorieNutrientName

    fun isUseProductDetailsImage(): Boolean = tenantSettings?.menuSettings?.useProductDetailsImageInMenuListing ?: false

    // Receipts and payments of actions

    fun isReceiptOrderCompletedEmailEnabled(): Boolean =
        tenantSettings?.actionNotificationsSettings?.orderCompletedSettings?.isEmail ?: false

    fun isReceiptUserBilledEmailEnabled(): Boolean =
        tenantSettings?.actionNotificationsSettings?.orderUserBilledSettings?.isEmail ?: false

    /**
     * These two read isPush of the same action settings whose isEmail the two getters above read.
     */
    fun isOrderCompletedPaymentEnabled(): Boolean =
        tenantSettings?.actionNotificationsSettings?.orderCompletedSettings?.isPush ?: false

    fun isOrderUserBilledPaymentEnabled(): Boolean =
        tenantSettings?.actionNotificationsSettings?.orderUserBilledSettings?.isPush ?: false

    // Top-ups

    val topUpAmountDefault: Int get() = tenantSettings?.paymentsSettings?.topUpAmountDefault ?: 0

    val topUpAmountAlternative: Int get() = tenantSettings?.paymentsSettings?.topUpAmountAlternative ?: 0

    // Payment providers

    fun isProductionPayments(): Boolean = when (paymentsProvider) {
        // Each provider reads its own settings block. A missing block gives null, as do UNDEFINED
        // and any provider without a branch here through else, and ?: false turns that null into
        // false.
        PaymentsProvider.JUDOPAY -> tenantSettings?.judoSettings?.isProduction
        PaymentsProvider.SQUARE -> tenantSettings?.squareSettings?.isProduction
        PaymentsProvider.STRIPE -> tenantSettings?.stripeSettings?.isProduction
        PaymentsProvider.WORLDPAY -> tenantSettings?.worldpaySettings?.isProduction
        else -> null
    } ?: false

    fun getStripePublishableKey(): String? = tenantSettings?.stripeSettings?.publishableKey

    fun getJudoClientToken(): String? = tenantSettings?.judoSettings?.clientToken

    fun getJudoClientSecret(): String? = tenantSettings?.judoSettings?.clientSecret

    fun getJudoId(): String? = tenantSettings?.judoSettings?.judoId

    fun isJudoCardCheckEnabled(): Boolean = tenantSettings?.judoSettings?.isUseCardCheckTokenisation ?: false

    val squareLocationId: String? get() = tenantSettings?.squareSettings?.squareLocationId

    /**
     * A blank resource string becomes null, so an empty config value reads as no app id.
     */
    fun getSquareAppId(): String? = context.getString(R.string.square_app_id).ifBlank { null }

    fun getWorldpayMerchantId(): String? = tenantSettings?.worldpaySettings?.merchantId

    fun getWorldpayGatewayMerchantId(): String? = tenantSettings?.worldpaySettings?.googlePayMerchantId

    /**
     * Read from the config resource, while the gateway merchant ids beside it come from the
     * server.
     */
    fun getMerchantId(): String = context.getString(R.string.google_pay_merchant_id)

    fun getJudopayGatewayMerchantId(): String? = tenantSettings?.judoSettings?.judoId

    fun getSquareGatewayMerchantId(): String? = squareLocationId

    /**
     * These three return true whatever the settings hold.
     */
    fun isVisaEnabled(): Boolean = true

    fun isMastercardEnabled(): Boolean = true

    fun isAmexEnabled(): Boolean = true

    // Tipping

    fun hasTippingConfigured(): Boolean = tenantSettings?.tippingSettings != null

    /**
     * Reads only the tenant-wide switch, which isTippingEnabled falls back to.
     */
    fun isTippingAvailable(): Boolean = tenantSettings?.isTippingEnabled ?: false

    /** Tipping of the scenario; with no scenario, the tenant's own switch. */
    fun isTippingEnabled(scenario: OrderScenario?): Boolean = when (scenario) {
        // Only a null scenario flag falls through to the tenant switch; an explicit false stays
        // false. For example TAB with isTippingTabEnabled null and the tenant switch true gives
        // true, and a null scenario or one outside these four takes the tenant switch directly.
        OrderScenario.PREORDER -> tenantSettings?.isTippingPreOrderEnabled
        OrderScenario.ORDER_TO_TABLE -> tenantSettings?.isTippingOTTEnabled
        OrderScenario.TABLE -> tenantSettings?.isTippingPATEnabled
        OrderScenario.TAB -> tenantSettings?.isTippingTabEnabled
        else -> null
    } ?: isTippingAvailable()

    /**
     * Picks the scenario's whole settings block and uses the tenant-wide block only when that one
     * is null. Fields are not merged, so a scenario block without values gives an empty list from
     * getTippingValues even if the tenant block has values.
     */
    private fun tipping(scenario: OrderScenario?): TippingSettings? = when (scenario) {
        OrderScenario.PREORDER -> tenantSettings?.tippingPreOrderSettings
        OrderScenario.ORDER_TO_TABLE -> tenantSettings?.tippingOTTSettings
        OrderScenario.TABLE -> tenantSettings?.tippingPATSettings
        OrderScenario.TAB -> tenantSettings?.tippingTabSettings
        else -> null
    } ?: tenantSettings?.tippingSettings

    fun getTippingScheme(scenario: OrderScenario?): String? = tipping(scenario)?.scheme

    fun getTippingValues(scenario: OrderScenario?): List<Double> = tipping(scenario)?.values ?: emptyList()

    /**
     * With no applicable block or no default in it, the default is 0.
     */
    fun getTippingDefaultValue(scenario: OrderScenario?): Int = tipping(scenario)?.defaultValue ?: 0

    /**
     * Returns the first constant whose name equals the text ignoring case; reified lets enumValues
     * list E's constants. Null text matches nothing and gives the fallback, as does text with
     * extra characters such as "prepay " with a trailing space.
     */
    private inline fun <reified E : Enum<E>> enumOf(name: String?, fallback: E): E =
        enumValues<E>().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: fallback

    companion object {
        /**
         * A server URL (for example http://127.0.0.1:8080/) that replaces the addresses of the
         * config: the API template becomes URL{{service_name}}/, the version check and media URLs
         * the URL itself, the Secret DJ service URL/secretdj/.
         */
        const val SERVER_URL_PROPERTY = "app.server.url"

        /**
         * Appended as literal text between the server URL and the final slash of the API template.
         */
        private const val SERVICE_NAME_SLOT = "{{service_name}}"
    }
}
