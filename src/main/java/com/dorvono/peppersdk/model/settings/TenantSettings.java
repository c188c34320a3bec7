/*
 * Holds one tenant's feature flags and nested per-feature settings as an immutable value read from
 * JSON. Each field is bound to a JSON key through @SerializedName, so a Java field name and its
 * key can differ. Nested objects such as the payment-provider, tipping, menu and check-in settings
 * are kept as references and handed back unchanged by plain getters. Primitive boolean flags read
 * false when a key is absent. Boolean flags can be null: only the ordering, ASAP ordering and
 * time-slot getters turn null into a default, while the smartlook and per-channel tipping getters
 * pass null through.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is final and there are no setters, so a changed setting means building or parsing a
 * new instance; Gson still writes the final fields by reflection when it parses.
 */
public class TenantSettings {
    @Expose
    @SerializedName("billSplittingByItemEnabled")
    private final boolean billSplittingByItemEnabled;

    @Expose
    @SerializedName("billSplittingByPercentageEnabled")
    private final boolean billSplittingByPercentageEnabled;

    /**
     * Filled from the key orderingVersionOneEnabled; isOC1 returns it unchanged.
     */
    @Expose
    @SerializedName("orderingVersionOneEnabled")
    private final boolean shouldUseOC1;

    @Expose
    @SerializedName("offlineCheckinEnabled")
    private final boolean offlineCheckinEnabled;

    @Expose
    @SerializedName("secondaryCredentialsEnabled")
    private final boolean secondaryCredentialsEnabled;

    @Expose
    @SerializedName("physicalStampsEnabled")
    private final boolean physicalStampsEnabled;

    /**
     * Provider names are kept as raw strings. No code here ties this value to which of
     * judoSettings, stripeSettings, braintreeSettings, squareSettings or worldpaySettings is
     * present.
     */
    @Expose
    @SerializedName("paymentProvider")
    private final String paymentProvider;

    /**
     * Filled from the key payments, not paymentsSettings.
     */
    @Expose
    @SerializedName("payments")
    private final PaymentsSettings paymentsSettings;

    @Expose
    @SerializedName("judopay")
    private final JudoSettings judoSettings;

    @Expose
    @SerializedName("stripe")
    private final StripeSettings stripeSettings;

    @Expose
    @SerializedName("braintree")
    private final BraintreeSettings braintreeSettings;

    /**
     * Filled from the key payByBankEnabled and returned by isPBBEnabled.
     */
    @Expose
    @SerializedName("payByBankEnabled")
    private final boolean pbbEnabled;

    /**
     * Filled from the key copy.
     */
    @Expose
    @SerializedName("copy")
    private final CopySettings copySettings;

    /**
     * Filled from the key orderToTableEnabled and returned by isOTTEnabled; the detailed object
     * comes separately from the key orderToTable into orderToTableSettings.
     */
    @Expose
    @SerializedName("orderToTableEnabled")
    private final boolean ottEnabled;

    @Expose
    @SerializedName("preOrderEnabled")
    private final boolean preOrderEnabled;

    @Expose
    @SerializedName("preOrder")
    private final PreOrderSettings preOrderSettings;

    @Expose
    @SerializedName("multipleLocationsEnabled")
    private final boolean multipleLocationsEnabled;

    /**
     * The JSON keys phoneAuthEnabled and emailAuthEnabled lack the identity prefix that the field
     * and getter names carry.
     */
    @Expose
    @SerializedName("phoneAuthEnabled")
    private final boolean identityPhoneAuthEnabled;

    @Expose
    @SerializedName("emailAuthEnabled")
    private final boolean identityEmailAuthEnabled;

    @Expose
    @SerializedName("uniqueDeviceVerificationEnabled")
    private final boolean uniqueDeviceVerificationEnabled;

    @Expose
    @SerializedName("tippingEnabled")
    private final boolean tippingEnabled;

    @Expose
    @SerializedName("googlePayEnabled")
    private final boolean googlePayEnabled;

    @Expose
    @SerializedName("orderToTable")
    private final OrderToTableSettings orderToTableSettings;

    /**
     * Filled from the key jalriDorEnabled and returned by isPATEnabled; the matching object is
     * jalriDorSettings, and its tip switch is tippingPATEnabled.
     */
    @Expose
    @SerializedName("jalriDorEnabled")
    private final boolean patEnabled;

    @Expose
    @SerializedName("jalriDor")
    private final JalriDorSettings jalriDorSettings;

