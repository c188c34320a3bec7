package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Immutable snapshot of tenant feature flags and provider settings. Every field is final and is
 * set only by the constructor. Primitive boolean flags always hold a value. The boxed Boolean
 * fields and every nested settings object may be null, and most getters pass that null straight
 * back to the caller.
 */
public class TenantSettings {
    @a_2
    @c_2("billSplittingByItemEnabled")
    private final boolean billSplittingByItemEnabled;

    @a_2
    @c_2("billSplittingByPercentageEnabled")
    private final boolean billSplittingByPercentageEnabled;

    /**
     * The annotation says orderingVersionOneEnabled, but the field is shouldUseOC1 and the getter
     * is isOC1, so searching by any one of these names misses the others.
     */
    @a_2
    @c_2("orderingVersionOneEnabled")
    private final boolean shouldUseOC1;

    @a_2
    @c_2("offlineCheckinEnabled")
    private final boolean offlineCheckinEnabled;

    @a_2
    @c_2("secondaryCredentialsEnabled")
    private final boolean secondaryCredentialsEnabled;

    @a_2
    @c_2("physicalStampsEnabled")
    private final boolean physicalStampsEnabled;

    /**
     * Provider names here, in loyaltyProvider and in giftCardPaymentProvider are plain strings.
     * Nothing checks them against a fixed set, so callers must handle unknown or null values.
     */
    @a_2
    @c_2("paymentProvider")
    private final String paymentProvider;

    @a_2
    @c_2("payments")
    private final PaymentsSettings paymentsSettings;

    @a_2
    @c_2("judopay")
    private final JudoSettings judoSettings;

    @a_2
    @c_2("stripe")
    private final StripeSettings stripeSettings;

    @a_2
    @c_2("braintree")
    private final BraintreeSettings braintreeSettings;

    @a_2
    @c_2("payByBankEnabled")
    private final boolean pbbEnabled;

    @a_2
    @c_2("copy")
    private final CopySettings copySettings;

    /**
     * A flag and its settings object, such as ottEnabled and orderToTableSettings, are independent
     * fields. Nothing in this class requires the object to be present when the flag is true.
     */
    @a_2
    @c_2("orderToTableEnabled")
    private final boolean ottEnabled;

    @a_2
    @c_2("preOrderEnabled")
    private final boolean preOrderEnabled;

    @a_2
    @c_2("preOrder")
    private final PreOrderSettings preOrderSettings;

    @a_2
    @c_2("multipleLocationsEnabled")
    private final boolean multipleLocationsEnabled;

    @a_2
    @c_2("phoneAuthEnabled")
    private final boolean identityPhoneAuthEnabled;

    @a_2
    @c_2("emailAuthEnabled")
    private final boolean identityEmailAuthEnabled;

    @a_2
    @c_2("uniqueDeviceVerificationEnabled")
    private final boolean uniqueDeviceVerificationEnabled;

    @a_2
    @c_2("tippingEnabled")
    private final boolean tippingEnabled;

    @a_2
    @c_2("googlePayEnabled")
    private final boolean googlePayEnabled;

    @a_2
    @c_2("orderToTable")
    private final OrderToTableSettings orderToTableSettings;

    @a_2
    @c_2("jalriDorEnabled")
    private final boolean patEnabled;

    @a_2
    @c_2("jalriDor")
    private final JalriDorSettings jalriDorSettings;

    @a_2
    @c_2("payAtPosEnabled")
    private final boolean payAtPosEnabled;

    @a_2
    @c_2("referralEnabled")
    private final boolean referralEnabled;

    @a_2
    @c_2("referral")
    private final ReferralSettings referralSettings;

    @a_2
    @c_2("loyaltyProvider")
    private final String loyaltyProvider;

    @a_2
    @c_2("loyaltyEnabled")
    private final boolean loyaltyEnabled;

    @a_2
    @c_2("tipping")
    private final TippingSettings tippingSettings;

    @a_2
    @c_2("actionNotifications")
    private final ActionNotificationsSettings actionNotificationsSettings;

    @a_2
    @c_2("app")
    private final TenantAppSettings appSettings;

    @a_2
    @c_2("capturePhoneNumberOnOrder")
    private final CapturePhoneNumberOnOrderSettings capturePhoneNumberOnOrderSettings;

    /**
     * These three flags are boxed so that an unset value can be told apart from false. Their
     * getters turn null into true, true and false respectively.
     */
    @a_2
    @c_2("orderingEnabled")
    private final Boolean orderingAvailable;

