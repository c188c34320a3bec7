/*
 * Sends app usage events to Firebase Analytics, sets the Crashlytics user id and current screen,
 * and controls Smartlook session recording, all from one Kotlin object. init must run before
 * anything else: it creates the FirebaseAnalytics handle that every event and setUser call uses,
 * and it sets up Smartlook with a list of view classes to keep out of recordings. Each track
 * method pairs one user action with a fixed event-name constant and optional key/value pairs, then
 * passes them to logEvent. logEvent drops the null values and packs the rest into a Bundle. The
 * private constants at the bottom are the literal strings the backends receive, so editing one
 * changes what reports show.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elnono.tenants.tenantname.ui.customViews.PaymentMethodCardView
import com.smartlook.sdk.smartlook.SmartlookBase
import com.smartlook.sdk.smartlook.analytic.automatic.annotation.ViewState
import com.smartlook.sdk.smartlook.analytic.automatic.annotation.ViewType
import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.view.ItemAction
import views.SecureInputView

object AnalyticsTracker {

    /**
     * Set only by init and read by logFirebaseEvent and setUser. Because it is lateinit, any event
     * or setUser call made before init throws UninitializedPropertyAccessException instead of
     * being quietly ignored.
     */
    private lateinit var analytics: FirebaseAnalytics

    /** The tracker itself, as most callers reach it (a static field for Java's `instance`). */
    @JvmField
    val instance: AnalyticsTracker = this

    /** The same tracker, for Java's `getInstance()`. */
    @JvmStatic
    fun getInstance(): AnalyticsTracker = this

    /**
     * Call this once at startup, before any tracking. It prepares Firebase and Smartlook only.
     * Recording does not start here; it is switched on and off separately through
     * setRecordingEnabled.
     */
    fun init(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
        // SMARTLOOK_KEY is the project key handed to the Smartlook SDK.
        SmartlookBase.setup(SMARTLOOK_KEY)
        // Registers plain text fields, text input layouts, date pickers and the app's secure-input
        // and payment-card views as blacklisted classes. Smartlook leaves views of these types out
        // of session recordings, so typed text and card data are not captured.
        SmartlookBase.registerBlacklistedClass(EditText::class.java)
        SmartlookBase.registerBlacklistedClass(TextInputLayout::class.java)
        SmartlookBase.registerBlacklistedClass(DatePicker::class.java)
        SmartlookBase.registerBlacklistedClass(SecureInputView::class.java)
        SmartlookBase.registerBlacklistedClass(PaymentMethodCardView::class.java)
    }

    /**
     * The only call into Firebase Analytics. The Bundle parameter is nullable, but logEvent always
     * passes a non-null Bundle, even when it has no entries.
     */
    private fun logFirebaseEvent(name: String, params: Bundle?) = analytics.logEvent(name, params)

    // Pairs with a null value are left out of the event bundle.
    fun logEvent(key: String, vararg values: Pair<String, Any?>) {
        // The null filter runs before bundleOf, and each value keeps its Kotlin type in the
        // Bundle: a Boolean stays a boolean and an Int stays an int. For example,
        // logEvent("Checkin_Error", "Error" to null) logs the event with an empty Bundle.
        // logEvent(key, "count" to 3, "Error" to null) keeps only count=3. bundleOf throws
        // IllegalArgumentException for a value type it cannot store.
        logFirebaseEvent(key, bundleOf(*values.filter { it.second != null }.toTypedArray()))
    }

    /**
     * Records a screen view in three places: Firebase gets the standard screen_view event with the
     * screen name and the class's simple name, Crashlytics gets the current screen key, and
     * Smartlook may get a navigation event.
     */
    fun trackScreenView(activity: Activity, screenName: String, clazz: Class<*>) {
        logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            FirebaseAnalytics.Param.SCREEN_NAME to screenName,
            FirebaseAnalytics.Param.SCREEN_CLASS to clazz.simpleName
        )
        // This overwrites the same custom key on every call, so a crash report carries only the
        // most recently tracked screen name.
        FirebaseCrashlytics.getInstance().setCustomKey(KEY_CURRENT_SCREEN, screenName)
        // The class is compared by equality, not by subtype. Only Fragment::class.java itself or
        // Activity::class.java itself selects a Smartlook view type. Any other class, a subclass
        // such as a concrete activity included, sends no Smartlook navigation event, though
        // Firebase and Crashlytics are still updated.
        if (clazz == Fragment::class.java) {
            SmartlookBase.trackNavigationEvent(screenName, ViewType.FRAGMENT, ViewState.START)
        } else if (clazz == Activity::class.java) {
            SmartlookBase.trackNavigationEvent(screenName, ViewType.ACTIVITY, ViewState.START)
        }
    }

    /**
     * Links later analytics and crash reports to the user's id. A null user clears the id in both
     * services.
     */
    fun setUser(user: User?) {
        if (user != null ) {
            analytics.setUserId(user.id)
            FirebaseCrashlytics.getInstance().setUserId(user.id)
        } else {
            analytics.setUserId(null)
            // On sign-out, Firebase gets null, but Crashlytics is given an empty string instead.
            FirebaseCrashlytics.getInstance().setUserId("")
        }
    }

    /**
     * Only starts or stops Smartlook recording. It never touches the Firebase handle.
     */
    fun setRecordingEnabled(enabled: Boolean) {
        if (enabled) {
            SmartlookBase.startRecording()
        } else {
            SmartlookBase.stopRecording()
        }
    }

    /**
     * The login started, success and error events all carry the same method key, so events for one
     * login method can be matched in reports.
     */
    fun trackLogInStarted(logInMethod: String) = logEvent(
        EVENT_USER_LOG_IN_STARTED,
        PARAM_METHOD to logInMethod
    )

    fun trackLogInSuccess(logInMethod: String) = logEvent(
        EVENT_USER_LOG_IN_SUCCESS,
        PARAM_METHOD to logInMethod
    )

    /**
     * When error is null, the Error pair is filtered out and only method is sent.
     */
    fun trackLogInError(logInMethod: String, error: String?) = logEvent(
        EVENT_USER_LOG_IN_ERROR,
        PARAM_METHOD to logInMethod,
        PARAM_ERROR to error
    )

    /**
     * The two consent flags are sent as boolean values. Being non-null, they are always present,
     * unlike the optional Error on the sign-up error event.
     */
    fun trackSignUpStarted(method: String, acceptsService: Boolean, acceptsMarketing: Boolean) =
        logEvent(
            EVENT_USER_SIGN_UP_STARTED,
            PARAM_METHOD to method,
            PARAM_ACCEPTED_INFO_USE to acceptsService,
            PARAM_ACCEPTED_MARKETING to acceptsMarketing
        )

    fun trackSignUpSuccess(method: String, acceptsService: Boolean, acceptsMarketing: Boolean) =
        logEvent(
            EVENT_USER_SIGN_UP_SUCCESS,
            PARAM_METHOD to method,
            PARAM_ACCEPTED_INFO_USE to acceptsService,
            PARAM_ACCEPTED_MARKETING to acceptsMarketing
        )

    /**
     * Same three parameters as the started and success events, plus Error, which is sent only when
     * errorMessage is not null.
     */
    fun trackSignUpError(method: String,
                         acceptsService: Boolean,
                         acceptsMarketing: Boolean,
                         errorMessage: String?) = logEvent(
        EVENT_USER_SIGN_UP_ERROR,
        PARAM_METHOD to method,
        PARAM_ACCEPTED_INFO_USE to acceptsService,
        PARAM_ACCEPTED_MARKETING to acceptsMarketing,
        PARAM_ERROR to errorMessage
    )

    /**
     * Events that take no pairs are still logged, with an empty Bundle.
     */
    fun trackOnboardingUserLogInTapped() = logEvent(EVENT_ONBOARDING_USER_LOG_IN_TAPPED)

    fun trackOnboardingUserSignUpTapped() = logEvent(EVENT_ONBOARDING_USER_SIGN_UP_TAPPED)

    fun trackOnboardingUserSkippedAuth() = logEvent(EVENT_ONBOARDING_USER_SKIPPED_AUTH)

    fun trackVoucherCodeRedeemSuccess() = logEvent(EVENT_VOUCHER_CODE_REDEEM_SUCCESS)

    /**
     * Like the other error events here, a null message means the event is sent with no parameters
     * at all.
     */
    fun trackVoucherCodeRedeemError(errorMessage: String?) =
        logEvent(EVENT_VOUCHER_CODE_REDEEM_ERROR,PARAM_ERROR to errorMessage)

    /**
     * User activation has started, success and error events. Only the error event takes a
     * parameter.
     */
    fun trackUserActivationError(errorMessage: String?) =
        logEvent(EVENT_USER_ACTIVATION_ERROR,PARAM_ERROR to errorMessage)

    fun trackUserActivationSuccess() = logEvent(EVENT_USER_ACTIVATION_SUCCESS)
    fun trackUserActivationStarted() = logEvent(EVENT_USER_ACTIVATION_STARTED)

    /**
     * A null errorMessage leaves the event with no Error parameter.
     */
    fun trackPaymentMethodAddFailed(errorMessage: String?) = logEvent(
        EVENT_PAYMENT_METHOD_ADD_FAILED,
        PARAM_ERROR to errorMessage
    )

    fun trackPaymentMethodAddSuccess() = logEvent(EVENT_PAYMENT_METHOD_ADD_SUCCESS)

    fun trackProfilePhotoAdded() = logEvent(EVENT_PROFILE_PHOTO_ADDED)

    /**
     * message is a non-null String here, so this error event always carries Error.
     */
    fun trackProfilePhotoAddFailed(message: String) = logEvent (
        EVENT_PROFILE_PHOTO_ADD_FAILED,
        PARAM_ERROR to message
    )

    /**
     * The four profile-photo prompt events (shown, take, choose, later) carry no parameters.
     */
    fun trackProfilePromptAddPhotoShown() = logEvent(EVENT_PROFILE_PROMPT_ADD_PHOTO_SHOW)

    fun trackProfileAddPhotoTakePhotoPressed() = logEvent(EVENT_PROFILE_ADD_PHOTO_TAKE_PHOTO_PRESSED)

    fun trackProfileAddPhotoChoosePhotoPressed() = logEvent(EVENT_PROFILE_ADD_PHOTO_CHOOSE_PHOTO_PRESSED)

    fun trackProfileAddPhotoLaterPressed() = logEvent(EVENT_PROFILE_ADD_PHOTO_LATER_PRESSED)

    /**
     * Declared among the methods, but used only by trackOrderLocationsDone below.
     */
    private const val ORDER_LOCATIONS_SCENARIO = "scenario"

    /**
     * A null orderScenario logs the event without a scenario key.
     */
    fun trackOrderLocationsDone(orderScenario: String?) = logEvent(
        EVENT_ORDER_LOCATIONS_DONE,
        ORDER_LOCATIONS_SCENARIO to orderScenario
    )

    /**
     * Uses the public Location_Id key rather than item_id, which location selection and widget
     * clicks use.
     */
    fun trackCheckinSuccess(locationId: String) = logEvent(
        EVENT_CHECKIN_SUCCESS,
        PARAM_LOCATION_ID_SNAKE_CASE to locationId
    )

    /**
     * Check-in success reports the location id, but check-in error reports only the message.
     */
    fun trackCheckinError(errorMessage: String?) = logEvent(
        EVENT_CHECKIN_ERROR,
        PARAM_ERROR to errorMessage
    )

    /**
     * Opening and joining a tab each have a success and an error event. Only the error events take
     * a message.
     */
    fun trackTabOpenSuccess() = logEvent(EVENT_TAB_OPEN_SUCCESS)

    fun trackTabOpenError(errorMessage: String?) = logEvent(
        EVENT_TAB_OPEN_ERROR,
        PARAM_ERROR to errorMessage
    )

    fun trackTabJoinSuccess() = logEvent(EVENT_TAB_JOIN_SUCCESS)

    fun trackTabJoinError(errorMessage: String?) = logEvent(
        EVENT_TAB_JOIN_ERROR,
        PARAM_ERROR to errorMessage
    )

    fun trackUserCheckedOut() = logEvent(EVENT_USER_CHECKED_OUT)

    fun trackMenuSearchFiltersTapped() = logEvent(EVENT_MENU_SEARCH_FILTERS_TAPPED)

    fun trackMarkethingWidgetOpenWebView() = logEvent(EVENT_MARKETING_WIDGET_OPEN_WEBVIEW)

    /**
     * The action's name is sent under item_category. This event does not send an item id.
     */
    fun trackMarketingWidgetClick(action: ItemAction) = logEvent(
        EVENT_MARKETING_WIDGET_CLICK,
        PARAM_ITEM_CATEGORY to action.name
    )

    /**
     * Sent as a boolean under tips_added.
     */
    fun trackPayCloseTabStarted(tipsAdded: Boolean)  = logEvent(
        EVENT_PAY_CLOSE_TAB_STARTED,
        PARAM_TIPS_ADDED_SNAKE_CASE to tipsAdded
    )

    /**
     * Sent as a boolean under is_order_open.
     */
    fun trackPayCloseTabSuccess(isOrderOpen: Boolean) = logEvent(
        EVENT_PAY_CLOSE_TAB_SUCCESS,
        PARAM_IS_ORDER_OPEN_SNAKE_CASE to isOrderOpen
    )

    fun trackPayCloseTabError(errorMessage: String?) = logEvent(
        EVENT_PAY_CLOSE_TAB_ERROR,
        PARAM_ERROR to errorMessage
    )

    /**
     * Requested and request-success are separate events, so comparing their counts in reports
     * shows how many requests got a reply.
     */
    fun trackReviewFlowRequested() = logEvent(EVENT_REVIEW_FLOW_REQUESTED)
    fun trackReviewFlowRequestSuccess() = logEvent(EVENT_REVIEW_FLOW_REQUEST_SUCCESS)

    fun trackMpoSubmitBasketTapped() = logEvent(EVENT_MPO_SUBMIT_BASKET_TAPPED)

    /**
     * The logout click, cancel and confirm events have no parameters.
     */
    fun trackUserLogoutClick() = logEvent(EVENT_USER_LOGOUT_CLICK)
    fun trackUserLogoutCanceled() = logEvent(EVENT_USER_LOGOUT_CANCELED)
    fun trackUserLogoutConfirmed() = logEvent(EVENT_USER_LOGOUT_CONFIRMED)

    fun trackReviewInfoRequested() = logEvent(EVENT_REVIEW_INFO_REQUESTED)

    /**
     * Sent as a boolean under Is_Empty.
     */
    fun trackOrderAddItemsTapped(isEmpty: Boolean) = logEvent(
        EVENT_ORDER_ADD_ITEMS_TAPPED,
        PARAM_IS_EMPTY_SNAKE_CASE to isEmpty
    )

    fun trackOrderTimeslotButtonTapped() = logEvent(EVENT_ORDER_TIMESLOT_BUTTON_TAPPED)

    /**
     * The flag is inverted before it is sent. isBasketEmpty = false reports hasItemsInBasket =
     * true, and isBasketEmpty = true reports false.
     */
    fun trackPreorderBuyNowTapped(productId: String, isBasketEmpty: Boolean) = logEvent(
        EVENT_PREORDER_BUY_NOW_BUTTON_TAPPED,
        ITEM_ID to productId,
        PARAM_HAS_ITEM_IN_BASKET_SNAKE_CASE to !isBasketEmpty
    )

    /**
     * Sent as a boolean under Is_Asap.
     */
    fun trackOrderTimeslotPicked(isAsap: Boolean) = logEvent(
        EVENT_ORDER_TIMESLOT_PICKED,
        PARAM_IS_ASAP_SNAKE_CASE to isAsap
    )

    fun trackOrderSummaryBackTapped() = logEvent(EVENT_ORDER_SUMMARY_BACK_TAPPED)

    fun trackOrderSummaryDoneLeaveTapped() = logEvent(EVENT_ORDER_SUMMARY_DONE_LEAVE_TAPPED)

    /**
     * The product id goes under the shared item_id key.
     */
    fun trackPreorderMenuItemClick(productId: String) = logEvent(
        EVENT_PREORDER_MENU_ITEM_CLICK,
        ITEM_ID to productId
    )

    fun trackPreorderCategoryPickerOpen() = logEvent(EVENT_PREORDER_CATEGORY_PICKER_OPEN)

    fun trackPreorderCategoryPickedFromList() = logEvent(EVENT_PREORDER_CATEGORY_PICKED_FROM_LIST)

    fun trackPreorderFilterButtonClick() = logEvent(EVENT_PREORDER_FILTER_BUTTON_CLICK)

    /**
     * The item id joins the group and the filter when a group is given. For example, filterGroupId
     * "diet" with filterId "vegan" sends "diet/vegan". A null or empty group sends just "vegan".
     * The filter type goes under item_category.
     */
    fun trackPreorderFilterTicked(filterType: String, filterGroupId: String?, filterId: String) =
        logEvent(
            EVENT_PREORDER_FILTER_TICKED,
            ITEM_ID to (if (filterGroupId.isNullOrEmpty()) filterId else "$filterGroupId/$filterId"),
            PARAM_ITEM_CATEGORY to filterType
        )

    /**
     * The note's title, not an id, is sent as item_id. The click, dismissed and saved note events
     * do the same.
     */
    fun trackPreorderOrderNoteClick(title: String) = logEvent(
        EVENT_PREORDER_ORDER_NOTE_CLICK,
        ITEM_ID to title
    )

    fun trackPreorderOrderNoteDismissed(title: String) = logEvent(
        EVENT_PREORDER_ORDER_NOTE_DISMISSED,
        ITEM_ID to title
    )

    fun trackPreorderOrderNoteSaved(title: String) = logEvent(
        EVENT_PREORDER_ORDER_NOTE_SAVED,
        ITEM_ID to title
    )

    fun trackOrderSummaryPayTapped() = logEvent(EVENT_ORDER_SUMMARY_PAY_TAPPED)

    fun trackPreorderCancelCancelTapped() = logEvent(EVENT_PREORDER_CANCEL_CANCEL_TAPPED)

    fun trackPreorderCancelProceedTapped() = logEvent(EVENT_PREORDER_CANCEL_PROCEED_TAPPED)

    fun trackPreorderRecentOrderClick() = logEvent(EVENT_PREORDER_RECENT_ORDER_CLICK)

    fun trackPreorderRecentOrderAddToBasket() = logEvent(EVENT_PREORDER_RECENT_ORDER_ADD_TO_BASKET)

    /**
     * Inverted like trackPreorderBuyNowTapped: an empty basket reports hasItemsInBasket = false.
     */
    fun trackPreorderRecentOrderBuyNowTapped(isBasketEmpty: Boolean) = logEvent(
        EVENT_PREORDER_RECENT_ORDER_BUY_NOW_TAPPED,
        PARAM_HAS_ITEM_IN_BASKET_SNAKE_CASE to !isBasketEmpty
    )

    fun trackPreorderMenuBasketProductRemoved() = logEvent(EVENT_PREORDER_MENU_BASKET_PRODUCT_REMOVED)

    fun trackPreorderVariantsPickerClose() = logEvent(EVENT_PREORDER_VARIANT_PICKER_CLOSE)

    fun trackPreorderVariantsPickerOpen() = logEvent(EVENT_PREORDER_VARIANT_PICKER_OPEN)

    fun trackPreorderVariantPicked() = logEvent(EVENT_PREORDER_VARIANT_PICKED)

    /**
     * A null productId drops item_id, and the event is logged without it.
     */
    fun trackPreorderAddToBasket(productId: String?) = logEvent(
        EVENT_PREORDER_PRODUCT_ADD_TO_BASKET,
        ITEM_ID to productId
    )

    /**
     * Logs the Join_Tab_Click event, the counterpart of trackOpenTabClick below.
     */
    fun trackDranoLioClick() = logEvent(EVENT_JOIN_TAB_CLICK)

    fun trackOpenTabClick() = logEvent(EVENT_OPEN_TAB_CLICK)

    fun trackCheckoutClearItemsTapped() = logEvent(EVENT_CHECKOUT_CLEAR_ITEMS_TAPPED)

    fun trackOrderSummaryPtr() = logEvent(EVENT_ORDER_SUMMARY_PTR)

    fun trackOrderCheckoutPayTapped() = logEvent(EVENT_ORDER_CHECKOUT_PAY_TAPPED)

    fun trackOrderCheckoutBackTapped() = logEvent(EVENT_ORDER_CHECKOUT_BACK_TAPPED)

    /**
     * The item-split screen events (claim remaining, back, claim none, pull) carry no parameters.
     */
    fun trackOrderItemSplitClaimRemainingTapped() =
        logEvent(EVENT_ORDER_ITEM_SPLIT_CLAIM_REMAINING_TAPPED)

    fun trackOrderItemSplittingBackTapped() = logEvent(EVENT_ORDER_ITEM_SPLITTING_BACK_TAPPED)

    fun trackOrderItemSplitClaimNoneTapped() = logEvent(EVENT_ORDER_ITEM_SPLIT_CLAIM_NONE_TAPPED)

    fun trackOrderItemSplitPtr() = logEvent(EVENT_ORDER_ITEM_SPLIT_PTR)

    fun trackOrderSummarySplitTapped() = logEvent(EVENT_ORDER_SUMMARY_SPLIT_TAPPED)

    /**
     * The related-product dialog events carry no parameters. Each button has its own event name
     * instead.
     */
    fun trackRelatedProductBogofDismissTapped() = logEvent(EVENT_RELATED_PRODUCT_BOGOF_DISMISS_TAPPED)

    fun trackRelatedProductBogofConfirmTapped() = logEvent(EVENT_RELATED_PRODUCT_BOGOF_CONFIRM_TAPPED)

    fun trackRelatedProductBogofPlusTapped() = logEvent(EVENT_RELATED_PRODUCT_BOGOF_PLUS_TAPPED)

    fun trackRelatedProductBogofMinusTapped() = logEvent(EVENT_RELATED_PRODUCT_BOGOF_MINUS_TAPPED)

    fun trackRelatedProductAddAddTapped() = logEvent(EVENT_RELATED_PRODUCT_ADD_ADD_TAPPED)

    fun trackRelatedProductAddMoreTapped() = logEvent(EVENT_RELATED_PRODUCT_ADD_MORE_TAPPED)

    fun trackRelatedProductAddDismissTapped() = logEvent(EVENT_RELATED_PRODUCT_ADD_DISMISS_TAPPED)

    /**
     * The share-split events count overall and guest increase or decrease as separate events, with
     * no amount attached.
     */
    fun trackOrderShareSplitDismissed() = logEvent(EVENT_ORDER_SHARE_SPLIT_DISMISSED)

    fun trackOrderShareSplitIncrease() = logEvent(EVENT_ORDER_SHARE_SPLIT_INCREASE)

    fun trackOrderShareSplitDecrease() = logEvent(EVENT_ORDER_SHARE_SPLIT_DECREASE)

    fun trackOrderShareSplitGuestIncrease() = logEvent(EVENT_ORDER_SHARE_SPLIT_GUEST_INCREASE)

    fun trackOrderShareSplitGuestDecrease() = logEvent(EVENT_ORDER_SHARE_SPLIT_GUEST_DECREASE)

    fun trackOrderShareSplitSubmitTapped() = logEvent(EVENT_ORDER_SHARE_SPLIT_SUBMIT_TAPPED)

    /**
     * The three prompted check-in events carry no parameters.
     */
    fun trackPromptedCheckinOtherLocationTapped() =
        logEvent(EVENT_PROMPTED_CHECKIN_OTHER_LOCATION_TAPPED)

    fun trackPromptedCheckinCancelTapped() = logEvent(EVENT_PROMPTED_CHECKIN_CANCEL_TAPPED)

    fun trackPromptedCheckinShown() = logEvent(EVENT_PROMPTED_CHECKIN_SHOWN)

    fun trackReferralCodeEntered() = logEvent(EVENT_REFERRAL_CODE_ENTERED)

    fun trackReferralCodeRedeemed() = logEvent(EVENT_REFERRAL_CODE_REDEEMED)

    /**
     * A null errorMessage leaves the referral failure event with no Error parameter.
     */
    fun trackReferralCodeFailed(errorMessage: String?) = logEvent(
        EVENT_REFERRAL_CODE_FAILED,
        PARAM_ERROR to errorMessage
    )

    /**
     * Only the phone prefix is sent, under the public prefix key, not the full number.
     */
    fun trackRegistrationInvalidPhone(phonePrefix: String) = logEvent(
        EVENT_REGISTRATION_INVALID_PHONE,
        PREFIX to phonePrefix
    )

    /**
     * Tapping the button and starting the request are logged as separate events. The request is
     * then followed by success or error.
     */
    fun trackForgotPasswordButtonTapped() = logEvent(EVENT_FORGOT_PASSWORD_BUTTON_TAPPED)

    fun trackForgotPasswordStarted() = logEvent(EVENT_FORGOT_PASSWORD_STARTED)

    fun trackForgotPasswordSuccess() = logEvent(EVENT_FORGOT_PASSWORD_SUCCESS)

    fun trackForgotPasswordError(errorMessage: String?) = logEvent(
        EVENT_FORGOT_PASSWORD_ERROR,
        PARAM_ERROR to errorMessage
    )

    fun trackResetPasswordStarted() = logEvent(EVENT_RESET_PASSWORD_STARTED)

    fun trackResetPasswordSuccess() = logEvent(EVENT_RESET_PASSWORD_SUCCESS)

    /**
     * A null errorMessage sends the reset-password error with no parameters.
     */
    fun trackResetPasswordError(errorMessage: String?) = logEvent(
        EVENT_RESET_PASSWORD_ERROR,
        PARAM_ERROR to errorMessage
    )

    fun trackPreferencesTipTapped() = logEvent(EVENT_PREFERENCES_TIP_TAPPED)

    /**
     * The prompt for a tab with items and the prompt for an empty tab have separate event names,
     * each with its own shown, keep and close events.
     */
    fun trackCloseTabPromptShown() = logEvent(EVENT_CLOSE_TAB_PROMPT_SHOWN)

    fun trackCloseTabPromptKeepChosen() = logEvent(EVENT_CLOSE_TAB_PROMPT_KEEP_CHOSEN)

    fun trackCloseTabPromptCloseChosen() = logEvent(EVENT_CLOSE_TAB_PROMPT_CLOSE_CHOSEN)

    fun trackCloseEmptyTabPromptShown() = logEvent(EVENT_CLOSE_EMPTY_TAB_PROMPT_SHOWN)

    fun trackCloseEmptyTabPromptKeepChosen() = logEvent(EVENT_CLOSE_EMPTY_TAB_PROMPT_KEEP_CHOSEN)

    fun trackCloseEmptyTabPromptCloseChosen() = logEvent(EVENT_CLOSE_EMPTY_TAB_PROMPT_CLOSE_CHOSEN)

    /**
     * Each call-to-action button has its own event name with no parameters.
     */
    fun trackCtaCheckInClick() = logEvent(EVENT_CTA_CHECK_IN_CLICK)

    fun trackCtaCheckOutClick() = logEvent(EVENT_CTA_CHECK_OUT_CLICK)

    fun trackCtaOpenTabClick() = logEvent(EVENT_CTA_OPEN_TAB_CLICK)

    fun trackCtaMyTabClick() = logEvent(EVENT_CTA_MY_TAB_CLICK)

    fun trackCtaBookTableClick() = logEvent(EVENT_CTA_BOOK_TABLE_CLICK)

    fun trackCtaBookRoomClick() = logEvent(EVENT_CTA_BOOK_ROOM_CLICK)

    fun trackCtaBrowserClick() = logEvent(EVENT_CTA_BROWSER_CLICK)

    /**
     * The module type is sent under the shared item_category key.
     */
    fun trackModuleSecondaryActionClick(moduleType: String) = logEvent(
        EVENT_MODULE_SECONDARY_ACTION_CLICK,
        PARAM_ITEM_CATEGORY to moduleType
    )

    fun trackLocationWidgetAddAnotherLocation() = logEvent(EVENT_LOCATION_WIDGET_ADD_ANOTHER_LOCATION)

    /**
     * The location id goes under item_id.
     */
    fun trackLocationWidgetItemClick(locationId: String) = logEvent(
        EVENT_LOCATION_WIDGET_ITEM_CLICK,
        ITEM_ID to locationId
    )

    /**
     * A null service is reported as "locations". For example, trackLocationFiltersTapped(null)
     * sends service = "locations", while trackLocationFiltersTapped("delivery") sends "delivery".
     */
    fun trackLocationFiltersTapped(service: String?) = logEvent(
        EVENT_LOCATION_FILTERS_TAPPED,
        PARAM_SERVICE to (service ?: SERVICE_LOCATIONS)
    )

    fun trackLocationFiltersCleared() = logEvent(EVENT_LOCATION_FILTERS_CLEARED)

    /**
     * A null service is reported as "locations", as for the filter button.
     */
    fun trackLocationsClosed(service: String?) = logEvent(
        EVENT_LOCATIONS_CLOSED,
        PARAM_SERVICE to (service ?: SERVICE_LOCATIONS)
    )

    fun trackLocationFiltersApplied() = logEvent(EVENT_LOCATION_FILTERS_APPLIED)

    fun trackAnchorScreenPullToRefresh() = logEvent(EVENT_ANCHOR_SCREEN_PULL_TO_REFRESH)

    /**
     * A null source is dropped, so the event then carries only item_id.
     */
    fun trackLocationSelected(locationId: String, source: String?) = logEvent(
        EVENT_LOCATION_SELECTED,
        ITEM_ID to locationId,
        PARAM_SOURCE to source
    )

    /**
     * The query is sent under value as a string. The same value key carries a boolean in
     * trackFavouriteLocationSwitchTapped.
     */
    fun trackLocationSearch(searchQ: String) = logEvent(
        EVENT_LOCATION_SEARCH,
        PARAM_VALUE to searchQ
    )

    fun trackLocationMapClick() = logEvent(EVENT_LOCATION_MAP_CLICK)

    /**
     * The location id goes under item_id, and the action under item_category.
     */
    fun trackLocationButtonClick(locationId: String, action: String) = logEvent(
        EVENT_LOCATION_BUTTON_CLICK,
        ITEM_ID to locationId,
        PARAM_ITEM_CATEGORY to action
    )

    /**
     * isChecked is sent under value as a boolean.
     */
    fun trackFavouriteLocationSwitchTapped(locationId: String, isChecked: Boolean) = logEvent(
        EVENT_FAVOURITE_LOCATION_SWITCH_TAPPED,
        ITEM_ID to locationId,
        PARAM_VALUE to isChecked
    )

    /**
     * The user id is sent as an event parameter, separate from the analytics user id set by
     * setUser.
     */
    fun trackAccountDeletionConfirmed(userId: String) = logEvent(
        EVENT_ACCOUNT_DELETION_CONFIRMED,
        PARAM_USER_ID to userId
    )

    /**
     * The award id goes under item_id for the capture, earn and redeem events.
     */
    fun trackPhysicalStampCaptured(awardId: String) = logEvent(
        EVENT_PHYSICAL_STAMP_CAPTURED,
        ITEM_ID to awardId
    )

    /**
     * The award id is always sent. Error is sent only when the message is not null.
     */
    fun trackPhysicalStampAwardEarnError(awardId: String, errorMessage: String?) = logEvent(
        EVENT_PHYSICAL_STAMP_AWARD_EARN_ERROR,
        ITEM_ID to awardId,
        PARAM_ERROR to errorMessage
    )

    fun trackPhysicalStampAwardEarnSuccess(awardId: String) = logEvent(
        EVENT_PHYSICAL_STAMP_AWARD_EARN_SUCCESS,
        ITEM_ID to awardId
    )

    fun trackPhysicalStampAwardRedeemError(awardId: String, errorMessage: String?) = logEvent(
        EVENT_PHYSICAL_STAMP_AWARD_REDEEM_ERROR,
        ITEM_ID to awardId,
        PARAM_ERROR to errorMessage
    )

    fun trackPhysicalStampAwardRedeemSuccess(awardId: String) = logEvent(
        EVENT_PHYSICAL_STAMP_AWARD_REDEEM_SUCCESS,
        ITEM_ID to awardId
    )

    /**
     * Here the screen name goes under item_id and the award id under award_id, unlike the other
     * stamp events.
     */
    fun trackPhysicalStampScreenOpened(awardId: String, screenName: String) = logEvent(
        EVENT_PHYSICAL_STAMP_SCREEN_OPENED,
        ITEM_ID to screenName,
        PARAM_AWARD_ID to awardId
    )

    /**
     * The count is sent as an int next to the award id.
     */
    fun trackPhysicalStampNotEnoughPoints(awardId: String, count: Int) = logEvent(
        EVENT_PHYSICAL_STAMP_NOT_ENOUGH_POINTS,
        PARAM_AWARD_ID to awardId,
        PARAM_COUNT to count
    )

    /**
     * These parameter keys are public so other code can use them. The key actually sent is each
     * string value, whatever the constant's name suggests; hasItemsInBasket, for example, is not
     * snake case.
     */
    const val PARAM_LOCATION_ID_SNAKE_CASE = "Location_Id"
    const val PARAM_IS_EMPTY_SNAKE_CASE = "Is_Empty"
    const val PARAM_TIPS_ADDED_SNAKE_CASE = "tips_added"
    const val PARAM_IS_ORDER_OPEN_SNAKE_CASE = "is_order_open"
    const val PARAM_HAS_ITEM_IN_BASKET_SNAKE_CASE = "hasItemsInBasket"
    const val PARAM_IS_ASAP_SNAKE_CASE = "Is_Asap"


    /**
     * Parameter key used by trackRegistrationInvalidPhone.
     */
    const val PREFIX = "prefix"

    private const val SMARTLOOK_KEY = "YOUR_SMARTLOOK_API_KEY"

    /**
     * The shared key for whatever single id an event is about: a product, location, award, filter
     * path, note title or screen name.
     */
    private const val ITEM_ID = "item_id"

    /**
     * Event-name constants. Each string is the exact name Firebase records, so changing one starts
     * a new event name in reports.
     */
    private const val EVENT_REGISTRATION_INVALID_PHONE = "Registration_Invalid_Phone"

    private const val EVENT_CTA_CHECK_IN_CLICK = "CTA_Check_In_Click"
    private const val EVENT_CTA_CHECK_OUT_CLICK = "CTA_Check_Out_Click"
    private const val EVENT_CTA_OPEN_TAB_CLICK = "CTA_Open_Tab_Click"
    private const val EVENT_CTA_MY_TAB_CLICK = "CTA_My_Tab_Click"
    private const val EVENT_CTA_BOOK_TABLE_CLICK = "CTA_Book_Table_Click"
    private const val EVENT_CTA_BOOK_ROOM_CLICK = "CTA_Book_Room_Click"
    private const val EVENT_CTA_BROWSER_CLICK = "CTA_Browser_Click"

    private const val EVENT_RELATED_PRODUCT_BOGOF_DISMISS_TAPPED = "Related_Product_BOGOF_Dismiss_Tapped"
    private const val EVENT_RELATED_PRODUCT_BOGOF_CONFIRM_TAPPED = "Related_Product_BOGOF_Confirm_Tapped"
    private const val EVENT_RELATED_PRODUCT_BOGOF_PLUS_TAPPED = "Related_Product_BOGOF_Plus_Tapped"
    private const val EVENT_RELATED_PRODUCT_BOGOF_MINUS_TAPPED = "Related_Product_BOGOF_Minus_Tapped"
    private const val EVENT_RELATED_PRODUCT_ADD_ADD_TAPPED = "Related_Product_ADD_Add_Tapped"
    private const val EVENT_RELATED_PRODUCT_ADD_MORE_TAPPED = "Related_Product_ADD_More_Tapped"
    private const val EVENT_RELATED_PRODUCT_ADD_DISMISS_TAPPED = "Related_Product_ADD_Dismiss_Tapped"

    private const val EVENT_ORDER_SHARE_SPLIT_DISMISSED = "Order_Share_Split_Dismissed"
    private const val EVENT_ORDER_SHARE_SPLIT_SUBMIT_TAPPED = "Order_Share_Split_Submit_Tapped"
    private const val EVENT_ORDER_SHARE_SPLIT_GUEST_DECREASE = "Order_Share_Split_Guest_Decrease"
    private const val EVENT_ORDER_SHARE_SPLIT_GUEST_INCREASE = "Order_Share_Split_Guest_Increase"
    private const val EVENT_ORDER_SHARE_SPLIT_DECREASE = "Order_Share_Split_Decrease"
    private const val EVENT_ORDER_SHARE_SPLIT_INCREASE = "Order_Share_Split_Increase"

    private const val EVENT_PAYMENT_METHOD_ADD_SUCCESS = "Payment_Method_Add_Success"

    private const val EVENT_PROMPTED_CHECKIN_CANCEL_TAPPED = "Prompted_Checkin_Cancel_Tapped"
    private const val EVENT_PROMPTED_CHECKIN_OTHER_LOCATION_TAPPED = "Prompted_Checkin_Other_Location_Tapped"
    private const val EVENT_PROMPTED_CHECKIN_SHOWN = "Prompted_Checkin_Shown"

    private const val EVENT_MARKETING_WIDGET_CLICK = "Marketing_Widget_Click"

    private const val EVENT_CHECKOUT_CLEAR_ITEMS_TAPPED = "Checkout_Clear_Items_Tapped"

    private const val EVENT_MPO_SUBMIT_BASKET_TAPPED = "MPO_Submit_Basket_Tapped"

    private const val EVENT_MENU_SEARCH_FILTERS_TAPPED = "Menu_Search_Filters_Tapped"

    private const val EVENT_CHECKIN_SUCCESS = "Checkin_Success"

    private const val EVENT_ORDER_SUMMARY_SPLIT_TAPPED = "Order_Summary_Split_Tapped"
    private const val EVENT_ORDER_ITEM_SPLIT_PTR = "Order_Item_Split_PTR"
    private const val EVENT_ORDER_ITEM_SPLIT_CLAIM_NONE_TAPPED = "Order_Item_Split_Claim_None_Tapped"
    private const val EVENT_ORDER_ITEM_SPLITTING_BACK_TAPPED = "Order_Item__Splitting_Back_Tapped"
    private const val EVENT_ORDER_ITEM_SPLIT_CLAIM_REMAINING_TAPPED = "Order_Item_Split_Claim_Remaining_Tapped"

    private const val EVENT_ORDER_SUMMARY_PAY_TAPPED = "Order_Summary_Pay_Tapped"
    private const val EVENT_ORDER_SUMMARY_PTR = "Order_Summary_PTR"

    private const val EVENT_ORDER_SUMMARY_BACK_TAPPED = "Order_Summary_Back_Tapped"
    private const val EVENT_ORDER_SUMMARY_DONE_LEAVE_TAPPED = "Order_Summary_Done_Leave_Tapped"

    private const val EVENT_ORDER_CHECKOUT_BACK_TAPPED = "Order_Checkout_Back_Tapped"
    private const val EVENT_ORDER_CHECKOUT_PAY_TAPPED = "Order_Checkout_Pay_Tapped"

    /**
     * Logged by trackDranoLioClick.
     */
    private const val EVENT_JOIN_TAB_CLICK = "Join_Tab_Click"
    private const val EVENT_OPEN_TAB_CLICK = "Open_Tab_Click"

    private const val EVENT_PREORDER_RECENT_ORDER_CLICK = "Preoder_Recent_Order_Click"
    private const val EVENT_PREORDER_RECENT_ORDER_ADD_TO_BASKET = "Preoder_Recent_Order_Add_To_Basket"
    private const val EVENT_PREORDER_RECENT_ORDER_BUY_NOW_TAPPED = "Preorder_Recent_Order_BuyNow_Tapped"

    private const val EVENT_PREORDER_MENU_ITEM_CLICK = "Preorder_Menu_Item_Click"
    private const val EVENT_PREORDER_CANCEL_CANCEL_TAPPED = "Preorder_Cancel_Cancel_Tapped"
    private const val EVENT_PREORDER_CANCEL_PROCEED_TAPPED = "Preorder_Cancel_Proceed_Tapped"
    private const val EVENT_PREORDER_BUY_NOW_BUTTON_TAPPED = "PreOrder_BuyNow_Button_Tapped"

    private const val EVENT_PREORDER_MENU_BASKET_PRODUCT_REMOVED =
        "Preorder_Menu_Basket_Product_Removed"

    private const val EVENT_PREORDER_ORDER_NOTE_CLICK = "Preorder_Order_Note_Click"
    private const val EVENT_PREORDER_ORDER_NOTE_DISMISSED = "Preorder_Order_Note_Dismissed"
    private const val EVENT_PREORDER_ORDER_NOTE_SAVED = "Preorder_Order_Note_Saved"


    private const val EVENT_PREORDER_FILTER_TICKED = "Preoder_Filter_Ticked"
    private const val EVENT_PREORDER_FILTER_BUTTON_CLICK = "Preorder_Filter_Button_Click"
    private const val EVENT_PREORDER_CATEGORY_PICKED_FROM_LIST = "Preorder_Category_Picked_From_List"
    private const val EVENT_PREORDER_CATEGORY_PICKER_OPEN = "Preorder_Category_Picker_Open"

    private const val EVENT_ORDER_TIMESLOT_BUTTON_TAPPED = "Order_Timeslot_Button_Tapped"

    private const val EVENT_ORDER_ADD_ITEMS_TAPPED = "Order_Add_Items_Tapped"
    private const val EVENT_ORDER_TIMESLOT_PICKED = "Order_Timeslot_Picked"

    private const val EVENT_REVIEW_INFO_REQUESTED = "Review_Info_Requested"
    private const val EVENT_REVIEW_FLOW_REQUEST_SUCCESS = "Review_Flow_Request_Success"
    private const val EVENT_REVIEW_FLOW_REQUESTED = "Review_Flow_Requested"

    private const val EVENT_USER_LOGOUT_CANCELED = "User_Logout_Canceled"
    private const val EVENT_USER_LOGOUT_CONFIRMED = "User_Logout_Confirmed"
    private const val EVENT_USER_LOGOUT_CLICK = "User_Logout_Click"

    private const val EVENT_USER_CHECKED_OUT = "User_Checked_Out"

    private const val EVENT_TAB_JOIN_ERROR = "Tab_Join_Error"
    private const val EVENT_TAB_JOIN_SUCCESS = "Tab_Join_Success"
    private const val EVENT_TAB_OPEN_ERROR = "Tab_Open_Error"
    private const val EVENT_TAB_OPEN_SUCCESS = "Tab_Open_Success"

    private const val EVENT_PAY_CLOSE_TAB_ERROR = "Pay_Close_Tab_Error"
    private const val EVENT_PAY_CLOSE_TAB_SUCCESS = "Pay_Close_Tab_Success"
    private const val EVENT_PAY_CLOSE_TAB_STARTED = "Pay_Close_Tab_Started"

    private const val EVENT_MARKETING_WIDGET_OPEN_WEBVIEW = "Markething_Widget_Open_WebView"

    private const val EVENT_ORDER_LOCATIONS_DONE = "Order_Locations_Done_Tapped"

    private const val EVENT_PROFILE_ADD_PHOTO_LATER_PRESSED = "Profile_Add_Photo_Later_Pressed"
    private const val EVENT_PROFILE_ADD_PHOTO_CHOOSE_PHOTO_PRESSED = "Profile_Add_Photo_Choose_Photo_Pressed"
    private const val EVENT_PROFILE_ADD_PHOTO_TAKE_PHOTO_PRESSED = "Profile_Add_Photo_Take_Photo_Pressed"
    private const val EVENT_PROFILE_PROMPT_ADD_PHOTO_SHOW = "Profile_Prompt_Add_Photo_Showed"
    private const val EVENT_PROFILE_PHOTO_ADD_FAILED = "Profile_Photo_Add_Failed"
    private const val EVENT_PROFILE_PHOTO_ADDED = "Profile_Photo_Added"

    private const val EVENT_PAYMENT_METHOD_ADD_FAILED = "Payment_Method_Add_Failed"

    private const val EVENT_USER_ACTIVATION_STARTED = "User_Activation_Started"
    private const val EVENT_USER_ACTIVATION_SUCCESS = "User_Activation_Success"
    private const val EVENT_USER_ACTIVATION_ERROR = "User_Activation_Error"

    private const val EVENT_VOUCHER_CODE_REDEEM_ERROR = "Voucher_Code_Redeem_Error"
    private const val EVENT_VOUCHER_CODE_REDEEM_SUCCESS = "Voucher_Code_Redeem_Success"

    private const val EVENT_ONBOARDING_USER_SKIPPED_AUTH = "Onboarding_User_Skipped_Auth"
    private const val EVENT_ONBOARDING_USER_SIGN_UP_TAPPED = "Onboarding_User_Sign_Up_Tapped"
    private const val EVENT_ONBOARDING_USER_LOG_IN_TAPPED = "Onboarding_User_Log_In_Tapped"

    private const val EVENT_USER_SIGN_UP_ERROR = "User_Sign_Up_Error"
    private const val EVENT_USER_SIGN_UP_SUCCESS = "User_Sign_Up_Success"
    private const val EVENT_USER_SIGN_UP_STARTED = "User_Sign_Up_Started"

    private const val EVENT_USER_LOG_IN_ERROR = "User_Log_In_Error"
    private const val EVENT_USER_LOG_IN_SUCCESS = "User_Log_In_Success"
    private const val EVENT_USER_LOG_IN_STARTED = "User_Log_In_Started"

    private const val EVENT_FORGOT_PASSWORD_BUTTON_TAPPED = "Forgot_Password_Button_Tapped"
    private const val EVENT_FORGOT_PASSWORD_STARTED = "Forgot_Password_Started"
    private const val EVENT_FORGOT_PASSWORD_SUCCESS = "Forgot_Password_Success"
    private const val EVENT_FORGOT_PASSWORD_ERROR = "Forgot_Password_Error"

    private const val EVENT_RESET_PASSWORD_STARTED = "Reset_Password_Started"
    private const val EVENT_RESET_PASSWORD_SUCCESS = "Reset_Password_Success"
    private const val EVENT_RESET_PASSWORD_ERROR = "Reset_Password_Error"

    private const val EVENT_PREFERENCES_TIP_TAPPED = "Preferences_Tip_Tapped"

    private const val EVENT_CHECKIN_ERROR = "Checkin_Error"

    private const val EVENT_REFERRAL_CODE_FAILED = "Referral_Code_Failed"
    private const val EVENT_REFERRAL_CODE_REDEEMED = "Referral_Code_Redeemed"
    private const val EVENT_REFERRAL_CODE_ENTERED = "Referral_Code_Entered"

    /**
     * The shared key for error messages. logEvent drops it whenever the message passed in is null.
     */
    private const val PARAM_ERROR = "Error"

    private const val EVENT_CLOSE_TAB_PROMPT_SHOWN = "Close_Tab_Prompt_Shown"
    private const val EVENT_CLOSE_TAB_PROMPT_KEEP_CHOSEN = "Close_Tab_Prompt_Keep_Chosen"
    private const val EVENT_CLOSE_TAB_PROMPT_CLOSE_CHOSEN = "Close_Tab_Prompt_Close_Chosen"

    private const val EVENT_CLOSE_EMPTY_TAB_PROMPT_SHOWN = "Close_Empty_Tab_Prompt_Shown"
    private const val EVENT_CLOSE_EMPTY_TAB_PROMPT_KEEP_CHOSEN = "Close_Empty_Tab_Prompt_Keep_Chosen"
    private const val EVENT_CLOSE_EMPTY_TAB_PROMPT_CLOSE_CHOSEN = "Close_Empty_Tab_Prompt_Close_Chosen"

    private const val EVENT_PREORDER_VARIANT_PICKED = "Preoder_Prod_Det_Variant_Picked"

    private const val EVENT_PREORDER_VARIANT_PICKER_OPEN = "Preoder_Prod_Det_Variants_Picker_Open"
    private const val EVENT_PREORDER_VARIANT_PICKER_CLOSE = "Preoder_Prod_Det_Variants_Picker_Close"

    private const val EVENT_PREORDER_PRODUCT_ADD_TO_BASKET = "Preorder_Prod_Det_AddToBasket_Click"


    /**
     * Parameter keys shared by the login and sign-up events.
     */
    private const val PARAM_METHOD = "method"
    private const val PARAM_ACCEPTED_INFO_USE = "accepted_info_use"
    private const val PARAM_ACCEPTED_MARKETING = "accepted_marketing"

    /**
     * The shared category key, holding the marketing action name, filter type, module type or
     * location button action.
     */
    private const val PARAM_ITEM_CATEGORY = "item_category"
    private const val EVENT_MODULE_SECONDARY_ACTION_CLICK = "Module_Secondary_Action_Click"

    private const val EVENT_LOCATION_WIDGET_ADD_ANOTHER_LOCATION = "Location_Widget_Add_Another_Location"
    private const val EVENT_LOCATION_WIDGET_ITEM_CLICK = "Location_Widget_Item_Click"

    private const val EVENT_LOCATION_FILTERS_TAPPED = "Location_Filters_Tapped"
    private const val EVENT_LOCATION_FILTERS_CLEARED = "Location_Filters_Cleared"
    private const val EVENT_LOCATIONS_CLOSED = "Locations_Closed"
    private const val EVENT_LOCATION_FILTERS_APPLIED = "Location_Filters_Applied"

    /**
     * SERVICE_LOCATIONS is the fallback that the location filter and close events send when their
     * service is null.
     */
    private const val PARAM_SERVICE = "service"
    private const val SERVICE_LOCATIONS = "locations"

    private const val EVENT_ANCHOR_SCREEN_PULL_TO_REFRESH = "Anchor_Screen_Pull_To_Refresh"

    private const val EVENT_LOCATION_SELECTED = "Location_Selected"
    private const val EVENT_LOCATION_SEARCH = "Location_Search"
    private const val EVENT_LOCATION_MAP_CLICK = "Location_Map_Click"
    private const val EVENT_LOCATION_BUTTON_CLICK = "Location_Button_Click"

    private const val PARAM_SOURCE = "source"

    private const val EVENT_FAVOURITE_LOCATION_SWITCH_TAPPED = "Favourite_Location_Switch_Tapped"

    private const val EVENT_ACCOUNT_DELETION_CONFIRMED = "Account_Deletion_Confirmed"
    /**
     * Used only by trackAccountDeletionConfirmed.
     */
    private const val PARAM_USER_ID = "user_id"

    private const val EVENT_PHYSICAL_STAMP_CAPTURED = "Physical_Stamp_Captured"
    private const val EVENT_PHYSICAL_STAMP_AWARD_EARN_ERROR = "Physical_Stamp_Award_Earn_Error"
    private const val EVENT_PHYSICAL_STAMP_AWARD_EARN_SUCCESS = "Physical_Stamp_Award_Earn_Success"
    private const val EVENT_PHYSICAL_STAMP_AWARD_REDEEM_ERROR = "Physical_Stamp_Award_Redeem_Error"
    private const val EVENT_PHYSICAL_STAMP_AWARD_REDEEM_SUCCESS = "Physical_Stamp_Award_Redeem_Success"
    private const val EVENT_PHYSICAL_STAMP_SCREEN_OPENED = "Physical_Stamp_Screen_Opened"
    private const val EVENT_PHYSICAL_STAMP_NOT_ENOUGH_POINTS = "Physical_Stamp_Not_Enough_Points"
    /**
     * The award id key for the stamp screen and points events, and the int count key for the
     * not-enough-points event.
     */
    private const val PARAM_AWARD_ID = "award_id"
    private const val PARAM_COUNT = "count"

    /**
     * The Crashlytics custom key that trackScreenView overwrites with the latest screen name.
     */
    private const val KEY_CURRENT_SCREEN = "Current_Screen"
    /**
     * Holds a string for location search and a boolean for the favourite switch.
     */
    private const val PARAM_VALUE = "value"

}