    @Expose
    @SerializedName("payAtPosEnabled")
    private final boolean payAtPosEnabled;

    @Expose
    @SerializedName("referralEnabled")
    private final boolean referralEnabled;

    @Expose
    @SerializedName("referral")
    private final ReferralSettings referralSettings;

    /**
     * Like paymentProvider, a free string that is stored without any check against loyaltyEnabled.
     */
    @Expose
    @SerializedName("loyaltyProvider")
    private final String loyaltyProvider;

    @Expose
    @SerializedName("loyaltyEnabled")
    private final boolean loyaltyEnabled;

    @Expose
    @SerializedName("tipping")
    private final TippingSettings tippingSettings;

    @Expose
    @SerializedName("actionNotifications")
    private final ActionNotificationsSettings actionNotificationsSettings;

    @Expose
    @SerializedName("app")
    private final TenantAppSettings appSettings;

    @Expose
    @SerializedName("capturePhoneNumberOnOrder")
    private final CapturePhoneNumberOnOrderSettings capturePhoneNumberOnOrderSettings;

    /**
     * Boxed so that a missing orderingEnabled key stays null, letting isOrderingAvailable treat it
     * as true; a primitive would read false and could not tell absent from disabled.
     */
    @Expose
    @SerializedName("orderingEnabled")
    private final Boolean orderingAvailable;

    /**
     * Boxed for the same reason as orderingAvailable, and resolved to true on null by
     * isAsapOrderingAvailable.
     */
    @Expose
    @SerializedName("asapOrderingEnabled")
    private final Boolean asapOrderingAvailable;

    /**
     * Boxed like the ordering flags, but isTimeSlotsEnabled resolves null to false rather than
     * true.
     */
    @Expose
    @SerializedName("timeSlotsEnabled")
    private final Boolean timeSlotsEnabled;

    @Expose
    @SerializedName("square")
    private final SquareSettings squareSettings;

    @Expose
    @SerializedName("inAppReviewPromptsEnabled")
    private final boolean inAppReviewPromptsEnabled;

    @Expose
    @SerializedName("worldpay")
    private final WorldpaySettings worldpaySettings;

    /**
     * Filled from the key iam and returned by getIAMSettings.
     */
    @Expose
    @SerializedName("iam")
    private final IAMSettings iamSettings;

    @Expose
    @SerializedName("giftCardPaymentEnabled")
    private final boolean giftCardPaymentEnabled;

    @Expose
    @SerializedName("giftCardPaymentProvider")
    private final String giftCardPaymentProvider;

    /**
     * The key is spelled tippingPreorderEnabled with a lower-case o, so a payload using
     * tippingPreOrderEnabled leaves this field null.
     */
    @Expose
    @SerializedName("tippingPreorderEnabled")
    private final Boolean tippingPreOrderEnabled;

    @Expose
    @SerializedName("tippingPreorder")
    private final TippingSettings tippingPreOrderSettings;

    /**
     * Each per-channel tipping setting is a Boolean switch plus its own TippingSettings object;
     * null means the key was absent, which is distinct from false.
     */
    @Expose
    @SerializedName("tippingOrderToTableEnabled")
    private final Boolean tippingOTTEnabled;

    @Expose
    @SerializedName("tippingOrderToTable")
    private final TippingSettings tippingOTTSettings;

    @Expose
    @SerializedName("tippingJalriDorEnabled")
    private final Boolean tippingPATEnabled;

    @Expose
    @SerializedName("tippingJalriDor")
    private final TippingSettings tippingPATSettings;

    @Expose
    @SerializedName("tippingTabEnabled")
    private final Boolean tippingTabEnabled;

    @Expose
    @SerializedName("tippingTab")
    private final TippingSettings tippingTabSettings;

    /**
     * Boxed, and handed back raw by isSmartlookEnabled, so null reaches callers.
     */
    @Expose
    @SerializedName("smartlookEnabled")
    private final Boolean smartlookEnabled;

    @Expose
    @SerializedName("menu")
    private final MenuSettings menuSettings;

    /**
     * The sign-in object and the googleSSOEnabled flag are read from separate keys; getGoogleSSO
     * returns the object without looking at the flag.
     */
    @Expose
    @SerializedName("googleSSO")
    private final GoogleSignInSettings googleSSO;

    @Expose
    @SerializedName("googleSSOEnabled")
    private final boolean googleSSOEnabled;