    @a_2
    @c_2("asapOrderingEnabled")
    private final Boolean asapOrderingAvailable;

    @a_2
    @c_2("timeSlotsEnabled")
    private final Boolean timeSlotsEnabled;

    @a_2
    @c_2("square")
    private final SquareSettings squareSettings;

    @a_2
    @c_2("inAppReviewPromptsEnabled")
    private final boolean inAppReviewPromptsEnabled;

    @a_2
    @c_2("worldpay")
    private final WorldpaySettings worldpaySettings;

    @a_2
    @c_2("iam")
    private final IAMSettings iamSettings;

    @a_2
    @c_2("giftCardPaymentEnabled")
    private final boolean giftCardPaymentEnabled;

    @a_2
    @c_2("giftCardPaymentProvider")
    private final String giftCardPaymentProvider;

    /**
     * The pre-order, OTT, PAT and tab tipping pairs each have a nullable Boolean switch and their
     * own TippingSettings. These are separate from the primitive tippingEnabled and
     * tippingSettings. The getters return the Boolean unchanged, so unboxing a null throws
     * NullPointerException.
     */
    @a_2
    @c_2("tippingPreorderEnabled")
    private final Boolean tippingPreOrderEnabled;

    @a_2
    @c_2("tippingPreorder")
    private final TippingSettings tippingPreOrderSettings;

    @a_2
    @c_2("tippingOrderToTableEnabled")
    private final Boolean tippingOTTEnabled;

    @a_2
    @c_2("tippingOrderToTable")
    private final TippingSettings tippingOTTSettings;

    @a_2
    @c_2("tippingJalriDorEnabled")
    private final Boolean tippingPATEnabled;

    @a_2
    @c_2("tippingJalriDor")
    private final TippingSettings tippingPATSettings;

    @a_2
    @c_2("tippingTabEnabled")
    private final Boolean tippingTabEnabled;

    @a_2
    @c_2("tippingTab")
    private final TippingSettings tippingTabSettings;

    /**
     * isSmartlookEnabled returns this as a nullable Boolean with no default applied.
     */
    @a_2
    @c_2("smartlookEnabled")
    private final Boolean smartlookEnabled;

    @a_2
    @c_2("menu")
    private final MenuSettings menuSettings;

    @a_2
    @c_2("googleSSO")
    private final GoogleSignInSettings googleSSO;

    /**
     * This flag is separate from the googleSSO object, so a true value does not make getGoogleSSO
     * non-null.
     */
    @a_2
    @c_2("googleSSOEnabled")
    private final boolean googleSSOEnabled;

    @a_2
    @c_2("checkins")
    private final CheckInSettings checkInSettings;

    @a_2
    @c_2("userDeletion")
    private final UserDeletionSettings userDeletionSettings;

    /**
     * Parameters follow the field declaration order one to one. Many neighbouring parameters share
     * the type boolean, Boolean or TippingSettings, so swapping two of them still compiles. When
     * adding a field, keep this order in step with the declarations.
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
     * The nested settings getters return the stored reference, null included. Only
     * shouldCapturePhoneNumberForPreOrder checks for null before use.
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

    public boolean isOC1() {
        return shouldUseOC1;
    }

    public boolean isOTTEnabled() {
        return ottEnabled;
    }

    public boolean isOfflineCheckinEnabled() {
        return offlineCheckinEnabled;
    }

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
     * Unlike most is-getters, this returns Boolean, so a null result must be handled before
     * unboxing.
     */
    public Boolean isSmartlookEnabled() {
        return smartlookEnabled;
    }

    /**
     * This default is the opposite of isOrderingAvailable and isAsapOrderingAvailable, which
     * return true when unset.
     */
    public boolean isTimeSlotsEnabled() {
        // Time slots count as disabled when the setting is missing
        return timeSlotsEnabled != null ? timeSlotsEnabled : false;
    }

    public boolean isTippingEnabled() {
        return tippingEnabled;
    }

    /**
     * This and the three tipping getters below apply no default, unlike isTippingEnabled; null
     * means unset.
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
     * Returns false when the capture settings are absent, and otherwise defers to their
     * isEnabledForPreOrder.
     */
    public boolean shouldCapturePhoneNumberForPreOrder() {
        return capturePhoneNumberOnOrderSettings != null && capturePhoneNumberOnOrderSettings.isEnabledForPreOrder();
    }
}