    /**
     * Filled from the key checkins.
     */
    @Expose
    @SerializedName("checkins")
    private final CheckInSettings checkInSettings;

    @Expose
    @SerializedName("userDeletion")
    private final UserDeletionSettings userDeletionSettings;

    /**
     * Takes one value per field, in field declaration order, and stores each reference as given.
     * Many neighbouring parameters share the type boolean, Boolean or TippingSettings, so swapped
     * arguments still compile and silently move values to the wrong setting.
     */
    public TenantSettings(boolean billSplittingByItemEnabled,
                          boolean billSplittingByPercentageEnabled,
                          boolean shouldUseOC1,
                          boolean offlineCheckinEnabled,
                          boolean secondaryCredentialsEnabled,
                          boolean physicalStampsEnabled,
                          String paymentProvider,
                          PaymentsSettings paymentsSettings,
                          JudoSettings judoSettings,
                          StripeSettings stripeSettings,
                          BraintreeSettings braintreeSettings,
                          boolean pbbEnabled,
                          CopySettings copySettings,
                          boolean ottEnabled,
                          boolean preOrderEnabled,
                          PreOrderSettings preOrderSettings,
                          boolean multipleLocationsEnabled,
                          boolean identityPhoneAuthEnabled,
                          boolean identityEmailAuthEnabled,
                          boolean uniqueDeviceVerificationEnabled,
                          boolean tippingEnabled,
                          boolean googlePayEnabled,
                          OrderToTableSettings orderToTableSettings,
                          boolean patEnabled,
                          JalriDorSettings jalriDorSettings,
                          boolean payAtPosEnabled,
                          boolean referralEnabled,
                          ReferralSettings referralSettings,
                          String loyaltyProvider,
                          boolean loyaltyEnabled,
                          TippingSettings tippingSettings,
                          ActionNotificationsSettings actionNotificationsSettings,
                          TenantAppSettings appSettings,
                          CapturePhoneNumberOnOrderSettings capturePhoneNumberOnOrderSettings,
                          Boolean orderingAvailable,
                          Boolean asapOrderingAvailable,
                          Boolean timeSlotsEnabled,
                          SquareSettings squareSettings,
                          boolean inAppReviewPromptsEnabled,
                          WorldpaySettings worldpaySettings,
                          IAMSettings iamSettings,
                          boolean giftCardPaymentEnabled,
                          String giftCardPaymentProvider,
                          Boolean tippingPreOrderEnabled,
                          TippingSettings tippingPreOrderSettings,
                          Boolean tippingOTTEnabled,
                          TippingSettings tippingOTTSettings,
                          Boolean tippingPATEnabled,
                          TippingSettings tippingPATSettings,
                          Boolean tippingTabEnabled,
                          TippingSettings tippingTabSettings,
                          Boolean smartlookEnabled,
                          MenuSettings menuSettings,
                          GoogleSignInSettings googleSSO,
                          boolean googleSSOEnabled,
                          CheckInSettings checkInSettings,
                          UserDeletionSettings userDeletionSettings) {
        this.billSplittingByItemEnabled = billSplittingByItemEnabled;
        this.billSplittingByPercentageEnabled = billSplittingByPercentageEnabled;
        this.shouldUseOC1 = shouldUseOC1;
        this.offlineCheckinEnabled = offlineCheckinEnabled;
        this.secondaryCredentialsEnabled = secondaryCredentialsEnabled;
        this.physicalStampsEnabled = physicalStampsEnabled;
        this.paymentProvider = paymentProvider;
        this.paymentsSettings = paymentsSettings;
        this.judoSettings = judoSettings;
        this.stripeSettings = stripeSettings;
        this.braintreeSettings = braintreeSettings;
        this.pbbEnabled = pbbEnabled;
        this.copySettings = copySettings;
        this.ottEnabled = ottEnabled;
        this.preOrderEnabled = preOrderEnabled;
        this.preOrderSettings = preOrderSettings;
        this.multipleLocationsEnabled = multipleLocationsEnabled;
        this.identityPhoneAuthEnabled = identityPhoneAuthEnabled;
        this.identityEmailAuthEnabled = identityEmailAuthEnabled;
        this.uniqueDeviceVerificationEnabled = uniqueDeviceVerificationEnabled;
        this.tippingEnabled = tippingEnabled;
        this.googlePayEnabled = googlePayEnabled;
        this.orderToTableSettings = orderToTableSettings;
        this.patEnabled = patEnabled;
        this.jalriDorSettings = jalriDorSettings;
        this.payAtPosEnabled = payAtPosEnabled;
        this.referralEnabled = referralEnabled;
        this.referralSettings = referralSettings;
        this.loyaltyProvider = loyaltyProvider;
        this.loyaltyEnabled = loyaltyEnabled;
        this.tippingSettings = tippingSettings;
        this.actionNotificationsSettings = actionNotificationsSettings;
        this.appSettings = appSettings;
        this.capturePhoneNumberOnOrderSettings = capturePhoneNumberOnOrderSettings;
        this.orderingAvailable = orderingAvailable;
        this.asapOrderingAvailable = asapOrderingAvailable;
        this.timeSlotsEnabled = timeSlotsEnabled;
        this.squareSettings = squareSettings;
        this.inAppReviewPromptsEnabled = inAppReviewPromptsEnabled;
        this.worldpaySettings = worldpaySettings;
        this.iamSettings = iamSettings;
        this.giftCardPaymentEnabled = giftCardPaymentEnabled;
        this.giftCardPaymentProvider = giftCardPaymentProvider;
        this.tippingPreOrderEnabled = tippingPreOrderEnabled;
        this.tippingPreOrderSettings = tippingPreOrderSettings;
        this.tippingOTTEnabled = tippingOTTEnabled;
        this.tippingOTTSettings = tippingOTTSettings;
        this.tippingPATEnabled = tippingPATEnabled;
        this.tippingPATSettings = tippingPATSettings;
        this.tippingTabEnabled = tippingTabEnabled;
        this.tippingTabSettings = tippingTabSettings;
        this.smartlookEnabled = smartlookEnabled;
        this.menuSettings = menuSettings;
        this.googleSSO = googleSSO;
        this.googleSSOEnabled = googleSSOEnabled;
        this.checkInSettings = checkInSettings;
        this.userDeletionSettings = userDeletionSettings;
    }

    /**
     * This getter and the other object getters return the stored reference, which is null whenever
     * the JSON lacked the key; none falls back to an empty object.
     */
    public ActionNotificationsSettings getActionNotificationsSettings() {
        return actionNotificationsSettings;
    }

    public TenantAppSettings getAppSettings() {
        return appSettings;
    }

    public BraintreeSettings getBraintreeSettings() {
        return braintreeSettings;
    }

    public CapturePhoneNumberOnOrderSettings getCapturePhoneNumberOnOrderSettings() {
        return capturePhoneNumberOnOrderSettings;
    }

    public CheckInSettings getCheckInSettings() {
        return checkInSettings;
    }

    public CopySettings getCopySettings() {
        return copySettings;
    }

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public String getGiftCardPaymentProvider() {
        return giftCardPaymentProvider;
    }

    public GoogleSignInSettings getGoogleSSO() {
        return googleSSO;
    }

    public IAMSettings getIAMSettings() {
        return iamSettings;
    }

    public JudoSettings getJudoSettings() {
        return judoSettings;
    }

    public String getLoyaltyProvider() {
        return loyaltyProvider;
    }

    public MenuSettings getMenuSettings() {
        return menuSettings;
    }

    public OrderToTableSettings getOrderToTableSettings() {
        return orderToTableSettings;
    }

    public JalriDorSettings getJalriDorSettings() {
        return jalriDorSettings;
    }

    public PaymentsSettings getPaymentsSettings() {
        return paymentsSettings;
    }

    public PreOrderSettings getPreOrderSettings() {
        return preOrderSettings;
    }

    public ReferralSettings getReferralSettings() {
        return referralSettings;
    }

    public SquareSettings getSquareSettings() {
        return squareSettings;
    }

    public StripeSettings getStripeSettings() {
        return stripeSettings;
    }

    public TippingSettings getTippingOTTSettings() {
        return tippingOTTSettings;
    }

    public TippingSettings getTippingPATSettings() {
        return tippingPATSettings;
    }

    public TippingSettings getTippingPreOrderSettings() {
        return tippingPreOrderSettings;
    }

    /**
     * Returns the object from the key tipping; the preorder, OTT, PAT and tab variants are
     * separate objects, and their getters never fall back to this one.
     */
    public TippingSettings getTippingSettings() {
        return tippingSettings;
    }

    public TippingSettings getTippingTabSettings() {
        return tippingTabSettings;
    }

    public UserDeletionSettings getUserDeletionSettings() {
        return userDeletionSettings;
    }

    public WorldpaySettings getWorldpaySettings() {
        return worldpaySettings;
    }

    /**
     * Example: {"asapOrderingEnabled": false} gives false, and a payload without the key leaves
     * the field null, which gives true.
     */
    public boolean isAsapOrderingAvailable() {
        // ASAP ordering counts as available when the setting is missing
        return asapOrderingAvailable != null ? asapOrderingAvailable : true;
    }

    public boolean isBillSplittingByItemEnabled() {
        return billSplittingByItemEnabled;
    }

    public boolean isBillSplittingByPercentageEnabled() {
        return billSplittingByPercentageEnabled;
    }

    public boolean isGiftCardPaymentEnabled() {
        return giftCardPaymentEnabled;
    }

    public boolean isGooglePayEnabled() {
        return googlePayEnabled;
    }

    public boolean isGoogleSSOEnabled() {
        return googleSSOEnabled;
    }

    public boolean isIdentityEmailAuthEnabled() {
        return identityEmailAuthEnabled;
    }

    public boolean isIdentityPhoneAuthEnabled() {
        return identityPhoneAuthEnabled;
    }

    public boolean isInAppReviewPromptsEnabled() {
        return inAppReviewPromptsEnabled;
    }

    public boolean isLoyaltyEnabled() {
        return loyaltyEnabled;
    }

    public boolean isMultipleLocationsEnabled() {
        return multipleLocationsEnabled;
    }

    /**
     * Returns the value read from the key orderingVersionOneEnabled.
     */
    public boolean isOC1() {
        return shouldUseOC1;
    }

    public boolean isOTTEnabled() {
        return ottEnabled;
    }

    public boolean isOfflineCheckinEnabled() {
        return offlineCheckinEnabled;
    }

    /**
     * Example: {"orderingEnabled": false} gives false, {"orderingEnabled": true} gives true, and a
     * missing key gives true.
     */
    public boolean isOrderingAvailable() {
        // Ordering counts as available when the setting is missing
        return orderingAvailable != null ? orderingAvailable : true;
    }

    public boolean isPATEnabled() {
        return patEnabled;
    }

    public boolean isPBBEnabled() {
        return pbbEnabled;
    }

    public boolean isPayAtPosEnabled() {
        return payAtPosEnabled;
    }

    public boolean isPhysicalStampsEnabled() {
        return physicalStampsEnabled;
    }

    public boolean isPreOrderEnabled() {
        return preOrderEnabled;
    }

    public boolean isReferralEnabled() {
        return referralEnabled;
    }

    public boolean isSecondaryCredentialsEnabled() {
        return secondaryCredentialsEnabled;
    }

    /**
     * Returns the raw Boolean, so null means the key was absent; assigning a null result to a
     * boolean throws NullPointerException.
     */
    public Boolean isSmartlookEnabled() {
        return smartlookEnabled;
    }

    /**
     * Example: a missing key gives null and so false, while {"timeSlotsEnabled": true} gives true.
     */
    public boolean isTimeSlotsEnabled() {
        // Time slots count as disabled when the setting is missing
        return timeSlotsEnabled != null ? timeSlotsEnabled : false;
    }

    public boolean isTippingEnabled() {
        return tippingEnabled;
    }

    /**
     * This getter and the preorder, PAT and tab tipping getters return the raw Boolean with no
     * default, unlike isTippingEnabled, which returns a primitive. Callers must handle null before
     * unboxing.
     */
    public Boolean isTippingOTTEnabled() {
        return tippingOTTEnabled;
    }

    public Boolean isTippingPATEnabled() {
        return tippingPATEnabled;
    }

    public Boolean isTippingPreOrderEnabled() {
        return tippingPreOrderEnabled;
    }

    public Boolean isTippingTabEnabled() {
        return tippingTabEnabled;
    }

    public boolean isUniqueDeviceVerificationEnabled() {
        return uniqueDeviceVerificationEnabled;
    }

    /**
     * Returns false when the capturePhoneNumberOnOrder object is missing, so callers need no null
     * check; otherwise the answer comes from that object's isEnabledForPreOrder.
     */
    public boolean shouldCapturePhoneNumberForPreOrder() {
        return capturePhoneNumberOnOrderSettings != null && capturePhoneNumberOnOrderSettings.isEnabledForPreOrder();
    }
}
