/*
 * Pairs each user-facing text entry with two identifiers: a string key and an Android string
 * resource id taken from the app's generated R class. Each constant passes both values to the one
 * constructor, which stores them in two public final fields, and getKey and getCode return those
 * fields unchanged. The enum holds no mutable state and needs no call order: the JVM builds every
 * constant once, when TextKey is first initialised, and the values never change afterwards.
 * Neither keys nor resource ids have to be unique, and several entries share one or the other.
 */
package app.config;

import com.theporter.app.R;

/**
 * Each entry carries three independent names: the Java constant name, the key string passed first,
 * and the resource name behind the R.string id passed second. They often match but need not. For
 * example, FORGOT_PASSWORD stores the key BUTTON_FORGOTTEN and the resource forgot_password. Code
 * that needs the key must read the key field, because name() returns the constant name, and for
 * many entries that differs from the key.
 */
public enum TextKey {
    /**
     * Key and constant name differ by a prefix here: MENU_PAYMENTS is stored under
     * MAIN_MENU_PAYMENTS, so searching for the constant name will not find the key. The next three
     * entries, and SIGN_UP_BENEFITS below, also use MAIN_MENU_ keys.
     */
    MENU_PAYMENTS("MAIN_MENU_PAYMENTS", R.string.menu_payments),
    /**
     * The key word and the resource word disagree: the key says ACTIVITY while the resource is
     * menu_history. Renaming either side leaves the other untouched, because the enum only stores
     * the pair as given.
     */
    MENU_HISTORY("MAIN_MENU_ACTIVITY", R.string.menu_history),
    MENU_PREFERENCES("MAIN_MENU_PREFERENCES", R.string.menu_preferences),
    /**
     * ABOUT and ABOUT_SCREEN_TITLE below are separate entries with separate keys (MAIN_MENU_ABOUT
     * and ABOUT_TITLE) and separate resources, so changing one leaves the other as it was.
     */
    ABOUT("MAIN_MENU_ABOUT", R.string.about),

    /**
     * The first four constants here end in _SCREEN_TITLE, while their keys are the shorter
     * ACCOUNT_TITLE, ACCOUNT_PAYMENT, ACCOUNT_ACTIVITY and ACCOUNT_PREFERENCES.
     */
    ACCOUNT_SCREEN_TITLE("ACCOUNT_TITLE", R.string.account_screen_title),
    PAYMENT_METHOD_SCREEN_TITLE("ACCOUNT_PAYMENT", R.string.payment_method_screen_title),
    MY_ACTIVITY_SCREEN_TITLE("ACCOUNT_ACTIVITY", R.string.my_activity_screen_title),
    PREFERENCES_SCREEN_TITLE("ACCOUNT_PREFERENCES", R.string.preferences_screen_title),
    /**
     * ACCOUNT_DETAILS has a key equal to its constant name, but its resource, menu_user_details,
     * follows the menu naming rather than the account naming.
     */
    ACCOUNT_DETAILS("ACCOUNT_DETAILS", R.string.menu_user_details),
    PROFILE_ACTION_LOGOUT("ACCOUNT_LOGOUT", R.string.profile_action_logout),
    /**
     * SIGN_UP_BENEFITS is stored under the MAIN_MENU_ key MAIN_MENU_LOGGED_OUT_MESSAGE. When
     * matching by key, use that string; the constant name does not contain it.
     */
    SIGN_UP_BENEFITS("MAIN_MENU_LOGGED_OUT_MESSAGE", R.string.sign_up_benefits),

    /**
     * NO_PAYMENT_METHOD is keyed PAYMENTS_ADD_MESSAGE, while its resource name follows the
     * constant rather than the key.
     */
    NO_PAYMENT_METHOD("PAYMENTS_ADD_MESSAGE", R.string.no_payment_method),

    /**
     * The default-tip label is keyed PREFERENCES_TIPPING. DEFAULT_TIP, declared further down, is a
     * separate entry with its own key and resource.
     */
    PREFERENCES_DEFAULT_TIP_LABEL("PREFERENCES_TIPPING", R.string.preferences_default_tip_label),

    /**
     * The About-screen entries use ABOUT_ keys with shorter suffixes than the constant names. For
     * example, FREQUENTLY_ASKED_QUESTIONS is keyed ABOUT_FAQ and GET_IN_TOUCH is keyed
     * ABOUT_FEEDBACK.
     */
    ABOUT_SCREEN_TITLE("ABOUT_TITLE", R.string.about_screen_title),
    FREQUENTLY_ASKED_QUESTIONS("ABOUT_FAQ", R.string.frequently_asked_questions),
    /**
     * The constant name calls this text a placeholder, but it holds only a resource id like every
     * other entry. The enum performs no formatting of its own.
     */
    VERSION_NAME_PLACEHOLDER("ABOUT_VERSION", R.string.version_name_placeholder),
    GET_IN_TOUCH("ABOUT_FEEDBACK", R.string.get_in_touch),
    TERMS_AND_CONDITIONS("ABOUT_TERMS", R.string.terms_and_conditions),
    PRIVACY_POLICY("ABOUT_PRIVACY", R.string.privacy_policy),

    /**
     * The remove and add buttons use FAVOURITE_BUTTON_ in their keys, while their constants start
     * with FAVOURITES_. Keep both spellings in mind when matching.
     */
    FAVOURITES_REMOVE("FAVOURITE_BUTTON_REMOVE_TITLE", R.string.favourites_remove),
    FAVOURITES_ADD("FAVOURITE_BUTTON_ADD_TITLE", R.string.favourites_add),

    /**
     * The location-list entries mostly use LOCATIONS_ keys. The filter-button and empty-result
     * keys switch to the singular LOCATION_ prefix (LOCATION_APPLY_FILTERS_BUTTON,
     * LOCATION_NONE_RETURNED_FILTERS), so key prefixes do not reliably group entries.
     */
    LOCATIONS_SCREEN_TITLE("LOCATIONS_TITLE", R.string.locations_screen_title),
    LOCATIONS_SCREEN_ITEM_NEARBY("LOCATIONS_NEARBY", R.string.locations_screen_item_nearby),
    LOCATIONS_FILTERS_APPLY("LOCATION_APPLY_FILTERS_BUTTON", R.string.locations_filters_apply),
    LOCATIONS_FILTERS_CLEAR("LOCATION_CLEAR_FILTERS_BUTTON", R.string.locations_filters_clear),
    LOCATIONS_FILTERS_UNABLE_TO_FIND("LOCATION_NONE_RETURNED_FILTERS", R.string.locations_filters_unable_to_find),
    LOCATIONS_SEARCH_HINT("LOCATIONS_SEARCHBAR", R.string.locations_search_hint),
    /**
     * LOCATIONS_FILTER_MY_LOCALS is filed under a FAVOURITE_ key. By key it sits with the
     * favourites entries above rather than with the locations group it is declared in.
     */
    LOCATIONS_FILTER_MY_LOCALS("FAVOURITE_LOCATION_FILTER", R.string.locations_filter_my_locals),
    LOCATIONS_LIST_OPEN("LOCATIONS_LIST_OPEN", R.string.locations_list_item_open),
    LOCATIONS_LIST_CLOSED("LOCATIONS_LIST_CLOSED", R.string.locations_list_item_closed),
    LOCATIONS_LIST_SEARCH_AROUND_AREA_BTN("LOCATIONS_SEARCH_AROUND_AREA_BTN", R.string.locations_screen_search_around_area_btn),
    /**
     * The directions button in the list is one of three separate directions entries. The other
     * two, LOCATION_DETAILS_DIRECTIONS_BTN and VIEW_ORDER_DIRECTIONS_BTN, are declared later, and
     * each of the three has its own key and resource.
     */
    LOCATIONS_LIST_DIRECTIONS_BTN("LOCATION_LIST_DIRECTIONS_BTN", R.string.locations_list_directions_btn),

    /**
     * The voucher screen entries use VOUCHERS_ keys. The code-field hint, VOUCHER_CODE_HINT, is
     * declared much later with a key equal to its name.
     */
    VOUCHER_CODE_SCREEN_TITLE("VOUCHERS_TITLE", R.string.voucher_code_screen_title),
    VOUCHERS_ENTER_VOUCHER_LABEL("VOUCHERS_MESSAGE", R.string.vouchers_enter_voucher_label),

    /**
     * Preorder entries take PREORDER_ keys: FILTERS_SCREEN_TITLE is keyed PREORDER_FILTERS and
     * EXPAND_INFO_BUTTON is keyed PREORDER_MORE_INFORMATION. COLLAPSE_INFO_BUTTON is declared far
     * below with a key equal to its name.
     */
    PREORDER_SCREEN_TITLE("PREORDER_TITLE", R.string.preorder_screen_title),
    FILTERS_SCREEN_TITLE("PREORDER_FILTERS", R.string.filters_screen_title),
    EXPAND_INFO_BUTTON("PREORDER_MORE_INFORMATION", R.string.expand_info_button),
    VIEW_BASKET_BTN("PREORDER_VIEW_BASKET", R.string.view_basket_btn),
    /**
     * BASKET_SCREEN_TITLE_OC1 and BASKET_SCREEN_TITLE_OC2 point at the same resource,
     * basket_screen_title, under two different keys. Editing that resource changes what both
     * entries resolve to. Giving one of them its own text needs a new resource and a change to
     * that entry's second argument.
     */
    BASKET_SCREEN_TITLE_OC1("PREORDER_BASKET_TITLE", R.string.basket_screen_title),
    BASKET_SCREEN_TITLE_OC2("BASKET_SCREEN_TITLE", R.string.basket_screen_title),
    MENU_CATEGORY_RECENT_ORDERS("PREORDER_PREVIOUS_ORDERS", R.string.menu_category_recent_orders),
    ADD_ITEM_TO_BASKET_BTN("PREORDER_ADD_TO_BASKET", R.string.add_item_to_basket_btn),
    /**
     * The quantity button is keyed PREORDER_UPDATE_BASKET_QUANTITY; the OC2 part of the constant
     * name does not appear in the key.
     */
    PREORDER_OC2_BASKET_QUANTITY_BTN("PREORDER_UPDATE_BASKET_QUANTITY", R.string.preorder_oc2_basket_quantity_btn),

    /**
     * FORGOT_PASSWORD_SEND, SUBMIT, SIGN_UP_CONTINUE, ACTIVATION_CONTINUE_BTN and BUTTON_CONFIRM
     * all pass the same key, BUTTON_SUBMIT, each with a different resource. The key alone
     * therefore does not identify an entry. A Map built from key to constant would keep only one
     * of these five, and which one depends on the order in which they are put into the map.
     */
    FORGOT_PASSWORD_SEND("BUTTON_SUBMIT", R.string.forgot_password_send),
    SUBMIT("BUTTON_SUBMIT", R.string.submit),
    SIGN_UP_CONTINUE("BUTTON_SUBMIT", R.string.sign_up_continue),
    ACTIVATION_CONTINUE_BTN("BUTTON_SUBMIT", R.string.activation_continue_btn),
    BUTTON_CONFIRM("BUTTON_SUBMIT", R.string.button_confirm),
    /**
     * FORGOT_PASSWORD is a separate entry from FORGOT_PASSWORD_SEND above and
     * FORGOT_PASSWORD_SCREEN_TITLE further down. All three have different keys and resources.
     */
    FORGOT_PASSWORD("BUTTON_FORGOTTEN", R.string.forgot_password),

    /**
     * Activity-type entries use ACTIVITY_ITEM_ keys. The constant prefix ACTION_TYPE_ never
     * appears in them, so going from a constant to its key means swapping the prefix and sometimes
     * the suffix as well.
     */
    ACTION_TYPE_ORDER_USER_JOINED("ACTIVITY_ITEM_USER_JOINED", R.string.action_type_order_user_joined),
    ACTION_TYPE_ORDER_USER_BILLED("ACTIVITY_ITEM_USER_BILLED", R.string.action_type_order_user_billed),
    ACTION_TYPE_ORDER_COMPLETED("ACTIVITY_ITEM_ORDER_COMPLETED", R.string.action_type_order_completed),

    /**
     * The suffixes diverge here too: USER_ACTIVATED becomes ACCOUNT_ACTIVATED in the key and
     * CARD_CREATED becomes CARD_ADDED.
     */
    ACTION_TYPE_USER_ACTIVATED("ACTIVITY_ITEM_ACCOUNT_ACTIVATED", R.string.action_type_user_activated),
    ACTION_TYPE_USER_CREATED("ACTIVITY_ITEM_ACCOUNT_CREATED", R.string.action_type_user_created),
    ACTION_TYPE_CARD_CREATED("ACTIVITY_ITEM_CARD_ADDED", R.string.action_type_card_created),
    ACTION_TYPE_CARD_DELETED("ACTIVITY_ITEM_CARD_REMOVED", R.string.action_type_card_deleted),

    ACTION_TYPE_ORDER_PAYMENT_REFUNDED("ACTIVITY_ITEM_PAYMENT_REFUNDED", R.string.action_type_order_payment_refunded),
    ACTION_TYPE_ORDER_PAYMENT_RECEIVED("ACTIVITY_ITEM_PAYMENT_RECEIVED", R.string.action_type_order_payment_received),
    ACTION_TYPE_REWARD_EARNED("ACTIVITY_ITEM_REWARD_EARNED", R.string.action_type_reward_earned),
    /**
     * ACTION_TYPE_REWARD_REDEEMED is keyed ACTIVITY_ITEM_REWARD_BURNED, while its resource keeps
     * the word redeemed. USER_CREDITED on the next entry is likewise shortened to
     * ACTIVITY_ITEM_CREDIT.
     */
    ACTION_TYPE_REWARD_REDEEMED("ACTIVITY_ITEM_REWARD_BURNED", R.string.action_type_reward_redeemed),
    ACTION_TYPE_USER_CREDITED("ACTIVITY_ITEM_CREDIT", R.string.action_type_user_credited),
    ACTION_TYPE_REDEEM_PERK("ACTIVITY_ITEM_PERK_REDEEMED", R.string.action_type_redeem_perk),
    ACTION_TYPE_VOUCHER_REDEEMED("ACTIVITY_ITEM_VOUCHER_REDEEMED", R.string.action_type_voucher_redeemed),
    ACTION_TYPE_CREDENTIAL_VERIFIED("ACTIVITY_ITEM_CREDENTIAL_VERIFIED", R.string.action_type_credential_verified),
    ACTION_TYPE_REFERRAL_CLAIMED_REFEREE("ACTIVITY_ITEM_REFERRAL_CLAIMED_REFEREE", R.string.action_type_referral_claimed_referee),
    ACTION_TYPE_REFERRAL_CLAIMED_REFERER("ACTIVITY_ITEM_REFERRAL_CLAIMED_REFERER", R.string.action_type_referral_claimed_referer),
    /**
     * The refund entries are separate. TRANSACTION_REFUND uses the plain ACTIVITY_ITEM_REFUND key
     * with the resource action_type_transaction_refunded. TOPUP_REFUND uses
     * ACTIVITY_ITEM_TOPUP_REFUND, and ORDER_PAYMENT_REFUNDED above is a third entry.
     */
    ACTION_TYPE_TRANSACTION_REFUND("ACTIVITY_ITEM_REFUND", R.string.action_type_transaction_refunded),
    ACTION_TYPE_TOPUP_REFUND("ACTIVITY_ITEM_TOPUP_REFUND", R.string.action_type_topup_refund),
    /**
     * ACTION_TYPE_TOPUP resolves to the resource action_type_balance_topup, so the resource name
     * contains a word that neither the constant nor the key has.
     */
    ACTION_TYPE_TOPUP("ACTIVITY_ITEM_TOPUP", R.string.action_type_balance_topup),

    ACTION_TYPE_ORDER_CREATED("ACTIVITY_ITEM_ORDER_CREATED", R.string.action_type_order_created),
    ACTION_TYPE_MEMBER_ADDED("ACTIVITY_ITEM_MEMBER_ADDED", R.string.action_type_member_added),
    ACTION_TYPE_MEMBER_REMOVED("ACTIVITY_ITEM_MEMBER_REMOVED", R.string.action_type_member_removed),
    ACTION_TYPE_USER_CHANGED("ACTIVITY_ITEM_USER_CHANGED", R.string.action_type_user_changed),
    ACTION_TYPE_PURCHASE("ACTIVITY_ITEM_PURCHASE", R.string.action_type_purchase),
    ACTION_TYPE_USER_ACTIVATON_RESENT("ACTIVITY_ITEM_USER_ACTIVATION_RESENT", R.string.action_type_activation_resent),
    ACTION_TYPE_DONATION("ACTIVITY_ITEM_DONATION", R.string.action_type_donation),
    ACTION_TYPE_CHECKIN("ACTIVITY_ITEM_CHECKIN", R.string.action_type_checkin),
    /**
     * ACTION_TYPE_UNKNOWN is an ordinary entry. The enum has no lookup method, so nothing here
     * picks it when another key is absent; any fallback to it has to be chosen by calling code.
     */
    ACTION_TYPE_UNKNOWN("ACTIVITY_ITEM_UNKNOWN", R.string.action_type_unknown),

    /**
     * Dialog buttons begin here. BUTTON_OK's key, DIALOG_OK, is shared by four constants declared
     * later: DIALOG_TAB_UPDATED_WHILE_PAYING_OK, DIALOG_RESEND_RECEIPT_SUCCESS_OK,
     * DIALOG_PREORDER_BASKET_INVALIDATED_BTN and the constant named DIALOG_OK. Each of the five
     * has its own resource. OK, further down, is a separate entry with the key OK.
     */
    BUTTON_OK("DIALOG_OK", R.string.button_ok),
    /**
     * BUTTON_CANCEL's key, DIALOG_CANCEL, is also used by DIALOG_REWARD_DETAILS_DONATE_CANCEL_BTN,
     * so two entries share it with different resources.
     */
    BUTTON_CANCEL("DIALOG_CANCEL", R.string.button_cancel),
    /**
     * The generic error title is keyed DIALOG_OOPS. Its body, DIALOG_UNKNOWN_ERROR_TEXT, is
     * declared much later with a key equal to its name.
     */
    DIALOG_UNKNOWN_ERROR_TITLE("DIALOG_OOPS", R.string.dialog_unknown_error_title),
    BUTTON_LOGOUT("DIALOG_LOGOUT", R.string.button_logout),
    /**
     * The photo-source buttons map to DIALOG_CAMERA_ROLL and DIALOG_TAKE_PHOTO. The photo dialog
     * titles and texts, DIALOG_ADD_PHOTO_* and DIALOG_CHANGE_PHOTO_*, appear further down with
     * keys equal to their names.
     */
    BUTTON_CHOOSE_PHOTO("DIALOG_CAMERA_ROLL", R.string.button_choose_photo),
    BUTTON_TAKE_PHOTO("DIALOG_TAKE_PHOTO", R.string.button_take_photo),

    /**
     * DIALOG_LOCATIONS_CHECKIN and DIALOG_LOCATIONS_TABS have text entries declared later,
     * DIALOG_LOCATIONS_CHECKIN_TEXT and DIALOG_LOCATIONS_TABS_TEXT. The keys of those later
     * entries end in _MESSAGE_NO_NFC rather than _TEXT.
     */
    DIALOG_LOCATIONS_CHECKIN("DIALOG_CHECKIN", R.string.dialog_locations_checkin),
    DIALOG_LOCATIONS_TABS("DIALOG_TAB", R.string.dialog_locations_tabs),
    /**
     * The constant name ends in _TEXT, but the key it stores ends in _TITLE:
     * DIALOG_NOTIFICATION_TITLE.
     */
    DIALOG_NOTIFICATION_RECEVIED_TEXT("DIALOG_NOTIFICATION_TITLE", R.string.dialog_notification_recevied_text),

    /**
     * PREORDER_BROWSE_MENU shares its key, DIALOG_VIEW_MENU, with START_ORDER_VIEW_MENU_BTN near
     * the end of the list; the two resources differ.
     */
    PREORDER_BROWSE_MENU("DIALOG_VIEW_MENU", R.string.preorder_browse_menu),

    /**
     * The offline check-in body is keyed DIALOG_BARCODE_MESSAGE. Its title,
     * DIALOG_OFFLINE_CHECKIN_TITLE, and the OFFLINE_CHECKIN_PREFIX entry are declared later with
     * keys equal to their names.
     */
    DIALOG_OFFLINE_CHECKIN_TEXT("DIALOG_BARCODE_MESSAGE", R.string.dialog_offline_checkin_text),

    /**
     * ERROR_LOGIN_RESTRICTED, near the end, uses the same DIALOG_LOGIN_ key prefix as this pair
     * but has its own key, DIALOG_LOGIN_RESTRICTED_MESSAGE.
     */
    ERROR_LOGIN("DIALOG_LOGIN_FAILURE_TITLE", R.string.error_login),
    ERROR_LOGIN_INVALID_CREDENTIALS("DIALOG_LOGIN_FAILURE_MESSAGE", R.string.error_login_invalid_credentials),

    /**
     * The title and body pairs here use _TITLE and _MESSAGE keys, while the constants use _TITLE
     * with either _BODY or _TEXT. This suffix pattern is only a naming convention; the enum does
     * not check it.
     */
    SIGN_IN_REQUIRED_TITLE("DIALOG_ACCOUNT_REQUIRED_TITLE", R.string.sign_in_required_title),
    SIGN_IN_REQUIRED_BODY("DIALOG_ACCOUNT_REQUIRED_MESSAGE", R.string.sign_in_required_body),

    DIALOG_PENDING_ACCOUNT_TITLE("DIALOG_PENDING_ACCOUNT_TITLE", R.string.dialog_pending_account_title),
    DIALOG_PENDING_ACCOUNT_TEXT("DIALOG_PENDING_ACCOUNT_MESSAGE", R.string.dialog_pending_account_text),

    /**
     * The three location-services entries (title, message and button) share the
     * DIALOG_LOCATION_SERVICES_ key prefix, while the constants share LOCATIONS_NO_LAT_LONG. The
     * constant with no suffix, LOCATIONS_NO_LAT_LONG, is the message.
     */
    LOCATIONS_NO_LAT_LONG_TITLE("DIALOG_LOCATION_SERVICES_TITLE", R.string.locations_no_lat_long_title),
    LOCATIONS_NO_LAT_LONG("DIALOG_LOCATION_SERVICES_MESSAGE", R.string.locations_no_lat_long),
    LOCATIONS_NO_LAT_LONG_BTN_TITLE("DIALOG_LOCATION_SERVICES_BUTTON", R.string.locations_no_lat_long_btn_title),

    /**
     * The OTT confirm dialog has five entries: a title, two alternative bodies and two buttons.
     * DIALOG_CONFIRM_OTT_NO_TABLE_NUMBER_BODY has its own key and resource, so which body appears
     * depends on which constant the caller uses.
     */
    DIALOG_CONFIRM_OTT_TITLE("DIALOG_OTT_CONFIRM_TITLE", R.string.dialog_confirm_ott_title),
    DIALOG_CONFIRM_OTT_BODY("DIALOG_OTT_CONFIRM_MESSAGE", R.string.dialog_confirm_ott_body),
    DIALOG_CONFIRM_OTT_NO_TABLE_NUMBER_BODY("DIALOG_OTT_NO_TABLE_NUMBER_CONFIRM_MESSAGE", R.string.dialog_confirm_ott_body_no_table_number),
    DIALOG_CONFIRM_OTT_OK("DIALOG_OTT_CONFIRM_BUTTON_TITLE", R.string.dialog_confirm_ott_ok),
    DIALOG_CONFIRM_OTT_CANCEL("DIALOG_OTT_CONFIRM_CANCEL_BUTTON", R.string.dialog_confirm_ott_cancel),

    /**
     * The two maximum-favourites messages share one key,
     * DIALOG_LOCATION_MAXIMUM_FAVOURITES_MESSAGE, but reference different resources:
     * error_max_favourite_locations_reached and its _single variant. Only the constant or its code
     * field tells them apart.
     */
    ERROR_MAX_FAVOURITE_LOCATIONS_REACHED("DIALOG_LOCATION_MAXIMUM_FAVOURITES_MESSAGE", R.string.error_max_favourite_locations_reached),
    ERROR_MAX_FAVOURITE_LOCATIONS_REACHED_SINGLE("DIALOG_LOCATION_MAXIMUM_FAVOURITES_MESSAGE", R.string.error_max_favourite_locations_reached_single),
    /**
     * ERROR_LOCATION_DISABLED is keyed DIALOG_CHECKIN_NOT_AVAILABLE_MESSAGE. It is unrelated by
     * key to the OTT location errors declared later.
     */
    ERROR_LOCATION_DISABLED("DIALOG_CHECKIN_NOT_AVAILABLE_MESSAGE", R.string.error_location_disabled),

    /**
     * The leave-tab-with-balance dialog has a body and three buttons under
     * DIALOG_TAB_CLOSE_WITH_BALANCE_ keys: NOT_NOW maps to KEEP_OPEN_BUTTON, OK to CONFIRM_BUTTON
     * and CANCEL to CANCEL_BUTTON. Its title, DIALOG_PRIMARY_USER_LEAVE_TAB_TITLE, is declared
     * later with a key equal to its name.
     */
    DIALOG_PRIMARY_USER_LEAVE_TAB_BODY("DIALOG_TAB_CLOSE_WITH_BALANCE_MESSAGE", R.string.dialog_primary_user_leave_tab_body),
    DIALOG_PRIMARY_USER_LEAVE_TAB_NOT_NOW_BTN("DIALOG_TAB_CLOSE_WITH_BALANCE_KEEP_OPEN_BUTTON", R.string.dialog_primary_user_leave_tab_not_now_btn),
    DIALOG_PRIMARY_USER_LEAVE_TAB_OK_BTN("DIALOG_TAB_CLOSE_WITH_BALANCE_CONFIRM_BUTTON", R.string.dialog_primary_user_leave_tab_ok_btn),
    DIALOG_PRIMARY_USER_LEAVE_TAB_CANCEL_BTN("DIALOG_TAB_CLOSE_WITH_BALANCE_CANCEL_BUTTON", R.string.dialog_primary_user_leave_tab_cancel_btn),

    /**
     * The empty-tab variant mirrors the group above with DIALOG_TAB_CLOSE_EMPTY_ keys: KEEP maps
     * to KEEP_OPEN_BUTTON and CLOSE to CONFIRM_BUTTON. Its title,
     * DIALOG_PRIMARY_USER_LEAVE_TAB_EMPTY_TITLE, is declared later.
     */
    DIALOG_PRIMARY_USER_LEAVE_TAB_EMPTY_BODY("DIALOG_TAB_CLOSE_EMPTY_MESSAGE", R.string.dialog_primary_user_leave_tab_empty_body),
    DIALOG_PRIMARY_USER_LEAVE_TAB_EMPTY_KEEP_BTN("DIALOG_TAB_CLOSE_EMPTY_KEEP_OPEN_BUTTON", R.string.dialog_primary_user_leave_tab_empty_keep_btn),
    DIALOG_PRIMARY_USER_LEAVE_TAB_EMPTY_CLOSE_BTN("DIALOG_TAB_CLOSE_EMPTY_CONFIRM_BUTTON", R.string.dialog_primary_user_leave_tab_empty_close_btn),
    DIALOG_PRIMARY_USER_LEAVE_TAB_EMPTY_CANCEL_BTN("DIALOG_TAB_CLOSE_EMPTY_CANCEL_BUTTON", R.string.dialog_primary_user_leave_tab_empty_cancel_btn),

    /**
     * In the secondary-user leave prompt, DONT_LEAVE maps to DIALOG_TAB_LEAVE_WILL_RETURN_BUTTON
     * and LEAVE maps to DIALOG_TAB_LEAVE_CONFIRM_BUTTON. The constant and key use different words
     * for the same button. The title is DIALOG_PROMPT_SECONDARY_LEAVE_TAB_TITLE, declared further
     * down.
     */
    DIALOG_PROMPT_SECONDARY_LEAVE_TAB_BODY("DIALOG_TAB_LEAVE_MESSAGE", R.string.dialog_prompt_secondary_leave_tab_body),
    DIALOG_PROMPT_SECONDARY_LEAVE_TAB_DONT_LEAVE_BTN("DIALOG_TAB_LEAVE_WILL_RETURN_BUTTON", R.string.dialog_prompt_secondary_leave_tab_dont_leave_btn),
    DIALOG_PROMPT_SECONDARY_LEAVE_TAB_LEAVE_BTN("DIALOG_TAB_LEAVE_CONFIRM_BUTTON", R.string.dialog_prompt_secondary_leave_tab_leave_btn),
    DIALOG_PROMPT_SECONDARY_LEAVE_TAB_CANCEL_BTN("DIALOG_TAB_LEAVE_CANCEL_BUTTON", R.string.dialog_prompt_secondary_leave_tab_cancel_btn),

    /**
     * This body's key, DIALOG_TAB_PART_PAY_MESSAGE, is also used by
     * DIALOG_PAY_TAB_PARTIAL_SECONDARY_BODY. The key DIALOG_TAB_TITLE on the next entry recurs on
     * both partial-pay titles declared later.
     */
    DIALOG_PAY_TAB_PARTIAL_PRIMARY_BODY("DIALOG_TAB_PART_PAY_MESSAGE", R.string.dialog_pay_tab_partial_primary_body),
    DIALOG_PAY_TAB_FULLY_TITLE("DIALOG_TAB_TITLE", R.string.dialog_pay_tab_fully_title),
    DIALOG_PAY_TAB_FULLY_BODY("DIALOG_TAB_PAY_MESSAGE", R.string.dialog_pay_tab_fully_body),

    ERROR_TAB_ALREADY_CLOSED_TITLE("DIALOG_TAB_CLOSED_TITLE", R.string.error_tab_already_closed_title),
    ERROR_TAB_ALREADY_CLOSED_BODY("DIALOG_TAB_CLOSED_MESSAGE", R.string.error_tab_already_closed_body),

    /**
     * There are two preorder confirmation bodies; the key of the ahead variant adds
     * _WITH_TIMESLOT_. Their titles, DIALOG_CONFIRM_PREORDER_TITLE and
     * DIALOG_CONFIRM_PREORDER_AHEAD_TITLE, come later and share a single key.
     */
    DIALOG_PREORDER_CONFIRM_TEXT("DIALOG_PREORDER_CONFIRM_MESSAGE", R.string.dialog_preorder_confirm_text),
    DIALOG_BIRTHDATE_CONFIRMATION_TITLE("DIALOG_BIRTHDATE_TITLE", R.string.dialog_birthdate_confirmation_title),
    DIALOG_BIRTHDATE_CONFIRMATION_TEXT("DIALOG_BIRTHDATE_MESSAGE", R.string.dialog_birthdate_confirmation_text),
    DIALOG_PREORDER_AHEAD_CONFIRM_TEXT("DIALOG_PREORDER_CONFIRM_WITH_TIMESLOT_MESSAGE", R.string.dialog_preorder_ahead_confirm_text),
    /**
     * DIALOG_ADD_CARD_TEXT is keyed DIALOG_ADD_PAYMENT_METHOD_MESSAGE. Its title,
     * DIALOG_ADD_CARD_TITLE, is declared later with a key equal to its name, so the two halves of
     * this dialog do not share a key prefix.
     */
    DIALOG_ADD_CARD_TEXT("DIALOG_ADD_PAYMENT_METHOD_MESSAGE", R.string.dialog_add_card_text),

    /**
     * The card-removal body is keyed DIALOG_REMOVE_PAYMENT_METHOD_CONFIRMATION. The title and
     * buttons, DIALOG_REMOVE_CARD_TITLE, _OK and _CANCEL, are declared near the end with keys
     * equal to their names.
     */
    DIALOG_REMOVE_CARD_BODY("DIALOG_REMOVE_PAYMENT_METHOD_CONFIRMATION", R.string.dialog_remove_card_body),
    ERROR_REMOVE_PAYMENT_METHOD_TAB_OPEN("DIALOG_REMOVE_PAYMENT_METHOD_TAB", R.string.error_remove_payment_method_tab_open),

    /**
     * There are three top-up dialog pairs with distinct key stems: DIALOG_AUTO_TOPUP_,
     * DIALOG_POST_AUTO_TOPUP_ and DIALOG_TOPUP_. The constants write TOP_UP with an underscore
     * while the keys write TOPUP. DIALOG_TOP_UP_NOW_* maps to the POST_AUTO stem.
     */
    DIALOG_AUTO_TOP_UP_TITLE("DIALOG_AUTO_TOPUP_TITLE", R.string.dialog_auto_top_up_title),
    DIALOG_AUTO_TOP_UP_TEXT("DIALOG_AUTO_TOPUP_MESSAGE", R.string.dialog_auto_top_up_text),

    DIALOG_TOP_UP_NOW_TITLE("DIALOG_POST_AUTO_TOPUP_TITLE", R.string.dialog_top_up_now_title),
    DIALOG_TOP_UP_NOW_TEXT("DIALOG_POST_AUTO_TOPUP_MESSAGE", R.string.dialog_top_up_now_text),

    DIALOG_TOP_UP_TITLE("DIALOG_TOPUP_TITLE", R.string.dialog_top_up_title),
    DIALOG_TOP_UP_TEXT("DIALOG_TOPUP_MESSAGE", R.string.dialog_top_up_text),

    /**
     * The thanks body is keyed DIALOG_DONATE_THANKS with no suffix. Its title,
     * DIALOG_DONATE_THANKS_TITLE, is declared later.
     */
    DIALOG_DONATE_THANKS_TEXT("DIALOG_DONATE_THANKS", R.string.dialog_donate_thanks_text),

    MUST_UPDATE_VERSION("DIALOG_VERSION_MANDATORY_MESSAGE", R.string.must_update_version),
    SHOULD_UPDATE_VERSION("DIALOG_VERSION_SUGGESTED_MESSAGE", R.string.should_update_version),

    /**
     * The title is keyed DIALOG_DEFAULT_TIP_TITLE and the update prompt DIALOG_DEFAULT_TIP_PROMPT.
     * The confirmation text, declared later, is keyed by its full name,
     * DIALOG_DEFAULT_TIP_CONFIRMATION_TEXT, so the keys of this dialog do not follow one suffix
     * pattern.
     */
    DIALOG_DEFAULT_TIP_CONFIRMATION_TITLE("DIALOG_DEFAULT_TIP_TITLE", R.string.dialog_default_tip_confirmation_title),
    DIALOG_UPDATE_DEFAULT_TIP_TEXT("DIALOG_DEFAULT_TIP_PROMPT", R.string.dialog_update_default_tip_text),

    /**
     * The voucher success title is keyed DIALOG_VOUCHER_MESSAGE, a _MESSAGE key on a _TITLE
     * constant.
     */
    DIALOG_VOUCHER_SUCCESS_TITLE("DIALOG_VOUCHER_MESSAGE", R.string.dialog_voucher_success_title),

    /**
     * ONBOARDING_SKIP and SKIP, declared later, are separate entries with the keys ONBOARDING_SKIP
     * and SKIP and separate resources.
     */
    ONBOARDING_SKIP("ONBOARDING_SKIP", R.string.onboarding_skip),

    /**
     * LOGIN_SCREEN_TITLE and SIGNUP_SCREEN_TITLE use the keys ONBOARDING_SIGN_IN and
     * ONBOARDING_SIGN_UP. These are also the keys of the constants named ONBOARDING_SIGN_IN and
     * ONBOARDING_SIGN_UP a few entries below. The resources differ, for example login_screen_title
     * against onboarding_sign_in.
     */
    LOGIN_SCREEN_TITLE("ONBOARDING_SIGN_IN", R.string.login_screen_title),
    SIGNUP_SCREEN_TITLE("ONBOARDING_SIGN_UP", R.string.sign_up_screen_title),
    /**
     * The date-of-birth step has three entries under ONBOARDING_DOB_ keys. DOB_ENROLLMENT_MESSAGE,
     * at the end of the list, is a separate entry keyed ANCHOR_DOB_MESSAGE.
     */
    SIGN_UP_DOB_SCREEN_TITLE("ONBOARDING_DOB_TITLE", R.string.sign_up_dob_screen_title),
    SIGN_UP_DOB_HEADER("ONBOARDING_DOB_HEADER", R.string.sign_up_dob_title),
    SIGN_UP_DOB_BODY("ONBOARDING_DOB_MESSAGE", R.string.sign_up_dob_body),

    ONBOARDING_SIGN_IN("ONBOARDING_SIGN_IN", R.string.onboarding_sign_in),
    ONBOARDING_SIGN_UP("ONBOARDING_SIGN_UP", R.string.onboarding_sign_up),
    /**
     * SIGN_UP_PASSWORD is keyed with SIGNIN while SIGN_UP_REPEAT_PASSWORD is keyed with SIGNUP, so
     * the two password fields do not share a key prefix.
     */
    SIGN_UP_PASSWORD("ONBOARDING_SIGNIN_PASSWORD", R.string.sign_up_password),
    SIGN_UP_REPEAT_PASSWORD("ONBOARDING_SIGNUP_REPEAT_PASSWORD", R.string.sign_up_repeat_password),

    ERROR_SIGN_UP_REPEAT_PASSWORD("ONBOARDING_SIGNUP_ERROR_REPEAT_PASSWORD", R.string.error_sign_up_repeat_password),
    SIGN_UP_FIRST_NAME("ONBOARDING_SIGNUP_FIRSTNAME", R.string.sign_up_first_name),
    SIGN_UP_LAST_NAME("ONBOARDING_SIGNUP_LASTNAME", R.string.sign_up_last_name),
    SIGN_UP_LABEL_BOTH("ONBOARDING_SIGNUP_LABEL_BOTH", R.string.sign_up_label_both),
    SIGN_UP_LABEL_PHONE("ONBOARDING_SIGNUP_LABEL_PHONE", R.string.sign_up_label_phone),
    SIGN_UP_LABEL_EMAIL("ONBOARDING_SIGNUP_LABEL_EMAIL", R.string.sign_up_label_email),
    /**
     * The keys of the two pending-progress entries end in _PENDING_PROGRESS, whereas the general
     * progress entries further down put PROGRESS_ first.
     */
    SIGN_UP_ACTIVATION_CODE_PENDING("ONBOARDING_SIGNUP_ACTIVATION_CODE_PENDING_PROGRESS", R.string.sign_up_activation_code_pending),
    SIGN_UP_REGISTERING_PENDING("ONBOARDING_SIGNUP_REGISTERING_PENDING_PROGRESS", R.string.sign_up_registering_pending),
    ERROR_SIGN_UP_REPEAT_EMAIL_DONT_MATCH("ONBOARDING_SIGNUP_ERROR_REPEAT_EMAIL_DONT_MATCH", R.string.error_sign_up_repeat_email_dont_match),
    ERROR_SIGN_UP_REPEAT_PHONE_DONT_MATCH("ONBOARDING_SIGNUP_ERROR_REPEAT_PHONE_DONT_MATCH", R.string.error_sign_up_repeat_phone_dont_match),
    /**
     * SIGN_UP_REF_CODE is keyed ONBOARDING_SIGNUP_CODE. SSO_SIGN_UP_REFERRAL_LABEL, near the end,
     * is a separate referral entry.
     */
    SIGN_UP_REF_CODE("ONBOARDING_SIGNUP_CODE", R.string.sign_up_ref_code),

    /**
     * DIALOG_ACTIVATION_CODE_EMPTY is keyed ONBOARDING_MISSING_ACTIVATION_CODE. The invalid-code
     * error further down, ONBOARDING_ERROR_INVALID_ACTIVATION_CODE, is keyed
     * ONBOARDING_INVALID_ACTIVATION_CODE.
     */
    ACTIVATION_SCREEN_TITLE("ONBOARDING_ACTIVATION_TITLE", R.string.activation_screen_title),
    ACTIVATION_CODE_SENT("ONBOARDING_ACTIVATION_MESSAGE", R.string.activation_code_sent),
    ACTIVATION_CODE_HINT("ONBOARDING_ACTIVATION_CODE", R.string.activation_code_hint),
    DIALOG_ACTIVATION_CODE_EMPTY("ONBOARDING_MISSING_ACTIVATION_CODE", R.string.dialog_activation_code_empty),

    /**
     * The reset-password entries use ONBOARDING_RESET_ keys. RESET_PASSWORD_MESSAGE resolves to
     * the resource forgot_password_message, so on the resource side it sits with the
     * forgot-password names.
     */
    RESET_PASSWORD_SCREEN_TITLE("ONBOARDING_RESET_TITLE", R.string.reset_password_screen_title),
    RESET_PASSWORD_MESSAGE("ONBOARDING_RESET_MESSAGE", R.string.forgot_password_message),
    RESET_PASSWORD_PASSWORD_HINT("ONBOARDING_RESET_PASSWORD", R.string.reset_password_password_hint),
    RESET_PASSWORD_CONFIRMATION_CODE_HINT("ONBOARDING_RESET_CONFIRMATION_CODE", R.string.reset_password_confirmation_code_hint),
    RESET_PASSWORD_CONFIRMATION_MESSAGE("ONBOARDING_RESET_CONFIRMATION_CREDENTIAL_MESSAGE", R.string.reset_password_confirmation_message),

    ONBOARDING_FACEBOOK_PROGRESS("ONBOARDING_FACEBOOK_PROGRESS", R.string.onboarding_facebook_progress),

    /**
     * In the additional-email step, the title and message keys end in _TITLE and _MESSAGE. The two
     * field hints map to ONBOARDING_SIGNUP_ADDITIONAL_EMAIL and
     * ONBOARDING_SIGNUP_ADDITIONAL_CONFIRM_EMAIL.
     */
    SIGN_UP_ADDITIONAL_EMAIL_TITLE("ONBOARDING_SIGNUP_ADDITIONAL_EMAIL_TITLE", R.string.sign_up_additional_email_title),
    SIGN_UP_ADDITIONAL_EMAIL_MESSAGE("ONBOARDING_SIGNUP_ADDITIONAL_EMAIL_MESSAGE", R.string.sign_up_additional_email_message),
    SIGN_UP_ADDITIONAL_EMAIL_FIELD_HINT("ONBOARDING_SIGNUP_ADDITIONAL_EMAIL", R.string.sign_up_additional_email_field_hint),
    SIGN_UP_ADDITIONAL_EMAIL_CONFIRM_FIELD_HINT("ONBOARDING_SIGNUP_ADDITIONAL_CONFIRM_EMAIL", R.string.sign_up_additional_email_confirm_field_hint),

    ONBOARDING_ERROR_INVALID_ACTIVATION_CODE("ONBOARDING_INVALID_ACTIVATION_CODE", R.string.error_invalid_activation_code),

    /**
     * DIALOG_GDPR_TITLE is keyed GDPR_PAGE_TITLE, and the two checkbox labels use _CHECKBOX_TITLE
     * keys. GDPR_BODY and GDPR_CONTINUE_BTN, declared later, have keys equal to their names.
     */
    DIALOG_GDPR_TITLE("GDPR_PAGE_TITLE", R.string.dialog_gdpr_title),
    GDPR_USE_DATA("GDPR_DATA_CHECKBOX_TITLE", R.string.gdpr_use_data),
    GDPR_RECEIVE_MARKETING("GDPR_MARKETING_CHECKBOX_TITLE", R.string.gdpr_receive_marketing),

    /**
     * CTA_TAB_ACTIVE is keyed TAB_OPENED_PRIMARY_CTA. The other active-state CTA entries are
     * grouped much later.
     */
    CTA_TAB_ACTIVE("TAB_OPENED_PRIMARY_CTA", R.string.cta_tab_active),

    /**
     * The tab entry hints map HINT_TAB_NUMBER to TAB_INVITE_PIN and HINT_TAB_PASSPHRASE to
     * TAB_NAME. The constant words number and passphrase become pin and name in the keys.
     */
    HINT_TAB_NUMBER("TAB_INVITE_PIN", R.string.hint_tab_number),
    HINT_TAB_PASSPHRASE("TAB_NAME", R.string.hint_tab_passphrase),
    /**
     * In the open-or-join menu, each option has a _TITLE and a _BODY constant, mapping to
     * _BUTTON_TITLE and _BUTTON_MESSAGE keys. JOIN_TAB_BODY_1 and JOINT_TAB_BODY_2, further down,
     * are separate entries with their own keys.
     */
    OPEN_OR_JOIN_TABS_TITLE("TAB_MENU_TITLE", R.string.open_or_join_tabs_title),
    OPEN_TAB_TITLE("TAB_OPEN_BUTTON_TITLE", R.string.open_tab_title),
    OPEN_TAB_BODY("TAB_OPEN_BUTTON_MESSAGE", R.string.open_tab_body),
    JOIN_TAB_TITLE("TAB_JOIN_BUTTON_TITLE", R.string.join_tab_title),
    JOIN_TAB_BODY("TAB_JOIN_BUTTON_MESSAGE", R.string.join_tab_body),
    VIEW_TAB_TITLE("TAB_TITLE", R.string.view_tab_title),
    JOIN_TAB_SCREEN_TITLE("TAB_JOIN_TITLE", R.string.join_tab_screen_title),

    /**
     * This dialog uses the shared DIALOG_OK as its button key. Its title and message use
     * TAB_UPDATED_WHILE_PAYING_ keys with no DIALOG_ prefix.
     */
    DIALOG_TAB_UPDATED_WHILE_PAYING_TITLE("TAB_UPDATED_WHILE_PAYING_TITLE", R.string.dialog_tab_updated_while_paying_title),
    DIALOG_TAB_UPDATED_WHILE_PAYING_MESSAGE("TAB_UPDATED_WHILE_PAYING_MESSAGE", R.string.dialog_tab_updated_while_paying_message),
    DIALOG_TAB_UPDATED_WHILE_PAYING_OK("DIALOG_OK", R.string.dialog_tab_updated_while_paying_ok),

    /**
     * The resend-receipt hint is declared apart from the rest of its dialog, which comes much
     * later. Its key, EMAIL_RECEIPT_ENTRYFIELD_PLACEHOLDER, shares no prefix with theirs.
     */
    DIALOG_RESEND_RECEIPT_HINT("EMAIL_RECEIPT_ENTRYFIELD_PLACEHOLDER", R.string.dialog_resend_receipt_hint),

    /**
     * In the close-order prompt, PROCEED maps to DIALOG_PREORDER_CANCEL_CANCEL_BUTTON_TITLE and
     * CLOSE maps to DIALOG_PREORDER_CANCEL_CONFIRM_BUTTON_TITLE. The keys name the cancel dialog's
     * own buttons, so CONFIRM on the key side corresponds to CLOSE on the constant side.
     */
    DIALOG_CLOSE_ORDER_PROMPT_TITLE("DIALOG_PREORDER_CANCEL_TITLE", R.string.dialog_close_order_prompt_title),
    DIALOG_CLOSE_ORDER_PROMPT_BODY("DIALOG_PREORDER_CANCEL_MESSAGE", R.string.dialog_close_order_prompt_body),
    DIALOG_CLOSE_ORDER_PROMPT_PROCEED("DIALOG_PREORDER_CANCEL_CANCEL_BUTTON_TITLE", R.string.dialog_close_order_prompt_proceed),
    DIALOG_CLOSE_ORDER_PROMPT_CLOSE("DIALOG_PREORDER_CANCEL_CONFIRM_BUTTON_TITLE", R.string.dialog_close_order_prompt_close),

    /**
     * LOCATIONS_LOADING and PROGRESS_SEARCHING_FOR_LOCATIONS, further down, both reference the
     * resource progress_searching_for_locations under different keys. Editing that resource
     * changes both entries.
     */
    LOCATIONS_FILTERS_TITLE("LOCATIONS_FILTERS_TITLE", R.string.locations_filters_title),
    LOCATIONS_LOADING("LOCATIONS_LOADING", R.string.progress_searching_for_locations),

    /**
     * DIALOG_REWARD_DETAILS_TC_BTN and DIALOG_REWARD_DETAILS_TC_TITLE share the key REWARDS_TERMS
     * with different resources. The donate button is keyed BUTTON_DONATE and its confirm button
     * DIALOG_DONATE. Its cancel button is keyed DIALOG_CANCEL, the key BUTTON_CANCEL also carries.
     */
    DIALOG_REWARD_DETAILS_TC_BTN("REWARDS_TERMS", R.string.dialog_reward_details_tc_btn),
    DIALOG_REWARD_DETAILS_TC_TITLE("REWARDS_TERMS", R.string.dialog_reward_details_tc_title),
    DIALOG_REWARD_DETAILS_DONATE_BTN("BUTTON_DONATE", R.string.dialog_reward_details_donate_btn),
    DIALOG_REWARD_DETAILS_DONATE_OK_BTN("DIALOG_DONATE", R.string.dialog_reward_details_donate_ok_btn),
    DIALOG_REWARD_DETAILS_DONATE_CANCEL_BTN("DIALOG_CANCEL", R.string.dialog_reward_details_donate_cancel_btn),
    DIALOG_REWARD_DETAILS_TC_OK_BTN("DIALOG_REWARD_DETAILS_TC_OK_BTN", R.string.dialog_reward_details_tc_ok_btn),

    /**
     * The physical stamp entries use REWARD_PHYSICAL_STAMP_ keys. The help paragraphs are numbered
     * _1, _2 and _3 in the constants and ONE, TWO and THREE in the keys.
     * PHYSICAL_STAMP_DIALOG_ERROR, declared later, is keyed REWARD_PHYSICAL_STAMP_ERROR.
     */
    PHYSICAL_STAMP_DIALOG_EARN_STAMP_PROMPT("REWARD_PHYSICAL_STAMP_EARN_TITLE", R.string.physical_stamp_dialog_earn_stamp_prompt),
    PHYSICAL_STAMP_DIALOG_BURN_STAMP_PROMPT("REWARD_PHYSICAL_STAMP_BURN_TITLE", R.string.physical_stamp_dialog_burn_stamp_prompt),
    PHYSICAL_STAMP_DIALOG_HELP_TITLE("REWARD_PHYSICAL_STAMP_HELP_TITLE", R.string.physical_stamp_dialog_help_title),
    PHYSICAL_STAMP_DIALOG_HELP_BODY_1("REWARD_PHYSICAL_STAMP_HELP_PARAGRAPH_ONE", R.string.physical_stamp_dialog_help_body_1),
    PHYSICAL_STAMP_DIALOG_HELP_BODY_2("REWARD_PHYSICAL_STAMP_HELP_PARAGRAPH_TWO", R.string.physical_stamp_dialog_help_body_2),
    PHYSICAL_STAMP_DIALOG_HELP_BODY_3("REWARD_PHYSICAL_STAMP_HELP_PARAGRAPH_THREE", R.string.physical_stamp_dialog_help_body_3),
    PHYSICAL_STAMP_DIALOG_HELP_CTA("REWARD_PHYSICAL_STAMP_HELP_DONE", R.string.physical_stamp_dialog_help_cta),
    PHYSICAL_STAMP_DIALOG_STAMP_PROMPT("REWARD_PHYSICAL_STAMP_CTA", R.string.physical_stamp_dialog_stamp_prompt),

    /**
     * The burn-success pair has BURN in its constants and REDEMPTION in its keys.
     * ACTION_TYPE_REWARD_REDEEMED does the reverse, with REDEEMED in the constant and BURNED in
     * the key.
     */
    PHYSICAL_STAMPS_BURN_SUCCESS_TITLE("REWARD_PHYSICAL_STAMP_REDEMPTION_TITLE", R.string.physical_stamps_burn_success_title),
    PHYSICAL_STAMPS_BURN_SUCCESS_BODY("REWARD_PHYSICAL_STAMP_REDEMPTION_MESSAGE", R.string.physical_stamps_burn_success_body),

    /**
     * ADD_CREDENTIAL_FIRST and ADD_CREDENTIAL_SECOND map to _TITLE_NEW and _TITLE_UPDATE keys.
     * USER_DETAILS_WELCOME resolves to the resource user_details_add_credential_welcome.
     */
    USER_DETAILS_SCREEN_TITLE("USER_DETAILS_TITLE", R.string.user_details_screen_title),
    USER_DETAILS_ADD_CREDENTIAL_FIRST("USER_DETAILS_CREDENTIALS_TITLE_NEW", R.string.user_details_add_credential_first),
    USER_DETAILS_ADD_CREDENTIAL_SECOND("USER_DETAILS_CREDENTIALS_TITLE_UPDATE", R.string.user_details_add_credential_second),
    USER_DETAILS_WELCOME("USER_DETAILS_WELCOME", R.string.user_details_add_credential_welcome),

    /**
     * SIMPLE_LAYOUT_LOCATION_LABEL is keyed SIMPLE_ANCHOR_LOCATIONS_MESSAGE.
     * CTA_SIMPLE_LAYOUT_PRE_ORDER, declared later, uses its own name as its key.
     */
    SIMPLE_LAYOUT_LOCATION_LABEL("SIMPLE_ANCHOR_LOCATIONS_MESSAGE", R.string.simple_layout_location_label),
    /**
     * A long run of entries starts here in roughly alphabetical order. For most of them the key
     * equals the constant name, so name() and the key field return the same text. The exceptions
     * in the run are noted where they occur.
     */
    ACTIVATION_PENDING("ACTIVATION_PENDING", R.string.activation_pending),
    ACTIVE_ORDER_SCREEN_TITLE("ACTIVE_ORDER_SCREEN_TITLE", R.string.active_order_screen_title),
    ADD_PAYMENT_METHOD("ADD_PAYMENT_METHOD", R.string.add_payment_method),
    AMERICAN_EXPRESS_STARRED("AMERICAN_EXPRESS_STARRED", R.string.american_express_starred),
    APP_NAME("APP_NAME", R.string.app_name),
    AUTO_TOP_UP("AUTO_TOP_UP", R.string.auto_top_up),
    AUTO_TOPUP_LABEL("AUTO_TOPUP_LABEL", R.string.auto_topup_label),
    AUTO_TOPUP_OFF("AUTO_TOPUP_OFF", R.string.auto_topup_off),
    AUTO_TOPUP_ON("AUTO_TOPUP_ON", R.string.auto_topup_on),
    BIRTHDAY_HINT("BIRTHDAY_HINT", R.string.birthday_hint),
    /**
     * The BTN_ entries here and the BUTTON_ entries below keep their own prefixes in their keys,
     * so one prefix search does not find both styles of button.
     */
    BTN_CLAIM_AND_PAY("BTN_CLAIM_AND_PAY", R.string.btn_claim_and_pay),
    BTN_CLAIM_DISABLED("BTN_CLAIM_DISABLED", R.string.btn_claim_disabled),
    BTN_PAY_PLACEHOLDER("BTN_PAY_PLACEHOLDER", R.string.btn_pay_placeholder),
    BUTTON_ADD_CARD("BUTTON_ADD_CARD", R.string.button_add_card),
    /**
     * BUTTON_ADD_TO_BASKET is separate from ADD_ITEM_TO_BASKET_BTN above, which is keyed
     * PREORDER_ADD_TO_BASKET; the two have different keys and resources.
     */
    BUTTON_ADD_TO_BASKET("BUTTON_ADD_TO_BASKET", R.string.button_add_to_basket),
    BUTTON_FINISH("BUTTON_FINISH", R.string.button_finish),
    BUTTON_LATER("BUTTON_LATER", R.string.button_later),
    BUTTON_NO("BUTTON_NO", R.string.button_no),
    BUTTON_SEND_NEW_ACTIVATION("BUTTON_SEND_NEW_ACTIVATION", R.string.button_send_new_activation),
    BUTTON_SHOW_HISTORY("BUTTON_SHOW_HISTORY", R.string.button_show_history),
    BUTTON_YES("BUTTON_YES", R.string.button_yes),
    /**
     * CANCEL and LATER are separate from BUTTON_CANCEL and BUTTON_LATER. Each pair has different
     * keys (CANCEL against DIALOG_CANCEL, LATER against BUTTON_LATER) and different resources.
     */
    CANCEL("CANCEL", R.string.cancel),
    CARD_EXPIRY_DATE("CARD_EXPIRY_DATE", R.string.card_expiry_date),
    CARD_NUMBER_STARRED("CARD_NUMBER_STARRED", R.string.card_number_starred),
    CARD_PLACEHOLDER("CARD_PLACEHOLDER", R.string.card_placeholder),
    COPYRIGHT("COPYRIGHT", R.string.copyright),
    COUNTER_PLACEHOLDER("COUNTER_PLACEHOLDER", R.string.counter_placeholder),
    CREDIT_DETAILS("CREDIT_DETAILS", R.string.credit_details),
    DEFAULT_TIP("DEFAULT_TIP", R.string.default_tip),
    DIALOG_ADD_CARD_TITLE("DIALOG_ADD_CARD_TITLE", R.string.dialog_add_card_title),
    DIALOG_ADD_PHOTO_TEXT("DIALOG_ADD_PHOTO_TEXT", R.string.dialog_add_photo_text),
    DIALOG_ADD_PHOTO_TITLE("DIALOG_ADD_PHOTO_TITLE", R.string.dialog_add_photo_title),
    DIALOG_BAD_CARD_FORMAT_TEXT("DIALOG_BAD_CARD_FORMAT_TEXT", R.string.dialog_bad_card_format_text),
    DIALOG_BASKET_EMPTY_BODY("DIALOG_BASKET_EMPTY_BODY", R.string.dialog_basket_empty_body),
    DIALOG_BASKET_EMPTY_TITLE("DIALOG_BASKET_EMPTY_TITLE", R.string.dialog_basket_empty_title),
    DIALOG_CARD_ERROR_TEXT("DIALOG_CARD_ERROR_TEXT", R.string.dialog_card_error_text),
    DIALOG_CARD_ERROR_TITLE("DIALOG_CARD_ERROR_TITLE", R.string.dialog_card_error_title),
    DIALOG_CHANGE_PHOTO_TEXT("DIALOG_CHANGE_PHOTO_TEXT", R.string.dialog_change_photo_text),
    DIALOG_CHANGE_PHOTO_TITLE("DIALOG_CHANGE_PHOTO_TITLE", R.string.dialog_change_photo_title),
    DIALOG_CHECKIN_DISABLED_TEXT("DIALOG_CHECKIN_DISABLED_TEXT", R.string.dialog_checkin_disabled_text),
    /**
     * DIALOG_CONFIRM_PREORDER_TITLE and DIALOG_CONFIRM_PREORDER_AHEAD_TITLE share the key
     * DIALOG_CONFIRM_PREORDER_TITLE but point at different resources. The ahead variant's key is
     * exactly the other constant's name.
     */
    DIALOG_CONFIRM_PREORDER_TITLE("DIALOG_CONFIRM_PREORDER_TITLE", R.string.dialog_confirm_preorder_title),
    DIALOG_CONFIRM_PREORDER_AHEAD_TITLE("DIALOG_CONFIRM_PREORDER_TITLE", R.string.dialog_confirm_preorder_ahead_title),
    DIALOG_DEFAULT_TIP_CONFIRMATION_TEXT("DIALOG_DEFAULT_TIP_CONFIRMATION_TEXT", R.string.dialog_default_tip_confirmation_text),
    DIALOG_DONATE_THANKS_TITLE("DIALOG_DONATE_THANKS_TITLE", R.string.dialog_donate_thanks_title),
    DIALOG_ENTER_URL_TITLE("DIALOG_ENTER_URL_TITLE", R.string.dialog_enter_url_title),
    /**
     * DIALOG_ERROR_LOCATION_NO_TABS_BODY is keyed DIALOG_TAB_CHECKED_IN_TABS_UNAVAILABLE. Its
     * title and two buttons keep keys equal to their names.
     */
    DIALOG_ERROR_LOCATION_NO_TABS_BODY("DIALOG_TAB_CHECKED_IN_TABS_UNAVAILABLE", R.string.dialog_error_location_no_tabs_body),
    DIALOG_ERROR_LOCATION_NO_TABS_BTN1("DIALOG_ERROR_LOCATION_NO_TABS_BTN1", R.string.dialog_error_location_no_tabs_btn1),
    DIALOG_ERROR_LOCATION_NO_TABS_CANCEL("DIALOG_ERROR_LOCATION_NO_TABS_CANCEL", R.string.dialog_error_location_no_tabs_cancel),
    DIALOG_ERROR_LOCATION_NO_TABS_TITLE("DIALOG_ERROR_LOCATION_NO_TABS_TITLE", R.string.dialog_error_location_no_tabs_title),
    DIALOG_ERROR_LOGOUT_OPEN_TAB_BODY("DIALOG_ERROR_LOGOUT_OPEN_TAB_BODY", R.string.dialog_error_logout_open_tab_body),
    DIALOG_ERROR_LOGOUT_OPEN_TAB_TITLE("DIALOG_ERROR_LOGOUT_OPEN_TAB_TITLE", R.string.dialog_error_logout_open_tab_title),
    DIALOG_ERROR_UPDATE_LAYOUTS_TITLE("DIALOG_ERROR_UPDATE_LAYOUTS_TITLE", R.string.dialog_error_update_layouts_title),
    /**
     * DIALOG_FORM_INCOMPLETE_TEXT is keyed DIALOG_INCOMPLETE_FIELDS_MESSAGE, whereas its title,
     * DIALOG_FORM_INCOMPLETE_TITLE, is keyed by its own name.
     */
    DIALOG_FORM_INCOMPLETE_TEXT("DIALOG_INCOMPLETE_FIELDS_MESSAGE", R.string.dialog_form_incomplete_text),
    DIALOG_FORM_INCOMPLETE_TITLE("DIALOG_FORM_INCOMPLETE_TITLE", R.string.dialog_form_incomplete_title),
    DIALOG_LOCATIONS_TABS_TEXT("DIALOG_TAB_MESSAGE_NO_NFC", R.string.dialog_locations_tabs_text),
    DIALOG_LOGOUT_TEXT("DIALOG_LOGOUT_TEXT", R.string.dialog_logout_text),
    DIALOG_LOGOUT_TITLE("DIALOG_LOGOUT_TITLE", R.string.dialog_logout_title),
    DIALOG_NO_NETWORK_TEXT("DIALOG_NO_NETWORK_TEXT", R.string.dialog_no_network_text),
    DIALOG_OFFLINE_CHECKIN_TITLE("DIALOG_OFFLINE_CHECKIN_TITLE", R.string.dialog_offline_checkin_title),
    DIALOG_OPENING_TIMES_TITLE("DIALOG_OPENING_TIMES_TITLE", R.string.dialog_opening_times_title),
    /**
     * DIALOG_OTT_SUCCESS_BODY resolves to dialog_ott_w_card_success_body.
     * DIALOG_OTT_W_GPAY_SUCCESS_BODY has its own key and resource, while the title and OK are
     * single entries.
     */
    DIALOG_OTT_SUCCESS_TITLE("DIALOG_OTT_SUCCESS_TITLE", R.string.dialog_ott_success_title),
    DIALOG_OTT_SUCCESS_BODY("DIALOG_OTT_SUCCESS_BODY", R.string.dialog_ott_w_card_success_body),
    DIALOG_OTT_W_GPAY_SUCCESS_BODY("DIALOG_OTT_W_GPAY_SUCCESS_BODY", R.string.dialog_ott_w_gpay_success_body),
    DIALOG_OTT_SUCCESS_OK("DIALOG_OTT_SUCCESS_OK", R.string.dialog_ott_success_ok),
    DIALOG_PREORDER_BASKET_CHANGE_BTN("DIALOG_PREORDER_BASKET_CHANGE_BTN", R.string.dialog_preorder_basket_change_btn),
    DIALOG_PREORDER_BASKET_QUANTITY_LABEL("DIALOG_PREORDER_BASKET_QUANTITY_LABEL", R.string.dialog_preorder_basket_quantity_label),
    DIALOG_PREORDER_COMPLEMENTARY_PRODUCT_TITLE("DIALOG_PREORDER_COMPLEMENTARY_PRODUCT_TITLE", R.string.dialog_preorder_complementary_product_title),
    /**
     * The preorder success body follows the same card and GPAY split. The GPAY key is
     * DIALOG_PREORDER_SUCCESS_W_GPAY_TEXT, with W_GPAY after SUCCESS, while the constant puts it
     * before.
     */
    DIALOG_PREORDER_SUCCESS_TEXT("DIALOG_PREORDER_SUCCESS_TEXT", R.string.dialog_preorder_w_card_success_body),
    DIALOG_PREORDER_W_GPAY_SUCCESS_TEXT("DIALOG_PREORDER_SUCCESS_W_GPAY_TEXT", R.string.dialog_preorder_w_gpay_success_body),
    DIALOG_PREORDER_SUCCESS_TITLE("DIALOG_PREORDER_SUCCESS_TITLE", R.string.dialog_preorder_success_title),
    DIALOG_PREORDER_SUCCESS_OK("DIALOG_PREORDER_SUCCESS_OK", R.string.dialog_preorder_success_ok),
    DIALOG_PREORDER_TIME_OUT_TITLE("DIALOG_PREORDER_TIME_OUT_TITLE", R.string.dialog_preorder_time_out_title),
    /**
     * These are the titles of the three leave-tab dialogs declared near the top. Their keys equal
     * their names, unlike the bodies and buttons, which use DIALOG_TAB_CLOSE_ and
     * DIALOG_TAB_LEAVE_ keys.
     */
    DIALOG_PRIMARY_USER_LEAVE_TAB_EMPTY_TITLE("DIALOG_PRIMARY_USER_LEAVE_TAB_EMPTY_TITLE", R.string.dialog_primary_user_leave_tab_empty_title),
    DIALOG_PRIMARY_USER_LEAVE_TAB_TITLE("DIALOG_PRIMARY_USER_LEAVE_TAB_TITLE", R.string.dialog_primary_user_leave_tab_title),
    DIALOG_PROMPT_SECONDARY_LEAVE_TAB_TITLE("DIALOG_PROMPT_SECONDARY_LEAVE_TAB_TITLE", R.string.dialog_prompt_secondary_leave_tab_title),
    DIALOG_REFERRAL_FAILURE_TITLE("DIALOG_REFERRAL_FAILURE_TITLE", R.string.dialog_referral_failure_title),
    DIALOG_REFERRAL_SUCCESS_TITLE("DIALOG_REFERRAL_SUCCESS_TITLE", R.string.dialog_referral_success_title),
    DIALOG_REST_ERROR_TITLE("DIALOG_REST_ERROR_TITLE", R.string.dialog_rest_error_title),
    /**
     * Tab payment success has a card set and a GPAY set, each with a body, an OK and a title.
     * Every entry has its own key and resource.
     */
    DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL_BODY("DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL_BODY", R.string.dialog_tab_payment_with_card_successful_body),
    DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL_OK("DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL_OK", R.string.dialog_tab_payment_with_card_successful_ok),
    DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL_TITLE("DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL_TITLE", R.string.dialog_tab_payment_with_card_successful_title),
    DIALOG_TAB_PAYMENT_WITH_GPAY_SUCCESSFUL_BODY("DIALOG_TAB_PAYMENT_WITH_GPAY_SUCCESSFUL_BODY", R.string.dialog_tab_payment_with_gpay_successful_body),
    DIALOG_TAB_PAYMENT_WITH_GPAY_SUCCESSFUL_OK("DIALOG_TAB_PAYMENT_WITH_GPAY_SUCCESSFUL_OK", R.string.dialog_tab_payment_with_gpay_successful_ok),
    DIALOG_TAB_PAYMENT_WITH_GPAY_SUCCESSFUL_TITLE("DIALOG_TAB_PAYMENT_WITH_GPAY_SUCCESSFUL_TITLE", R.string.dialog_tab_payment_with_gpay_successful_title),
    DIALOG_TOP_UP_ERROR_TEXT("DIALOG_TOP_UP_ERROR_TEXT", R.string.dialog_top_up_error_text),
    DIALOG_TOP_UP_ERROR_TITLE("DIALOG_TOP_UP_ERROR_TITLE", R.string.dialog_top_up_error_title),
    /**
     * DIALOG_TOP_UP_SUCCESS_TEXT is keyed DIALOG_TOPUP_SUCCESS_MESSAGE, which joins the TOPUP key
     * stem. The error, success-title and time-out entries around it have TOP_UP keys equal to
     * their names.
     */
    DIALOG_TOP_UP_SUCCESS_TEXT("DIALOG_TOPUP_SUCCESS_MESSAGE", R.string.dialog_top_up_success_text),
    DIALOG_TOP_UP_SUCCESS_TITLE("DIALOG_TOP_UP_SUCCESS_TITLE", R.string.dialog_top_up_success_title),
    DIALOG_TOP_UP_TIME_OUT_TEXT("DIALOG_TOP_UP_TIME_OUT_TEXT", R.string.dialog_top_up_time_out_text),
    DIALOG_TOP_UP_TIME_OUT_TITLE("DIALOG_TOP_UP_TIME_OUT_TITLE", R.string.dialog_top_up_time_out_title),
    /**
     * DIALOG_UNABLE_TO_CHECKIN_TEXT is keyed DIALOG_CHECKIN_OUT_OF_RANGE_MESSAGE, while its title
     * is keyed by its own name.
     */
    DIALOG_UNABLE_TO_CHECKIN_TEXT("DIALOG_CHECKIN_OUT_OF_RANGE_MESSAGE", R.string.dialog_unable_to_checkin_text),
    DIALOG_UNABLE_TO_CHECKIN_TITLE("DIALOG_UNABLE_TO_CHECKIN_TITLE", R.string.dialog_unable_to_checkin_title),
    DIALOG_UNKNOWN_ERROR_TEXT("DIALOG_UNKNOWN_ERROR_TEXT", R.string.dialog_unknown_error_text),
    DIALOG_UPDATE_LAYOUTS_BODY("DIALOG_UPDATE_LAYOUTS_BODY", R.string.dialog_update_layouts_body),
    DIALOG_USER_UPDATE_SUCCESS_TEXT("DIALOG_USER_UPDATE_SUCCESS_TEXT", R.string.dialog_user_update_success_text),
    DIALOG_USER_UPDATE_SUCCESS_TITLE("DIALOG_USER_UPDATE_SUCCESS_TITLE", R.string.dialog_user_update_success_title),
    ERROR_ABSTRACT("ERROR_ABSTRACT", R.string.error_abstract),
    ERROR_CHECKIN_TITLE("ERROR_CHECKIN_TITLE", R.string.error_checkin_title),
    ERROR_CHECKOUT_TITLE("ERROR_CHECKOUT_TITLE", R.string.error_checkout_title),
    ERROR_CREATE_TAB("ERROR_CREATE_TAB", R.string.error_create_tab),
    ERROR_FETCHING_SCREENS_INFO("ERROR_FETCHING_SCREENS_INFO", R.string.error_fetching_screens_info),
    ERROR_FETCHING_USER_INFO("ERROR_FETCHING_USER_INFO", R.string.error_fetching_user_info),
    ERROR_GENERATING_BARCODE("ERROR_GENERATING_BARCODE", R.string.error_generating_barcode),
    ERROR_INVALID_EMAIL("ERROR_INVALID_EMAIL", R.string.error_invalid_email),
    ERROR_INVALID_PHONE("ERROR_INVALID_PHONE", R.string.error_invalid_phone),
    ERROR_INVALID_PHONE_EMAIL("ERROR_INVALID_PHONE_EMAIL", R.string.error_invalid_phone_email),
    ERROR_JOIN_TAB("ERROR_JOIN_TAB", R.string.error_join_tab),
    ERROR_LOADING_FILE("ERROR_LOADING_FILE", R.string.error_loading_file),
    ERROR_LOADING_FILED("ERROR_LOADING_FILED", R.string.error_loading_filed),
    ERROR_LOADING_ORDER("ERROR_LOADING_ORDER", R.string.error_loading_order),
    ERROR_MAPS_NOT_AVAILABLE("ERROR_MAPS_NOT_AVAILABLE", R.string.error_maps_not_available),
    ERROR_NO_LOCATIONS("ERROR_NO_LOCATIONS", R.string.error_no_locations),
    ERROR_NO_LOCATIONS_NEARBY("ERROR_NO_LOCATIONS_NEARBY", R.string.error_no_locations_nearby),
    ERROR_ORDER_OTHER_LOCATION("ERROR_ORDER_OTHER_LOCATION", R.string.error_order_other_location),
    ERROR_RETRY_OPERATION_DIALOG_TITLE("ERROR_RETRY_OPERATION_DIALOG_TITLE", R.string.error_retry_operation_dialog_title),
    ERROR_SELECT_LOCATION("ERROR_SELECT_LOCATION", R.string.error_select_location),
    ERROR_UPDATING_CONTENT("ERROR_UPDATING_CONTENT", R.string.error_updating_content),
    ERROR_URL_NOT_VALID("ERROR_URL_NOT_VALID", R.string.error_url_not_valid),
    ERROR_USER_HAS_TAB("ERROR_USER_HAS_TAB", R.string.error_user_has_tab),
    /**
     * FIRST_NAME and LAST_NAME are keyed HINT_FIRST_NAME and HINT_LAST_NAME. The sign-up form has
     * its own SIGN_UP_FIRST_NAME and SIGN_UP_LAST_NAME, with ONBOARDING_SIGNUP_ keys.
     */
    FIRST_NAME("HINT_FIRST_NAME", R.string.first_name),
    FORGOT_PASSWORD_SCREEN_TITLE("FORGOT_PASSWORD_SCREEN_TITLE", R.string.forgot_password_screen_title),
    FULL_NAME_PLACEHOLDER("FULL_NAME_PLACEHOLDER", R.string.full_name_placeholder),
    GDPR_BODY("GDPR_BODY", R.string.gdpr_body),
    GDPR_CONTINUE_BTN("GDPR_CONTINUE_BTN", R.string.gdpr_continue_btn),
    HINT_PASSWORD("HINT_PASSWORD", R.string.hint_password),
    HISTORY_ITEM_EMAIL_BTN("HISTORY_ITEM_EMAIL_BTN", R.string.history_item_email_btn),
    HISTORY_ITEM_FROM_BALANCE_LABEL("HISTORY_ITEM_FROM_BALANCE_LABEL", R.string.history_item_from_balance_label),
    HISTORY_ITEM_SUBTOTAL_LABEL("HISTORY_ITEM_SUBTOTAL_LABEL", R.string.history_item_subtotal_label),
    HISTORY_ITEM_TIP_LABEL("HISTORY_ITEM_TIP_LABEL", R.string.history_item_tip_label),
    HISTORY_ITEM_TOTAL_LABEL("HISTORY_ITEM_TOTAL_LABEL", R.string.history_item_total_label),
    HISTORY_ITEM_VAT_LABEL("HISTORY_ITEM_VAT_LABEL", R.string.history_item_vat_label),
    HOME_SCREEN_LAYOUT_LOADING_FAILED("HOME_SCREEN_LAYOUT_LOADING_FAILED", R.string.home_screen_layout_loading_failed),
    JOIN_TAB_BODY_1("JOIN_TAB_BODY_1", R.string.join_tab_body_1),
    JOINT_TAB_BODY_2("JOINT_TAB_BODY_2", R.string.joint_tab_body_2),
    LAST_NAME("HINT_LAST_NAME", R.string.last_name),
    LATER("LATER", R.string.later),
    LAYOUT_FETCH_ERROR_PROMPT("LAYOUT_FETCH_ERROR_PROMPT", R.string.layout_fetch_error_prompt),
    /**
     * LOADING_LOCATION and PROGRESS_FETCHING_LOCATION_DETAILS reference the same resource,
     * progress_fetching_location_details, under different keys. Editing that resource changes both
     * entries.
     */
    LOADING_LOCATION("LOADING_LOCATION", R.string.progress_fetching_location_details),
    LOCATION_DETAILS_DIRECTIONS_BTN("LOCATION_DETAILS_DIRECTIONS_BTN", R.string.location_details_directions_btn),
    LOCATION_DETAILS_SHOW_LESS("LOCATION_DETAILS_SHOW_LESS", R.string.location_details_show_less),
    LOCATION_DETAILS_SHOW_MORE("LOCATION_DETAILS_SHOW_MORE", R.string.location_details_show_more),
    LOCATION_SEND_EMAIL("LOCATION_SEND_EMAIL", R.string.location_send_email),
    MARKDOWN_SCREEN_TITLE_HELP("MARKDOWN_SCREEN_TITLE_HELP", R.string.markdown_screen_title_help),
    MARKDOWN_SCREEN_TITLE_OPENING_TIMES("MARKDOWN_SCREEN_TITLE_OPENING_TIMES", R.string.markdown_screen_title_opening_times),
    MARKDOWN_SCREEN_TITLE_PRIVACY("MARKDOWN_SCREEN_TITLE_PRIVACY", R.string.markdown_screen_title_privacy),
    MARKDOWN_SCREEN_TITLE_T_C("MARKDOWN_SCREEN_TITLE_T_C", R.string.markdown_screen_title_t_c),
    /**
     * MENU_ITEM_VARIOUS_PRICE is keyed PREORDER_VARIOUS_PRICE. By key it belongs with the
     * PREORDER_ entries even though it sits in the alphabetical run.
     */
    MENU_ITEM_VARIOUS_PRICE("PREORDER_VARIOUS_PRICE", R.string.menu_item_various_price),
    NO_REWARDS_BUTTON_TEXT("NO_REWARDS_BUTTON_TEXT", R.string.no_rewards_button_text),
    NOTIFICATION_TAB_REMINDER_BODY("NOTIFICATION_TAB_REMINDER_BODY", R.string.notification_tab_reminder_body),
    NOTIFICATION_TAB_REMINDER_TITLE("NOTIFICATION_TAB_REMINDER_TITLE", R.string.notification_tab_reminder_title),
    OFFLINE_CHECKIN_PREFIX("OFFLINE_CHECKIN_PREFIX", R.string.offline_checkin_prefix),
    /**
     * OK, with the key OK, is a third OK-style entry alongside BUTTON_OK and DIALOG_OK, which both
     * use the key DIALOG_OK. All three resources differ.
     */
    OK("OK", R.string.ok),
    /**
     * The weekday entries are declared alphabetically, from Friday to Wednesday, with
     * OPENING_TIMES_SCREEN_TITLE between Thursday and Tuesday. values() and ordinal() follow
     * declaration order, so code that needs Monday to Sunday must order them itself.
     */
    OPENING_FRIDAY("OPENING_FRIDAY", R.string.opening_friday),
    OPENING_MONDAY("OPENING_MONDAY", R.string.opening_monday),
    OPENING_SATURDAY("OPENING_SATURDAY", R.string.opening_saturday),
    OPENING_SUNDAY("OPENING_SUNDAY", R.string.opening_sunday),
    OPENING_THURSDAY("OPENING_THURSDAY", R.string.opening_thursday),
    OPENING_TIMES_SCREEN_TITLE("OPENING_TIMES_SCREEN_TITLE", R.string.opening_times_screen_title),
    OPENING_TUESDAY("OPENING_TUESDAY", R.string.opening_tuesday),
    OPENING_WEDNESDAY("OPENING_WEDNESDAY", R.string.opening_wednesday),
    ORDER_NOT_CONFIRMED("ORDER_NOT_CONFIRMED", R.string.order_not_confirmed),
    ORDER_STATUS_READY("ORDER_STATUS_READY", R.string.order_status_ready),
    ORDER_STATUS_SOON("ORDER_STATUS_SOON", R.string.order_status_soon),
    ORDER_ALLERGEN_MESSAGE("ORDER_ALLERGEN_MESSAGE", R.string.order_allergen_message),
    ORDER_STATUS_TIME_LEFT_PLACEHOLDER("ORDER_STATUS_TIME_LEFT_PLACEHOLDER",R.string.order_status_time_left_placeholder),
    /**
     * The payment item labels share the PAYMENT_ITEM_ key prefix. PAYMENT_ITEM_PAYMENT and
     * PAYMENT_ITEM_PAYMENTS are distinct entries whose key and resource differ only by a final S.
     */
    PAYMENT_ITEM_ADJUSTMENTS("PAYMENT_ITEM_ADJUSTMENTS", R.string.payment_item_adjustments),
    PAYMENT_ITEM_ITEMS_PRICE("PAYMENT_ITEM_ITEMS_PRICE", R.string.payment_item_items_price),
    PAYMENT_ITEM_OTHER("PAYMENT_ITEM_OTHER", R.string.payment_item_other),
    PAYMENT_ITEM_PAYMENT("PAYMENT_ITEM_PAYMENT", R.string.payment_item_payment),
    PAYMENT_ITEM_PAYMENTS("PAYMENT_ITEM_PAYMENTS", R.string.payment_item_payments),
    PAYMENT_ITEM_TIP("PAYMENT_ITEM_TIP", R.string.payment_item_tip),
    PAYMENT_ITEM_REWARDS("PAYMENT_ITEM_REWARDS", R.string.payment_item_rewards),
    PAYMENT_ITEM_VAT_INCLUDED("PAYMENT_ITEM_VAT_INCLUDED", R.string.payment_item_vat_included),
    PAYMENT_ITEM_CHARGES("PAYMENT_ITEM_CHARGES", R.string.payment_item_charges),
    PAYMENT_METHOD_PAYPAL("PAYMENT_METHOD_PAYPAL", R.string.payment_method_paypal),
    /**
     * These are the permission rationale entries. Permanently-denied variants for location,
     * storage and camera come later under PERMISSION_PERMANENTLY_DENIED_ keys.
     */
    PERMISSION_DETAIL_LOCATION("PERMISSION_DETAIL_LOCATION", R.string.permission_detail_location),
    PERMISSION_DETAIL_LOCATION_BODY("PERMISSION_DETAIL_LOCATION_BODY", R.string.permission_detail_location_body),
    PERMISSION_REQUEST_CAMERA_BODY("PERMISSION_REQUEST_CAMERA_BODY", R.string.permission_request_camera_body),
    PERMISSION_REQUEST_CAMERA_TITLE("PERMISSION_REQUEST_CAMERA_TITLE", R.string.permission_request_camera_title),
    PERMISSION_REQUEST_STORAGE_BODY("PERMISSION_REQUEST_STORAGE_BODY", R.string.permission_request_storage_body),
    PERMISSION_REQUEST_STORAGE_TITLE("PERMISSION_REQUEST_STORAGE_TITLE", R.string.permission_request_storage_title),
    PREORDER_CLOSE("PREORDER_CLOSE", R.string.preorder_close),
    /**
     * PREORDER_LOCATION_CLOSED_WARNING_TITLE and PREORDER_LOCATION_CLOSED_ERROR_TITLE share the
     * key LOCATION_OUT_OF_HOURS_TITLE with different resources. The warning text is keyed
     * LOCATION_OUT_OF_HOURS_MESSAGE, while the error text is keyed by its own name.
     */
    PREORDER_LOCATION_CLOSED_WARNING_TEXT("LOCATION_OUT_OF_HOURS_MESSAGE", R.string.preorder_location_closed_warning_text),
    PREORDER_LOCATION_CLOSED_WARNING_TITLE("LOCATION_OUT_OF_HOURS_TITLE", R.string.preorder_location_closed_warning_title),
    PREORDER_LOCATION_CLOSED_ERROR_TITLE("LOCATION_OUT_OF_HOURS_TITLE", R.string.preorder_location_closed_error_title),
    PREORDER_LOCATION_CLOSED_ERROR_TEXT("PREORDER_LOCATION_CLOSED_ERROR_TEXT", R.string.preorder_location_closed_error_text),
    /**
     * The OTT_LOCATION_CLOSED_ERROR_* constants resolve to ott_location_closed_warning_*
     * resources, so the constant names say ERROR while the resource names say warning.
     */
    OTT_LOCATION_CLOSED_ERROR_TITLE("LOCATION_OUT_OF_HOURS_OTT_TITLE", R.string.ott_location_closed_warning_title),
    OTT_LOCATION_CLOSED_ERROR_TEXT("LOCATION_OUT_OF_HOURS_OTT_MESSAGE", R.string.ott_location_closed_warning_text),
    PREORDER_TIME_UNTIL_READY_PLACEHODLER("PREORDER_TIME_UNTIL_READY_PLACEHODLER", R.string.preorder_time_until_ready_placehodler),
    PROFILE_ACTION_AUTH("PROFILE_ACTION_AUTH", R.string.profile_action_auth),
    PROGRESS_ABSTRACT("PROGRESS_ABSTRACT", R.string.progress_abstract),
    PROGRESS_ABSTRACT_TITLE("PROGRESS_ABSTRACT_TITLE", R.string.progress_abstract_title),
    /**
     * In this run of progress texts, each key equals its constant name, so here the key can be
     * read off the name. The enum does not enforce this.
     */
    PROGRESS_ADD_PAYMENT_METHOD("PROGRESS_ADD_PAYMENT_METHOD", R.string.progress_add_payment_method),
    PROGRESS_CHECKING_OUT("PROGRESS_CHECKING_OUT", R.string.progress_checking_out),
    PROGRESS_CLOSING_TAB("PROGRESS_CLOSING_TAB", R.string.progress_closing_tab),
    PROGRESS_FETCHING_DETAILS("PROGRESS_FETCHING_DETAILS", R.string.progress_fetching_details),
    PROGRESS_FETCHING_LOCATION_DETAILS("PROGRESS_FETCHING_LOCATION_DETAILS", R.string.progress_fetching_location_details),
    PROGRESS_FETCHING_ORDER_DETAILS("PROGRESS_FETCHING_ORDER_DETAILS", R.string.progress_fetching_order_details),
    PROGRESS_FETCHING_USER_DETAILS("PROGRESS_FETCHING_USER_DETAILS", R.string.progress_fetching_user_details),
    PROGRESS_GENERATE_RESET_CODE("PROGRESS_GENERATE_RESET_CODE", R.string.progress_generate_reset_code),
    PROGRESS_JOINING_TAB("PROGRESS_JOINING_TAB", R.string.progress_joining_tab),
    PROGRESS_LEAVING_TAB("PROGRESS_LEAVING_TAB", R.string.progress_leaving_tab),
    PROGRESS_LOADING_HISTORY("PROGRESS_LOADING_HISTORY", R.string.progress_loading_history),
    PROGRESS_LOADING_MENU("PROGRESS_LOADING_MENU", R.string.progress_loading_menu),
    PROGRESS_LOGIN("PROGRESS_LOGIN", R.string.progress_login),
    PROGRESS_LOGOUT("PROGRESS_LOGOUT", R.string.progress_logout),
    PROGRESS_OPENING_NEW_TAB("PROGRESS_OPENING_NEW_TAB", R.string.progress_opening_new_tab),
    PROGRESS_ORDER_TOTALS("PROGRESS_ORDER_TOTALS", R.string.progress_order_totals),
    PROGRESS_PLACE_ORDER("PROGRESS_PLACE_ORDER", R.string.progress_place_order),
    PROGRESS_PROCESSING_PAYMENT("PROGRESS_PROCESSING_PAYMENT", R.string.progress_processing_payment),
    PROGRESS_REDEEM_VOUCHER("PROGRESS_REDEEM_VOUCHER", R.string.progress_redeem_voucher),
    PROGRESS_REMOVE_PAYMENT_METHOD("PROGRESS_REMOVE_PAYMENT_METHOD", R.string.progress_remove_payment_method),
    PROGRESS_SEARCHING_FOR_LOCATIONS("PROGRESS_SEARCHING_FOR_LOCATIONS", R.string.progress_searching_for_locations),
    PROGRESS_SEND_ACTIVATION_CODE("PROGRESS_SEND_ACTIVATION_CODE", R.string.progress_send_activation_code),
    PROGRESS_UPDATE_DEFAULT_TIP("PROGRESS_UPDATE_DEFAULT_TIP", R.string.progress_update_default_tip),
    PROGRESS_UPDATE_PASSWORD("PROGRESS_UPDATE_PASSWORD", R.string.progress_update_password),
    PROGRESS_UPDATE_PROFILE("PROGRESS_UPDATE_PROFILE", R.string.progress_update_profile),
    PROGRESS_UPLOADING_AVATAR("PROGRESS_UPLOADING_AVATAR", R.string.progress_uploading_avatar),
    PROGRESS_VERIFY_CARD_DETAILS("PROGRESS_VERIFY_CARD_DETAILS", R.string.progress_verify_card_details),
    REDEEM_REWARD_LABEL("REDEEM_REWARD_LABEL", R.string.redeem_reward_label),
    REFER_A_FRIEND_SCREEN_TITLE("REFER_A_FRIEND_SCREEN_TITLE", R.string.refer_a_friend_screen_title),
    REFERRAL_GENERATING_CODE("REFERRAL_GENERATING_CODE", R.string.referral_generating_code),
    REFERRAL_SHARE_USING("REFERRAL_SHARE_USING", R.string.referral_share_using),
    REGISTER_CARD_EXPLANATION("REGISTER_CARD_EXPLANATION", R.string.register_card_explanation),
    REGISTER_STRIPE_CARD_SCREEN_TITLE("REGISTER_STRIPE_CARD_SCREEN_TITLE", R.string.register_stripe_card_screen_title),
    REMOVE_PAYMENT_METHOD("REMOVE_PAYMENT_METHOD", R.string.remove_payment_method),
    RETRY("RETRY", R.string.retry),
    /**
     * SCAN_PAYMENT_CARD resolves to register_card_scan, which ties it by resource name to the
     * REGISTER_ card entries above.
     */
    SCAN_PAYMENT_CARD("SCAN_PAYMENT_CARD", R.string.register_card_scan),
    SEND_EMAIL_CHOOSER("SEND_EMAIL_CHOOSER", R.string.send_email_chooser),
    SET_DEFAULT_TIP_BTN("SET_DEFAULT_TIP_BTN", R.string.set_default_tip_btn),
    SKIP("SKIP", R.string.skip),
    SPLIT_TAB_SCREEN_TITLE("SPLIT_TAB_SCREEN_TITLE", R.string.split_tab_screen_title),
    /**
     * The OTT start entries use OTT_ keys: START_OTT_TITLE becomes OTT_START_TITLE, the
     * table-number hint becomes OTT_NUMBER and the confirm button becomes OTT_SUBMIT_TITLE. The
     * resource of START_OTT_TITLE is start_order_title.
     */
    START_OTT_TITLE("OTT_START_TITLE", R.string.start_order_title),
    START_OTT_MANUAL_LOCATION_RATIONALE("OTT_START_MANUAL_LOCATION_RATIONALE", R.string.start_ott_manual_location_rationale),
    START_OTT_MANUAL_LOCATION_RATIONALE_BTN("OTT_START_MANUAL_LOCATION_RATIONALE_BTN", R.string.start_ott_manual_location_rationale_btn),
    START_OTT_MANUAL_NO_LOCATIONS("OTT_START_MANUAL_NO_LOCATIONS", R.string.start_ott_manual_no_locations),
    START_OTT_MANUAL_TABLE_NUMBER_HINT("OTT_NUMBER", R.string.start_ott_manual_table_number_hint),
    START_OTT_CONFIRM_BTN("OTT_SUBMIT_TITLE", R.string.start_ott_confirm_btn),
    TAB_CHECKOUT_BUTTON_TITLE("TAB_CHECKOUT_BUTTON_TITLE", R.string.tab_checkout_button_title),
    /**
     * The time-ago texts are plain entries. The enum does no date arithmetic and does not choose
     * among them.
     */
    TIME_AGO_PLACEHOLDER("TIME_AGO_PLACEHOLDER", R.string.time_ago_placeholder),
    TIME_JUST_NOW("TIME_JUST_NOW", R.string.time_just_now),
    /**
     * There are four month-suffix entries, each with its own key and resource. The enum stores
     * only the pairs; choosing which suffix applies happens wherever they are read.
     */
    TIME_MONTH_SUFFIX_DIV_1_N_11("TIME_MONTH_SUFFIX_DIV_1_N_11", R.string.time_month_suffix_div_1_n_11),
    TIME_MOTH_SUFFIX_DIV_2_N_12("TIME_MOTH_SUFFIX_DIV_2_N_12", R.string.time_moth_suffix_div_2_n_12),
    TIME_MOTH_SUFFIX_DIV_3_N_13("TIME_MOTH_SUFFIX_DIV_3_N_13", R.string.time_moth_suffix_div_3_n_13),
    TIME_MOTH_SUFFIX_OTHER("TIME_MOTH_SUFFIX_OTHER", R.string.time_moth_suffix_other),
    TIME_AM("TIME_AM", R.string.time_am),
    TIME_PM("TIME_PM", R.string.time_pm),
    TIP_PLACEHOLDER("TIP_PLACEHOLDER", R.string.tip_placeholder),
    TOP_UP_BTN("TOP_UP_BTN", R.string.top_up_btn),
    TOP_UP_EXPLANATION("TOP_UP_EXPLANATION", R.string.top_up_explanation),
    TOPUP_DETAILS("TOPUP_DETAILS", R.string.topup_details),
    TRY_AGAIN("TRY_AGAIN", R.string.try_again),
    UPDATE("UPDATE", R.string.update),
    VIEW_ORDER_DIRECTIONS_BTN("VIEW_ORDER_DIRECTIONS_BTN", R.string.view_order_directions_btn),
    VIEW_ORDER_NEW_ORDER_BTN("VIEW_ORDER_NEW_ORDER_BTN", R.string.view_order_new_order_btn),
    VIEW_ORDER_TAKE_ORDER_LABEL("VIEW_ORDER_TAKE_ORDER_LABEL", R.string.view_order_take_order_label),
    VOUCHER_CODE_HINT("VOUCHER_CODE_HINT", R.string.voucher_code_hint),
    COLLAPSE_INFO_BUTTON("COLLAPSE_INFO_BUTTON", R.string.collapse_info_button),
    DIALOG_REMOVE_CARD_TITLE("DIALOG_REMOVE_CARD_TITLE", R.string.dialog_remove_card_title),

    DIALOG_REMOVE_CARD_OK("DIALOG_REMOVE_CARD_OK", R.string.dialog_remove_card_ok),

    DIALOG_REMOVE_CARD_CANCEL("DIALOG_REMOVE_CARD_CANCEL", R.string.dialog_remove_card_cancel),
    ACTIVE_ORDER_PREORDER_TIMESLOT("ACTIVE_ORDER_PREORDER_TIMESLOT", R.string.active_order_preorder_timeslot),

    /**
     * The permanently-denied texts are a title and body for each of location, storage and camera,
     * plus one button entry, PERMISSION_PERMANENTLY_DENIED_BTN.
     */
    PERMISSION_PERMANENTLY_DENIED_LOCATION_TITLE("PERMISSION_PERMANENTLY_DENIED_LOCATION_TITLE", R.string.permission_permanently_denied_location_title),
    PERMISSION_PERMANENTLY_DENIED_LOCATION_BODY("PERMISSION_PERMANENTLY_DENIED_LOCATION_BODY", R.string.permission_permanently_denied_location_body),
    PERMISSION_PERMANENTLY_DENIED_STORAGE_TITLE("PERMISSION_PERMANENTLY_DENIED_STORAGE_TITLE", R.string.permission_permanently_denied_storage_title),
    PERMISSION_PERMANENTLY_DENIED_STORAGE_BODY("PERMISSION_PERMANENTLY_DENIED_STORAGE_BODY", R.string.permission_permanently_denied_storage_body),
    PERMISSION_PERMANENTLY_DENIED_CAMERA_TITLE("PERMISSION_PERMANENTLY_DENIED_CAMERA_TITLE", R.string.permission_permanently_denied_camera_title),
    PERMISSION_PERMANENTLY_DENIED_CAMERA_BODY("PERMISSION_PERMANENTLY_DENIED_CAMERA_BODY", R.string.permission_permanently_denied_camera_body),
    PERMISSION_PERMANENTLY_DENIED_BTN("PERMISSION_PERMANENTLY_DENIED_BTN", R.string.permission_permanently_denied_btn),
    /**
     * CTA_PAY_AT_TABLE_ACTIVE is keyed CTA_PAT_ACTIVE. The OTT pair is keyed OTT_IN_PROGRESS_TITLE
     * and OTT_IN_PROGRESS_SUBTITLE rather than with CTA_ keys.
     */
    CTA_PREORDER_ACTIVE("CTA_PREORDER_ACTIVE", R.string.cta_active_preorder),

    CTA_ORDER_AHEAD_ACTIVE("CTA_ORDER_AHEAD_ACTIVE", R.string.cta_active_order_ahead),

    CTA_PAY_AT_TABLE_ACTIVE("CTA_PAT_ACTIVE", R.string.cta_pay_at_table_active),

    CTA_OTT_ACTIVE("OTT_IN_PROGRESS_TITLE", R.string.cta_ott_active_title),
    CTA_OTT_ACTIVE_SUBTITLE("OTT_IN_PROGRESS_SUBTITLE", R.string.cta_ott_active_subtitle),

    ERROR_PAY_BY_BANK_NO_RECEIPT_ID_ERROR("ERROR_PAY_BY_BANK_NO_RECEIPT_ID_ERROR", R.string.error_pay_by_bank_no_receipt_id_error),
    ERROR_PAY_BY_BANK_ERROR("ERROR_PAY_BY_BANK_ERROR", R.string.error_pay_by_bank_error),

    /**
     * The START_PAT_ constants use PAT_START_ keys. PAT_START_MANUAL_CHECK_NUMBER_HINT is the one
     * constant here named in the key's word order, and its resource is
     * start_pat_manual_check_number_hint.
     */
    START_PAT_TITLE("PAT_START_TITLE", R.string.start_pat_title),
    START_PAT_MANUAL_TITLE("PAT_START_MANUAL_TITLE", R.string.start_pat_manual_title),
    START_PAT_MANUAL_TABLE_NUMBER_HINT("PAT_START_MANUAL_TABLE_NUMBER_HINT", R.string.start_pat_manual_table_number_hint),
    PAT_START_MANUAL_CHECK_NUMBER_HINT("PAT_START_MANUAL_CHECK_NUMBER_HINT", R.string.start_pat_manual_check_number_hint),
    START_PAT_MANUAL_NO_LOCATIONS("PAT_START_MANUAL_NO_LOCATIONS", R.string.start_pat_manual_no_locations),
    START_PAT_CONFIRM_BTN("PAT_SUBMIT_TITLE", R.string.start_pat_confirm_btn),
    ACTION_AT_LOCATION("ACTION_AT_LOCATION", R.string.action_at_location),
    ACTION_FILTER("ACTION_FILTER", R.string.action_filter),

    /**
     * The soft add-card prompt has a title, a text and three buttons (ADD, DISMISS and LATER), all
     * keyed by their own names.
     */
    DIALOG_ADD_CARD_SOFT_TITLE("DIALOG_ADD_CARD_SOFT_TITLE", R.string.dialog_add_card_soft_title),
    DIALOG_ADD_CARD_SOFT_TEXT("DIALOG_ADD_CARD_SOFT_TEXT", R.string.dialog_add_card_soft_text),

    BUTTON_ADD_CARD_SOFT_ADD("BUTTON_ADD_CARD_SOFT_ADD", R.string.button_add_card_soft_add),

    BUTTON_ADD_CARD_SOFT_DISMISS("BUTTON_ADD_CARD_SOFT_DISMISS", R.string.button_add_card_soft_dismiss),

    BUTTON_ADD_CARD_SOFT_LATER("BUTTON_ADD_CARD_SOFT_LATER", R.string.button_add_card_soft_later),

    DIALOG_ADD_CREDENTIAL_SUCCESS_BODY("DIALOG_ADD_CREDENTIAL_SUCCESS_BODY", R.string.dialog_add_credential_success_body),
    DIALOG_ADD_CREDENTIAL_SUCCESS_TITLE("DIALOG_ADD_CREDENTIAL_SUCCESS_TITLE", R.string.dialog_add_credential_success_title),
    DIALOG_LOCATIONS_CHECKIN_TEXT("DIALOG_CHECKIN_MESSAGE_NO_NFC", R.string.dialog_locations_checkin_text),
    /**
     * For the OTT age confirmation, the constants say CONFIRM_START_OTT while the keys use
     * OTT_AGE_: OK maps to OTT_AGE_CONFIRM and CANCEL to OTT_AGE_CANCEL. The DIALOG_CONFIRM_OTT_
     * group near the top uses DIALOG_OTT_ keys instead.
     */
    DIALOG_CONFIRM_START_OTT_TITLE("OTT_AGE_MESSAGE_TITLE", R.string.dialog_confirm_start_ott_title),
    DIALOG_CONFIRM_START_OTT_BODY("OTT_AGE_MESSAGE", R.string.dialog_confirm_start_ott_body),
    DIALOG_CONFIRM_START_OTT_OK("OTT_AGE_CONFIRM", R.string.dialog_confirm_start_ott_ok),
    DIALOG_CONFIRM_START_OTT_CANCEL("OTT_AGE_CANCEL", R.string.dialog_confirm_start_ott_cancel),
    LABEL_TABLE_NUMBER_PLACEHOLDER("LABEL_TABLE_NUMBER_PLACEHOLDER", R.string.label_table_number_placeholder),
    OTT_SCREEN_TITLE("OTT_TITLE", R.string.ott_screen_title),
    /**
     * The allergen filter entries use PREORDER_ALLERGEN_ keys. ORDER_ALLERGEN_MESSAGE and
     * PRODUCT_DETAILS_ALLERGENS_LABEL elsewhere are separate allergen texts with their own keys.
     */
    MENU_FILTER_GROUP_TITLE_ALLERGENS("PREORDER_ALLERGEN_LABEL", R.string.menu_filter_group_title_allergens),
    MENU_FILTER_GROUP_DESCRIPTION_ALLERGENS("PREORDER_ALLERGEN_EXPLANATORY", R.string.menu_filter_group_description_allergens),

    MENU_ITEM_RECENT_ORDERS_SUBTITLE("MENU_ITEM_RECENT_ORDERS_SUBTITLE", R.string.menu_item_recent_orders_subtitle),
    PREORDER_RECENT_ORDER_SCREEN_TITLE("PREORDER_RECENT_ORDER_SCREEN_TITLE", R.string.preorder_recent_order_screen_title),

    /**
     * The CHECKOUT_TOTALS_ labels for charges, discount, payments, balance and total have
     * BILL_CHECKOUT_PAYMENT_INFO_ counterparts further down. The two sets share no key or
     * resource, so text changed in one set does not reach the other.
     */
    CHECKOUT_TOTALS_SCREEN_TITLE("CHECKOUT_TOTALS_SCREEN_TITLE", R.string.checkout_totals_screen_title),
    CHECKOUT_TOTALS_SCREEN_SUBTITLE("CHECKOUT_TOTALS_SCREEN_SUBTITLE", R.string.checkout_totals_screen_subtitle),

    CHECKOUT_TOTALS_ITEMS_TAB("CHECKOUT_TOTALS_ITEMS_TAB", R.string.checkout_totals_items_tab),
    CHECKOUT_TOTALS_ITEMS_ORDER("CHECKOUT_TOTALS_ITEMS_ORDER", R.string.checkout_totals_items_order),
    CHECKOUT_TOTALS_DISCOUNT("CHECKOUT_TOTALS_DISCOUNT", R.string.checkout_totals_discount),
    CHECKOUT_TOTALS_CHARGES("CHECKOUT_TOTALS_CHARGES", R.string.checkout_totals_charges),
    CHECKOUT_TOTALS_PAYMENTS("CHECKOUT_TOTALS_PAYMENTS", R.string.checkout_totals_payments),
    CHECKOUT_TOTALS_TAX("CHECKOUT_TOTALS_TAX", R.string.checkout_totals_tax),

    CHECKOUT_TOTALS_TOTAL("CHECKOUT_TOTALS_TOTAL", R.string.checkout_totals_total),
    CHECKOUT_TOTALS_BALANCE("CHECKOUT_TOTALS_BALANCE", R.string.checkout_totals_balance),
    CHECKOUT_TOTALS_CONFIRM_BTN("CHECKOUT_TOTALS_CONFIRM_BTN", R.string.checkout_totals_confirm_btn),

    /**
     * The tip-picker constants use CHECKOUT_TIP_PICKER_ keys, but their resources are named
     * tip_picker_ and select_tip_, dropping the CHECKOUT_ part.
     */
    CHECKOUT_TIP_PICKER_ORDER_TOTALS("CHECKOUT_TIP_PICKER_ORDER_TOTALS", R.string.tip_picker_order_totals),
    CHECKOUT_TIP_PICKER_CHOOSE_PRE_DEFINED("CHECKOUT_TIP_PICKER_CHOOSE_PRE_DEFINED", R.string.tip_picker_choose_pre_defined),
    CHECKOUT_TIP_PICKER_CHOOSE_CUSTOM("CHECKOUT_TIP_PICKER_CHOOSE_CUSTOM", R.string.tip_picker_choose_custom),
    CHECKOUT_TIP_PICKER_CHOOSE_CUSTOM_ONLY("CHECKOUT_TIP_PICKER_CHOOSE_CUSTOM_ONLY", R.string.tip_picker_choose_custom_only),
    CHECKOUT_TIP_PICKER_PAY_BTN("CHECKOUT_TIP_PICKER_PAY_BTN", R.string.select_tip_pay_btn),
    CHECKOUT_TIP_PICKER_CONFIRM_BTN("CHECKOUT_TIP_PICKER_CONFIRM_BTN", R.string.select_tip_confirm_btn),

    /**
     * The payment-options constants use CHECKOUT_PAYMENT_OPTIONS_SCREEN_ keys, while their
     * resources are named tab_payment_options_screen_*. The resource names mention tabs where the
     * keys mention checkout.
     */
    CHECKOUT_PAYMENT_OPTIONS_SCREEN_TITLE("CHECKOUT_PAYMENT_OPTIONS_SCREEN_TITLE", R.string.tab_payment_options_screen_title),
    CHECKOUT_PAYMENT_OPTIONS_SCREEN_SUBTITLE("CHECKOUT_PAYMENT_OPTIONS_SCREEN_SUBTITLE", R.string.tab_payment_options_screen_subtitle),
    CHECKOUT_PAYMENT_OPTIONS_SCREEN_ADD_METHOD("CHECKOUT_PAYMENT_OPTIONS_SCREEN_ADD_METHOD", R.string.tab_payment_options_screen_add),
    CHECKOUT_PAYMENT_OPTIONS_SCREEN_PAY_BTN("CHECKOUT_PAYMENT_OPTIONS_SCREEN_PAY_BTN", R.string.tab_payment_options_screen_pay),
    CHECKOUT_PAYMENT_OPTIONS_SCREEN_FREE_OPTION("CHECKOUT_PAYMENT_OPTIONS_SCREEN_FREE_OPTION", R.string.tab_payment_options_screen_free_option),
    CHECKOUT_PAYMENT_OPTIONS_SCREEN_CONFIRM_FREE_BTN("CHECKOUT_PAYMENT_OPTIONS_SCREEN_CONFIRM_FREE_BTN", R.string.tab_payment_options_screen_confirm_free),

    /**
     * In the two-step add-credential flow, each step has title, description, hint and button
     * entries keyed by their names. The two resend entries follow.
     */
    ADD_CREDENTIAL_STEP_1_TITLE("ADD_CREDENTIAL_STEP_1_TITLE", R.string.add_credential_step_1_title),
    ADD_CREDENTIAL_STEP_1_DESCRIPTION("ADD_CREDENTIAL_STEP_1_DESCRIPTION", R.string.add_credential_step_1_description),
    ADD_CREDENTIAL_STEP_1_BTN("ADD_CREDENTIAL_STEP_1_BTN", R.string.add_credential_step_1_btn),
    ADD_CREDENTIAL_STEP_1_HINT("ADD_CREDENTIAL_STEP_1_HINT", R.string.add_credential_step_1_hint),

    ADD_CREDENTIAL_STEP_2_TITLE("ADD_CREDENTIAL_STEP_2_TITLE", R.string.add_credential_step_2_title),
    ADD_CREDENTIAL_STEP_2_DESCRIPTION("ADD_CREDENTIAL_STEP_2_DESCRIPTION", R.string.add_credential_step_2_description),

    ADD_CREDENTIAL_STEP_2_HINT("ADD_CREDENTIAL_STEP_2_HINT", R.string.add_credential_step_2_hint),
    ADD_CREDENTIAL_STEP_2_BTN("ADD_CREDENTIAL_STEP_2_BTN", R.string.add_credential_step_2_btn),

    ADD_CREDENTIAL_RESEND("ADD_CREDENTIAL_RESEND", R.string.add_credential_resend),
    ADD_CREDENTIAL_RESEND_TIMEOUT("ADD_CREDENTIAL_RESEND_TIMEOUT", R.string.add_credential_resend_timeout),
    /**
     * With these entries, three constants carry DIALOG_TAB_TITLE and two carry
     * DIALOG_TAB_PART_PAY_MESSAGE. A lookup by key returns at most one from each group, so code
     * that must pick the primary or secondary text has to hold the constant, not the key.
     */
    DIALOG_PAY_TAB_PARTIAL_SECONDARY_TITLE("DIALOG_TAB_TITLE", R.string.dialog_pay_tab_partial_secondary_title),
    DIALOG_PAY_TAB_PARTIAL_PRIMARY_TITLE("DIALOG_TAB_TITLE", R.string.dialog_pay_tab_partial_primary_title),
    DIALOG_PAY_TAB_PARTIAL_SECONDARY_BODY("DIALOG_TAB_PART_PAY_MESSAGE", R.string.dialog_pay_tab_partial_secondary_body),
    ACTION_DETAILS_USER_JOINED_ORDER_CURRENT("ACTION_DETAILS_USER_JOINED_ORDER_CURRENT", R.string.action_user_joined_order_current),
    ACTION_DETAILS_USER_JOINED_ORDER("ACTION_DETAILS_USER_JOINED_ORDER", R.string.action_user_joined_order),

    ERROR_TOO_FEW_MODIFIER_OPTIONS("ERROR_TOO_FEW_MODIFIER_OPTIONS", R.string.error_too_few_modifier_options),

    ERROR_TOO_MANY_MODIFIER_OPTIONS("ERROR_TOO_MANY_MODIFIER_OPTIONS", R.string.error_too_many_modifier_options),

    DIALOG_SIMPLE_PRODUCT_OC2_TITLE("DIALOG_SIMPLE_PRODUCT_OC2_TITLE", R.string.dialog_simple_product_oc2_title),

    /**
     * PROGRESS_FETCHING_SOMETHING is keyed GENERAL_LOAD. It is the only PROGRESS_ constant whose
     * key differs from its name.
     */
    PROGRESS_FETCHING_SOMETHING("GENERAL_LOAD", R.string.progress_fetching_something),

    /**
     * The ordering-disabled constants end in _TITLE and _BODY, their keys in _TITLE and _MESSAGE,
     * and their resources carry an error_ prefix.
     */
    DIALOG_ORDERING_DISABLED_TITLE("DIALOG_ORDERING_DISABLED_TITLE", R.string.error_ordering_disabled_title),
    DIALOG_ORDERING_DISABLED_BODY("DIALOG_ORDERING_DISABLED_MESSAGE", R.string.error_ordering_disabled_body),

    SPLIT_TAB_SHOW_ALL("SPLIT_TAB_SHOW_ALL", R.string.split_tab_show_all),
    SPLIT_TAB_SHOW_UNPAID("SPLIT_TAB_SHOW_UNPAID", R.string.split_tab_show_unpaid),

    ERROR_FETCHING_LOCATION_INFO("ERROR_FETCHING_LOCATION_INFO", R.string.error_fetching_location_info),
    ERROR_CLAIM_CLASH("ERROR_CLAIM_CLASH", R.string.error_claim_clash),
    TOOLTIP_CLAIM_ALL("TOOLTIP_CLAIM_ALL", R.string.tooltip_claim_all),
    TOOLTIP_UN_CLAIM_ALL("TOOLTIP_UN_CLAIM_ALL", R.string.tooltip_un_claim_all),

    /**
     * There are two OTT location errors, one of them naming NFC, each with its own key.
     * ERROR_LOCATION_DISABLED near the top is unrelated to them by key.
     */
    ERROR_LOCATION_OTT_NFC_DISABLED("ERROR_LOCATION_OTT_NFC_DISABLED", R.string.error_location_ott_nfc_disabled),

    ERROR_LOCATION_OTT_DISABLED("ERROR_LOCATION_OTT_DISABLED", R.string.error_location_ott_disabled),

    /**
     * The resend-receipt dialog mixes key families. The title uses ACCOUNT_EMAIL_RECEIPT, and the
     * body, OK and success texts use ACTIONS_RESEND_RECEIPT_ keys. The invalid-email, cancel and
     * progress entries are keyed by their names, and the success button uses DIALOG_OK.
     */
    DIALOG_RESEND_RECEIPT_TITLE("ACCOUNT_EMAIL_RECEIPT", R.string.dialog_resend_receipt_title),
    DIALOG_RESEND_RECEIPT_BODY("ACTIONS_RESEND_RECEIPT_DESCRIPTION", R.string.dialog_resend_receipt_body),
    DIALOG_RESEND_RECEIPT_INVALID_EMAIL("DIALOG_RESEND_RECEIPT_INVALID_EMAIL", R.string.dialog_resend_receipt_invalid_email),
    DIALOG_RESEND_RECEIPT_OK("ACTIONS_RESEND_RECEIPT_BUTTON", R.string.dialog_resend_receipt_ok),
    DIALOG_RESEND_RECEIPT_CANCEL("DIALOG_RESEND_RECEIPT_CANCEL", R.string.dialog_resend_receipt_cancel),
    PROGRESS_RESENDING_RECEIPT("PROGRESS_RESENDING_RECEIPT", R.string.progress_resending_receipt),
    DIALOG_RESEND_RECEIPT_SUCCESS_TITLE("ACTIONS_RESEND_RECEIPT_SUCCESS_TITLE", R.string.dialog_resend_receipt_success_title),
    DIALOG_RESEND_RECEIPT_SUCCESS_BODY("ACTIONS_RESEND_RECEIPT_SUCCESS", R.string.dialog_resend_receipt_success_body),
    DIALOG_RESEND_RECEIPT_SUCCESS_OK("DIALOG_OK", R.string.dialog_resend_receipt_success_ok),

    VIEW_ORDER_OTT_LABEL("VIEW_ORDER_OTT_LABEL", R.string.view_order_ott_label),

    /**
     * DIALOG_NO_SERVER_CONNECTION_TEXT is a separate entry from DIALOG_NO_NETWORK_TEXT, declared
     * earlier; both have keys equal to their names.
     */
    DIALOG_NO_SERVER_CONNECTION_TEXT("DIALOG_NO_SERVER_CONNECTION_TEXT", R.string.dialog_no_server_connection_text),

    PHYSICAL_STAMP_DIALOG_ERROR("REWARD_PHYSICAL_STAMP_ERROR", R.string.physical_stamp_dialog_error),

    ERROR_VALIDATE_APP_VERSION("ERROR_VALIDATE_APP_VERSION", R.string.error_validate_app_version),

    CTA_SIMPLE_LAYOUT_PRE_ORDER("CTA_SIMPLE_LAYOUT_PRE_ORDER", R.string.simple_layout_pre_order_cta),

    PROGRESS_CREATE_EXTERNAL_LOYALTY_ACC("PROGRESS_CREATE_EXTERNAL_LOYALTY_ACC", R.string.progress_create_external_loyalty_acc),

    ERROR_RESEND_ACTIVATION("ERROR_RESEND_ACTIVATION", R.string.error_resend_activation),
    /**
     * The menu-empty and search placeholders drop the PREORDER_ prefix in their keys:
     * PREORDER_MENU_EMPTY_PLACEHOLDER is keyed MENU_EMPTY. The _BC_FILTERS and _W_FILTERS variants
     * map to MENU_EMPTY_BC_FILTERS and MENU_SEARCH_NO_RESULTS_W_FILTERS.
     */
    PREORDER_MENU_EMPTY_PLACEHOLDER("MENU_EMPTY", R.string.preorder_menu_empty_placeholder),

    PREORDER_MENU_EMPTY_PLACEHOLDER_BC_FILTERS("MENU_EMPTY_BC_FILTERS", R.string.preorder_menu_empty_placeholder_bc_filters),

    PREORDER_MENU_SEARCH_INPUT_HINT("MENU_SEARCH_INPUT_HINT", R.string.preorder_menu_search_input_hint),
    PREORDER_MENU_SEARCH_NO_RESULTS_PLACEHOLDER("MENU_SEARCH_NO_RESULTS", R.string.preorder_menu_search_no_results_placeholder),

    PREORDER_MENU_SEARCH_NO_RESULTS_W_FILTERS_PLACEHOLDER("MENU_SEARCH_NO_RESULTS_W_FILTERS", R.string.preorder_menu_search_no_results_w_filters_placeholder),

    PRODUCT_DETAILS_ALLERGENS_LABEL("PRODUCT_DETAILS_ALLERGENS_LABEL", R.string.product_details_allergens_label),
    PRODUCT_DETAILS_TAGS_LABEL("PRODUCT_DETAILS_TAGS_LABEL", R.string.product_details_tags_label),

    ERROR_LOADING_MENU("ERROR_LOADING_MENU", R.string.error_loading_menu),

    /**
     * These are the basket notes label and save button. BILL_CHECKOUT_ORDER_NOTES, declared later,
     * is a separate notes label with its own key.
     */
    BASKET_ORDER_NOTES("BASKET_ORDER_NOTES", R.string.basket_order_notes),
    BASKET_ORDER_NOTES_SAVE("BASKET_ORDER_NOTES_SAVE", R.string.basket_order_note_save),

    /**
     * The basket-invalidated dialog is keyed as a timeslot change, DIALOG_TIMESLOT_CHANGED_TITLE
     * and _MESSAGE, and uses DIALOG_OK again for its button.
     */
    DIALOG_PREORDER_BASKET_INVALIDATED_TITLE("DIALOG_TIMESLOT_CHANGED_TITLE", R.string.dialog_preorder_basket_invalidated_title),
    DIALOG_PREORDER_BASKET_INVALIDATED_BODY("DIALOG_TIMESLOT_CHANGED_MESSAGE", R.string.dialog_preorder_basket_invalidated_body),
    DIALOG_PREORDER_BASKET_INVALIDATED_BTN("DIALOG_OK", R.string.dialog_preorder_basket_invalidated_btn),

    ERROR_GOOGLE_PAYMENT_IN_PROGRESS("ERROR_GOOGLE_PAYMENT_IN_PROGRESS", R.string.error_google_payment_in_progress),

    ERROR_GOOGLE_PAYMENT_ERROR("ERROR_GOOGLE_PAYMENT_ERROR", R.string.error_google_payment_error),

    /**
     * There is one payment-type label per type, including an OTHER entry. The enum only names them
     * and does not map any outside payment-type value to them.
     */
    PAYMENT_TYPE_CARD_IN_APP("PAYMENT_TYPE_CARD_IN_APP", R.string.payment_type_card_in_app),
    PAYMENT_TYPE_CASH_AT_POS("PAYMENT_TYPE_CASH_AT_POS", R.string.payment_type_cash_at_pos),
    PAYMENT_TYPE_GOOGLE_PAY("PAYMENT_TYPE_GOOGLE_PAY", R.string.payment_type_google_pay),
    PAYMENT_TYPE_APPLE_PAY("PAYMENT_TYPE_APPLE_PAY", R.string.payment_type_apple_pay),
    PAYMENT_TYPE_GIFT_CARD("PAYMENT_TYPE_GIFT_CARD", R.string.payment_type_gift_card),
    PAYMENT_TYPE_OTHER("PAYMENT_TYPE_OTHER", R.string.payment_type_other),

    PREORDER_TIMESLOT_ASAP("PREORDER_TIMESLOT_ASAP", R.string.preorder_timeslot_asap),
    PREORDER_TIMESLOT_TODAY("PREORDER_TIMESLOT_TODAY", R.string.preorder_timeslot_today),
    PREORDER_TIMESLOT_UNAVAILABLE("PREORDER_TIMESLOT_UNAVAILABLE", R.string.preorder_tiemslot_unavailable),

    DIALOG_TIME_SLOT_PICKER_TITLE("DIALOG_TIME_SLOT_PICKER_TITLE", R.string.dialog_time_slot_picker_title),
    DIALOG_TIME_SLOT_PICKER_PICK_BTN("DIALOG_TIME_SLOT_PICKER_PICK_BTN", R.string.dialog_time_slot_picker_pick_btn),

    PREORDER_TIMESLOT_PICKER_NO_CURRENT("PREORDER_TIMESLOT_PICKER_NO_CURRENT", R.string.preorder_timeslot_picker_no_current),

    ERROR_NO_TIME_SLOTS_AVAILABLE("ERROR_NO_TIME_SLOTS_AVAILABLE", R.string.error_no_time_slots_available),

    /**
     * The time-slot-not-available body is keyed DIALOG_PREORDER_TIMESLOT_NOT_AVAILABLE, with
     * TIMESLOT as one word, while its two buttons have TIME_SLOT keys equal to their names.
     */
    DIALOG_PREORDER_TIME_SLOT_NOT_AVAILABLE_BODY("DIALOG_PREORDER_TIMESLOT_NOT_AVAILABLE", R.string.dialog_preorder_time_slot_not_available_body),
    DIALOG_PREORDER_TIME_SLOT_NOT_AVAILABLE_CONFIRM_BTN("DIALOG_PREORDER_TIME_SLOT_NOT_AVAILABLE_CONFIRM_BTN", R.string.dialog_preorder_time_slot_not_available_confirm_btn),
    DIALOG_PREORDER_TIME_SLOT_NOT_AVAILABLE_CANCEL_BTN("DIALOG_PREORDER_TIME_SLOT_NOT_AVAILABLE_CANCEL_BTN", R.string.dialog_preorder_time_slot_not_available_cancel_btn),

    PROGRESS_LOADING_TIMESLOTS("PROGRESS_LOADING_TIMESLOTS", R.string.progress_loading_timeslots),

    ERROR_LOCATION_NOT_ACCEPTING_ORDERS("ERROR_LOCATION_NOT_ACCEPTING_ORDERS", R.string.error_location_not_accepting_orders),

    /**
     * CTA_CHECKOUT is keyed CHECKOUT_TITLE, so a _TITLE key backs a call-to-action constant.
     */
    CTA_CHECKOUT("CHECKOUT_TITLE", R.string.cta_checkout),

    PRODUCT_DETAILS_QUANTITY_MODIFIER_LABEL("PRODUCT_DETAILS_QUANTITY_MODIFIER_LABEL", R.string.product_details_quantity_modifier_label),
    /**
     * PREORDER_MODIFY_ITEM_BUTTON_TITLE resolves to product_details_add_to_basket_invalid_btn, a
     * resource named after product details rather than after the constant or key.
     */
    PREORDER_MODIFY_ITEM_BUTTON_TITLE("PREORDER_MODIFY_ITEM_BUTTON_TITLE", R.string.product_details_add_to_basket_invalid_btn),

    /**
     * The marketing-change texts use GDPR_MARKETING_CHANGE_ keys, without the DIALOG_ prefix of
     * their constants.
     */
    DIALOG_GDPR_MARKETING_CHANGE_SUCCESS_TEXT("GDPR_MARKETING_CHANGE_SUCCESS_MESSAGE", R.string.dialog_gdpr_marketing_change_success_text),
    DIALOG_GDPR_MARKETING_CHANGE_PRIVACY_POLICY_MESSAGE("GDPR_MARKETING_CHANGE_PRIVACY_POLICY_MESSAGE", R.string.dialog_gdpr_marketing_change_privacy_policy_message),

    /**
     * REFERRAL_DESCRIPTION maps to referral_text and REFERRAL_DESCRIPTION_NO_LOYALTY to
     * referral_text_no_loyalty; the two alternatives are separate entries. REFER_FRIEND_BTN is
     * keyed REFERRAL_BUTTON_TITLE.
     */
    REFERRAL_TITLE("REFERRAL_TITLE", R.string.referral_title),
    REFERRAL_DESCRIPTION("REFERRAL_DESCRIPTION", R.string.referral_text),
    REFERRAL_DESCRIPTION_NO_LOYALTY("REFERRAL_DESCRIPTION_NO_LOYALTY", R.string.referral_text_no_loyalty),

    REFERRAL_ADVISORY("REFERRAL_ADVISORY", R.string.refer_screen_advisory),
    REFER_FRIEND_BTN("REFERRAL_BUTTON_TITLE", R.string.refer_friend_btn),
    /**
     * FEEDBACK_EMAIL holds a string resource id like every other entry; the enum does nothing with
     * the text behind it.
     */
    FEEDBACK_EMAIL("FEEDBACK_EMAIL", R.string.feedback_email),
    REFERRAL_MESSAGE("REFERRAL_MESSAGE", R.string.referral_message),
    /**
     * In this view-bill block, keys equal constant names except for the two empty placeholders,
     * which are keyed TAB_EMPTY_MESSAGE_OWNER and TAB_EMPTY_MESSAGE_JOINER.
     */
    VIEW_BILL_SCREEN_TITLE("VIEW_BILL_SCREEN_TITLE", R.string.view_bill_screen_title),
    VIEW_BILL_INVITE_PIN_LABEL("VIEW_BILL_INVITE_PIN_LABEL", R.string.view_bill_invite_pin_label),
    VIEW_BILL_PASSPHRASE_LABEL("VIEW_BILL_PASSPHRASE_LABEL", R.string.view_bill_passphrase_label),
    VIEW_BILL_ADJUSTMENTS_LABEL("VIEW_BILL_ADJUSTMENTS_LABEL", R.string.view_bill_adjustments_label),
    VIEW_BILL_PAYMENTS_LABEL("VIEW_BILL_PAYMENTS_LABEL", R.string.view_bill_payments_label),
    VIEW_BILL_TIPS_LABEL("VIEW_BILL_TIPS_LABEL", R.string.view_bill_tips_label),
    VIEW_BILL_TIPS_TOTAL("VIEW_BILL_TIPS_TOTAL", R.string.view_bill_tips_total),
    VIEW_BILL_SPLIT_BTN("VIEW_BILL_SPLIT_BTN", R.string.view_bill_split_btn),
    VIEW_BILL_PAY_BTN("VIEW_BILL_PAY_BTN", R.string.view_bill_pay_btn),
    VIEW_BILL_EMPTY_PLACEHOLDER_OWNER("TAB_EMPTY_MESSAGE_OWNER", R.string.view_bill_empty_placeholder_owner),
    VIEW_BILL_EMPTY_PLACEHOLDER_JOINER("TAB_EMPTY_MESSAGE_JOINER", R.string.view_bill_empty_placeholder_joiner),

    /**
     * The bill checkout run is keyed by constant name throughout. The phone-number group has a
     * title, body and hint plus two errors, one for an empty number and one for an invalid number.
     */
    BILL_CHECKOUT_TITLE("BILL_CHECKOUT_TITLE", R.string.bill_checkout_title),
    BILL_CHECKOUT_CONFIRM_AND_PAY_BTN("BILL_CHECKOUT_CONFIRM_AND_PAY_BTN", R.string.bill_checkout_confirm_and_pay_btn),
    BILL_CHECKOUT_AVAILABLE_REWARDS("BILL_CHECKOUT_AVAILABLE_REWARDS", R.string.bill_checkout_available_rewards),
    BILL_CHECKOUT_SELECTED_REWARD("BILL_CHECKOUT_SELECTED_REWARD", R.string.bill_checkout_selected_reward),
    BILL_CHECKOUT_SELECTED_REWARD_CLEAR_BTN("BILL_CHECKOUT_SELECTED_REWARD_CLEAR_BTN", R.string.bill_checkout_selected_reward_clear_btn),
    BILL_CHECKOUT_PHONE_NUMBER_TITLE("BILL_CHECKOUT_PHONE_NUMBER_TITLE", R.string.bill_checkout_phone_number_title),
    BILL_CHECKOUT_PHONE_NUMBER_BODY("BILL_CHECKOUT_PHONE_NUMBER_BODY", R.string.bill_checkout_phone_number_body),
    BILL_CHECKOUT_PHONE_NUMBER_HINT("BILL_CHECKOUT_PHONE_NUMBER_HINT", R.string.bill_checkout_phone_number_hint),
    BILL_CHECKOUT_PHONE_NUMBER_EMPTY_ERROR("BILL_CHECKOUT_PHONE_NUMBER_EMPTY_ERROR", R.string.bill_checkout_phone_number_empty_error),
    BILL_CHECKOUT_PHONE_NUMBER_INVALID_ERROR("BILL_CHECKOUT_PHONE_NUMBER_INVALID_ERROR", R.string.bill_checkout_phone_number_invalid_error),
    BILL_CHECKOUT_ORDER_NOTES("BILL_CHECKOUT_ORDER_NOTES", R.string.bill_checkout_order_notes),
    BILL_CHECKOUT_TIPS_TITLE("BILL_CHECKOUT_TIPS_TITLE", R.string.bill_checkout_tips_title),
    BILL_CHECKOUT_TIPS_BODY("BILL_CHECKOUT_TIPS_BODY", R.string.bill_checkout_tips_body),
    BILL_CHECKOUT_SAVE_TIP_AS_DEFAULT_LABEL("BILL_CHECKOUT_SAVE_TIP_AS_DEFAULT_LABEL", R.string.bill_checkout_save_tip_as_default_label),
    BILL_CHECKOUT_CUSTOM_TIP_LABEL("BILL_CHECKOUT_CUSTOM_TIP_LABEL", R.string.bill_checkout_custom_tip_label),
    BILL_CHECKOUT_PAYMENT_METHOD_TITLE("BILL_CHECKOUT_PAYMENT_METHOD_TITLE", R.string.bill_checkout_payment_method_title),
    BILL_CHECKOUT_PAYMENT_CHANGE_BTN("BILL_CHECKOUT_PAYMENT_CHANGE_BTN", R.string.bill_checkout_payment_change_btn),
    BILL_CHECKOUT_PAYMENT_SELECT_BTN("BILL_CHECKOUT_PAYMENT_SELECT_BTN", R.string.bill_checkout_payment_select_btn),
    BILL_CHECKOUT_PBBA_PAYMENT_OPTION("BILL_CHECKOUT_PBBA_PAYMENT_OPTION", R.string.bill_checkout_pbba_payment_option),
    BILL_CHECKOUT_FREE_PAYMENT_OPTION("BILL_CHECKOUT_FREE_PAYMENT_OPTION", R.string.bill_checkout_free_payment_option),
    DIALOG_PAYMENT_METHOD_PICKER_TITLE("DIALOG_PAYMENT_METHOD_PICKER_TITLE", R.string.dialog_payment_method_picker_title),

    /**
     * These are the payment-info summary lines. BILL_CHECKOUT_PAYMENT_INFO_GIFTCARD, declared
     * later, shares their name prefix but is keyed CHECKOUT_GIFTCARD_SUMMARY.
     */
    BILL_CHECKOUT_PAYMENT_INFO_TITLE("BILL_CHECKOUT_PAYMENT_INFO_TITLE", R.string.bill_checkout_payment_info_title),
    BILL_CHECKOUT_PAYMENT_INFO_BODY("BILL_CHECKOUT_PAYMENT_INFO_BODY", R.string.bill_checkout_payment_info_body),
    BILL_CHECKOUT_PAYMENT_INFO_ITEMS("BILL_CHECKOUT_PAYMENT_INFO_ITEMS", R.string.bill_checkout_payment_info_items),
    BILL_CHECKOUT_PAYMENT_INFO_SPLIT_BY_PERCENTAGE("BILL_CHECKOUT_PAYMENT_INFO_SPLIT_BY_PERCENTAGE", R.string.bill_checkout_payment_info_split_by_percentage),
    BILL_CHECKOUT_PAYMENT_INFO_SPLIT_BY_ITEM("BILL_CHECKOUT_PAYMENT_INFO_SPLIT_BY_ITEM", R.string.bill_checkout_payment_info_split_by_item),
    BILL_CHECKOUT_PAYMENT_INFO_CHARGES("BILL_CHECKOUT_PAYMENT_INFO_CHARGES", R.string.bill_checkout_payment_info_charges),
    BILL_CHECKOUT_PAYMENT_INFO_DISCOUNTS("BILL_CHECKOUT_PAYMENT_INFO_DISCOUNTS", R.string.bill_checkout_payment_info_discounts),
    BILL_CHECKOUT_PAYMENT_INFO_TIP("BILL_CHECKOUT_PAYMENT_INFO_TIP", R.string.bill_checkout_payment_info_tip),
    BILL_CHECKOUT_PAYMENT_INFO_PAYMENTS("BILL_CHECKOUT_PAYMENT_INFO_PAYMENTS", R.string.bill_checkout_payment_info_payments),
    BILL_CHECKOUT_PAYMENT_INFO_BALANCE("BILL_CHECKOUT_PAYMENT_INFO_BALANCE", R.string.bill_checkout_payment_info_balance),
    BILL_CHECKOUT_PAYMENT_INFO_TOTAL_TO_PAY("BILL_CHECKOUT_PAYMENT_INFO_TOTAL_TO_PAY", R.string.bill_checkout_payment_info_total_to_pay),

    /**
     * The split-by-percent title is SPLIT_BILL_BY_PERCENT_TITLE, while the other constants here
     * start with BILL_SPLIT_BY_PERCENT_; each key repeats its constant name exactly.
     */
    SPLIT_BILL_BY_PERCENT_TITLE("SPLIT_BILL_BY_PERCENT_TITLE", R.string.split_bill_by_percent_title),
    BILL_SPLIT_BY_PERCENT_COVERS_LABEL("BILL_SPLIT_BY_PERCENT_COVERS_LABEL", R.string.bill_split_by_percent_covers_label),
    BILL_SPLIT_BY_PERCENT_COVERS_COUNT("BILL_SPLIT_BY_PERCENT_COVERS_COUNT", R.string.bill_split_by_percent_covers_count),
    BILL_SPLIT_BY_PERCENT_PER_GUEST_LABEL("BILL_SPLIT_BY_PERCENT_PER_GUEST_LABEL", R.string.bill_split_by_percent_per_guest_label),
    BILL_SPLIT_BY_PERCENT_COUNT_LABEL("BILL_SPLIT_BY_PERCENT_COUNT_LABEL", R.string.bill_split_by_percent_count_label),
    BILL_SPLIT_BY_PERCENT_PAY_BTN("BILL_SPLIT_BY_PERCENT_PAY_BTN", R.string.bill_split_by_percent_pay_btn),

    /**
     * The split-by-item pay button has an enabled text and a disabled text, stored as separate
     * entries with separate resources.
     */
    BILL_SPLIT_BY_ITEM_TITLE("BILL_SPLIT_BY_ITEM_TITLE", R.string.bill_split_by_item_title),
    BILL_SPLIT_BY_ITEM_PAID_ITEMS_LABEL("BILL_SPLIT_BY_ITEM_PAID_ITEMS_LABEL", R.string.bill_split_by_item_paid_items_label),
    BILL_SPLIT_BY_ITEM_PAY_BTN("BILL_SPLIT_BY_ITEM_PAY_BTN", R.string.bill_split_by_item_pay_btn),
    BILL_SPLIT_BY_ITEM_PAY_BTN_DISABLED("BILL_SPLIT_BY_ITEM_PAY_BTN_DISABLED", R.string.bill_split_by_item_pay_btn_disabled),

    DIALOG_PREORDER_PREP_TIME_CONFIRMATION_TITLE("DIALOG_PREORDER_PREP_TIME_CONFIRMATION_TITLE", R.string.dialog_preorder_prep_time_confirmation_title),
    DIALOG_PREORDER_PREP_TIME_CONFIRMATION_BODY("DIALOG_PREORDER_PREP_TIME_CONFIRMATION_BODY", R.string.dialog_preorder_prep_time_confirmation_body),
    DIALOG_PREORDER_PREP_TIME_CONFIRMATION_OK("DIALOG_PREORDER_PREP_TIME_CONFIRMATION_OK", R.string.dialog_preorder_prep_time_confirmation_ok),
    DIALOG_PREORDER_PREP_TIME_CONFIRMATION_CANCEL("DIALOG_PREORDER_PREP_TIME_CONFIRMATION_CANCEL", R.string.dialog_preorder_prep_time_confirmation_cancel),

    /**
     * The MPO basket and bill placeholder entries have keys equal to their names.
     * DIALOG_MPO_SUCCESS_* follows later.
     */
    MPO_BASKET_SCREEN_TITLE("MPO_BASKET_SCREEN_TITLE", R.string.mpo_basket_screen_title),
    MPO_BASKET_SUBMIT_BTN("MPO_BASKET_SUBMIT_BTN", R.string.mpo_basket_submit_btn),

    VIEW_BILL_MPO_PLACEHOLDER_TITLE("VIEW_BILL_MPO_PLACEHOLDER_TITLE", R.string.view_bill_mpo_placeholder_title),
    VIEW_BILL_MPO_PLACEHOLDER_BODY("VIEW_BILL_MPO_PLACEHOLDER_BODY", R.string.view_bill_mpo_placeholder_body),

    /**
     * The table and check number labels use BILL_ keys, and the combined label is keyed
     * BILL_TABLE_NUMBER_AND_CHECK.
     */
    VIEW_BILL_TABLE_NUMBER_LABEL("BILL_TABLE_NUMBER", R.string.view_bill_table_number_label),
    VIEW_BILL_CHECK_NUMBER_LABEL("BILL_CHECK_NUMBER", R.string.view_bill_check_number_label),
    VIEW_BILL_TABLE_AND_CHECK_NUMBER_LABEL("BILL_TABLE_NUMBER_AND_CHECK", R.string.view_bill_table_and_check_number_label),

    START_ORDER_VIEW_MENU_BTN("DIALOG_VIEW_MENU", R.string.start_order_view_menu_btn),

    /**
     * ERROR_TABLE_NUMBER_INVALID is keyed OTT_TABLE_NUMBER_INVALID, which puts it with the OTT
     * entries by key.
     */
    ERROR_TABLE_NUMBER_INVALID("OTT_TABLE_NUMBER_INVALID", R.string.error_table_number_invalid),

    DIALOG_ORDER_STATUS_UNKNOWN("DIALOG_ORDER_STATUS_UNKNOWN", R.string.dialog_order_status_unknown),

    ERROR_LOGIN_RESTRICTED("DIALOG_LOGIN_RESTRICTED_MESSAGE", R.string.error_login_restricted),

    /**
     * In the first-order tip dialog, OK maps to DIALOG_FIRST_ORDER_MERCHANT_TIP_CONTINUE_BUTTON
     * and CANCEL maps to DIALOG_FIRST_ORDER_MERCHANT_TIP_CHANGE_BUTTON.
     */
    DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP_BODY("DIALOG_FIRST_ORDER_MERCHANT_TIP_MESSAGE", R.string.dialog_confirm_first_time_order_tip_body),
    DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP_OK("DIALOG_FIRST_ORDER_MERCHANT_TIP_CONTINUE_BUTTON", R.string.dialog_confirm_first_time_order_tip_ok),
    DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP_CANCEL("DIALOG_FIRST_ORDER_MERCHANT_TIP_CHANGE_BUTTON", R.string.dialog_confirm_first_time_order_tip_cancel),

    DIALOG_MPO_SUCCESS_TITLE("DIALOG_MPO_SUCCESS_TITLE", R.string.dialog_mpo_success_title),
    DIALOG_MPO_SUCCESS_BODY("DIALOG_MPO_SUCCESS_BODY", R.string.dialog_mpo_success_body),
    DIALOG_MPO_SUCCESS_OK("DIALOG_MPO_SUCCESS_OK", R.string.dialog_mpo_success_ok),

    DIALOG_CHECKOUT_W_TAB_BODY("DIALOG_CHECKOUT_TAB", R.string.dialog_checkout_w_tab_body),

    /**
     * Several entries from here sit under keys unlike their names. ERROR_CARD_REQUIRED_FOR_PAT is
     * keyed PAT_PAYMENT_CARD_REQUIRED, the password helper ONBOARDING_PASSWORD_STRENGTH_LABEL, and
     * the verified-login entries use ONBOARDING_SIGNIN_VERIFY_ keys.
     */
    ERROR_CARD_REQUIRED_FOR_PAT("PAT_PAYMENT_CARD_REQUIRED", R.string.error_card_required_for_pat),
    ONBOARDING_PASSWORD_STRENGTH_HELPER("ONBOARDING_PASSWORD_STRENGTH_LABEL", R.string.onboarding_password_strength_helper),
    ONBOARDING_RESET_UNAUTHORISED_MESSAGE("DIALOG_RESET_UNAUTHORISED_MESSAGE", R.string.error_onboarding_reset_unauthorised_message),
    VERIFIED_LOGIN_SCREEN_TITLE("ONBOARDING_SIGNIN_VERIFY_TITLE", R.string.verified_login_screen_title),
    VERIFIED_LOGIN_SCREEN_BODY("ONBOARDING_SIGNIN_VERIFY_MESSAGE", R.string.verified_login_screen_body),
    VERIFIED_LOGIN_CODE_HINT("ONBOARDING_SIGNIN_VERIFY_CODE", R.string.verified_login_code_hint),

    /**
     * The gift-card entries use CHECKOUT_GIFTCARD_ keys, dropping the BILL_ prefix; the hint maps
     * to CHECKOUT_GIFTCARD_ENTRY_TEXT.
     */
    BILL_CHECKOUT_PAYMENT_INFO_GIFTCARD("CHECKOUT_GIFTCARD_SUMMARY", R.string.bill_checkout_payment_info_giftcard),
    BILL_CHECKOUT_GIFTCARD_REMAINING_BALANCE_LABEL("CHECKOUT_GIFTCARD_REMAINING_BALANCE", R.string.bill_checkout_giftcard_remaining_balance_label),
    BILL_CHECKOUT_GIFTCARD_INVALID_FORMAT_ERROR("CHECKOUT_GIFTCARD_INVALID_FORMAT", R.string.bill_checkout_giftcard_invalid_format_error),
    BILL_CHECKOUT_GIFTCARD_HINT("CHECKOUT_GIFTCARD_ENTRY_TEXT", R.string.bill_checkout_giftcard_hint),
    BILL_CHECKOUT_GIFTCARD_APPLY_BTN("CHECKOUT_GIFTCARD_APPLY_BTN", R.string.bill_checkout_giftcard_apply_btn),
    BILL_CHECKOUT_GIFTCARD_CLEAR_BTN("CHECKOUT_GIFTCARD_CLEAR_BTN", R.string.bill_checkout_giftcard_clear_btn),

    /**
     * The first two recommendation keys are crossed with the constant names. The _ADD_TITLE
     * constant carries RELATED_PRODUCT_ADD_CONFIRMATION, and the _ADD_DEFAULT_MESSAGE constant
     * carries RELATED_PRODUCT_ADD_TITLE. When relating these entries to keys, read the key field
     * rather than the constant name.
     */
    PRODUCT_RECOMMENDATION_ADD_TITLE("RELATED_PRODUCT_ADD_CONFIRMATION", R.string.product_recommendation_add_title),
    PRODUCT_RECOMMENDATION_ADD_DEFAULT_MESSAGE("RELATED_PRODUCT_ADD_TITLE", R.string.product_recommendation_add_default_message),
    PRODUCT_RECOMMENDATION_ADD_VIEW_DETAILS_BTN("RELATED_PRODUCT_ADD_VIEW_DETAILS", R.string.product_recommendation_add_view_details_btn),
    PRODUCT_RECOMMENDATION_BOGOF_ACCEPT_BTN("RELATED_PRODUCT_BOGOF_ACCEPT", R.string.product_recommendation_bogof_accept_btn),

    ERROR_LOYALTY_BALANCE_FETCHING("LOYALTY_BALANCE_ERROR_MESSAGE", R.string.error_loyalty_balance_fetching),

    /**
     * The nutrition entries use ORDER_CALORIES_ keys; NUTRITION_CALORIES_UNIT_NAME maps to
     * ORDER_CALORIES_UNIT.
     */
    NUTRITION_CALORIES_ADVISORY_MESSAGE("ORDER_CALORIES_ADVISORY_MESSAGE", R.string.nutrition_calories_advisory_message),
    NUTRITION_CALORIES_PER_UNIT("ORDER_CALORIES_PER_UNIT", R.string.nutrition_calories_per_unit),
    NUTRITION_CALORIES_UNIT_NAME("ORDER_CALORIES_UNIT", R.string.nutrition_calories_unit_name),

    ORDER_STATUS_ORDER_DETAILS("ORDER_STATUS_ORDER_DETAILS", R.string.order_status_order_details),

    /**
     * ORDER_TITLE resolves to order_status_title_text and TAB_RECEIPT_SUCCESS to
     * order_status_order_resend_success, so both resources carry the order_status_ prefix.
     */
    ORDER_TITLE("ORDER_TITLE", R.string.order_status_title_text),

    TAB_RECEIPT_SUCCESS("TAB_RECEIPT_SUCCESS", R.string.order_status_order_resend_success),

    /**
     * CHECKOUT_EMPTY_ALERT_TITLE resolves to checkout_empty_basket_body, a body resource behind a
     * title constant. CHECKOUT_EMPTY_BASKET_TITLE resolves to checkout_empty_basket_title.
     */
    CHECKOUT_EMPTY_BASKET_TITLE("CHECKOUT_EMPTY_BASKET_TITLE", R.string.checkout_empty_basket_title),

    CHECKOUT_EMPTY_ALERT_TITLE("CHECKOUT_EMPTY_ALERT_TITLE", R.string.checkout_empty_basket_body),
    CHECKOUT_EMPTY_ALERT_YES("CHECKOUT_EMPTY_ALERT_YES", R.string.checkout_empty_alert_yes),
    CHECKOUT_EMPTY_ALERT_NO("CHECKOUT_EMPTY_ALERT_NO", R.string.checkout_empty_alert_no),

    /**
     * ACCOUNT_DELETE resolves to account_delete_alert_title. The two loyalty entries below are
     * keyed ACCOUNT_DELETE_ALERT_SUCCESS_LOYALTY_BUTTON and ACCOUNT_DELETE_ALERT_LOYALTY_LINK.
     */
    ACCOUNT_DELETE("ACCOUNT_DELETE", R.string.account_delete_alert_title),
    ACCOUNT_DELETE_ALERT_BODY("ACCOUNT_DELETE_ALERT_BODY", R.string.account_delete_alert_body),
    ACCOUNT_YES_DELETE("ACCOUNT_YES_DELETE", R.string.account_delete_yes),
    ACCOUNT_DELETE_SUCESS_TITLE("ACCOUNT_DELETE_SUCESS_TITLE", R.string.account_delete_succeed_alert_title),

    ACCOUNT_DELETE_SUCESS_BODY("ACCOUNT_DELETE_SUCESS_BODY", R.string.account_delete_succeed_alert_body),
    ACCOUNT_DELETE_SUCCESS_ALERT_LOYALTY_BTN("ACCOUNT_DELETE_ALERT_SUCCESS_LOYALTY_BUTTON", R.string.account_delete_success_alert_loyalty_btn),
    /**
     * Despite the URL in its name, this entry holds only a string resource id like the rest.
     * Whatever text the resource contains is resolved outside this enum.
     */
    ACCOUNT_DELETE_SUCCESS_ALERT_LOYALTY_URL("ACCOUNT_DELETE_ALERT_LOYALTY_LINK", R.string.account_delete_success_alert_loyalty_url),

    /**
     * There are two deletion bodies, one for each sign-in provider, stored as separate entries.
     */
    ACCOUNT_DELETE_ALERT_GOOGLE_SSO_BODY("ACCOUNT_DELETE_ALERT_GOOGLE_SSO_BODY", R.string.account_delete_dialog_body_google_sso),
    ACCOUNT_DELETE_ALERT_APPLE_SSO_BODY("ACCOUNT_DELETE_ALERT_APPLE_SSO_BODY", R.string.account_delete_dialog_body_apple_sso),
    /**
     * The constant named DIALOG_OK resolves to account_delete_dialog_ok, not to button_ok. Its
     * key, DIALOG_OK, is the one shared with BUTTON_OK and three other entries, so by key it
     * cannot be told apart from them.
     */
    DIALOG_OK("DIALOG_OK", R.string.account_delete_dialog_ok),

    /**
     * DIALOG_ERROR_ACCOUNT_DELETE is the error title, and ACCOUNT_DELETE_ERROR_OPEN_TABLE resolves
     * to account_delete_error_tab_alert_body.
     */
    DIALOG_ERROR_ACCOUNT_DELETE("DIALOG_ERROR_ACCOUNT_DELETE", R.string.account_delete_error_alert_title),
    ACCOUNT_DELETE_ERROR_OPEN_TABLE("ACCOUNT_DELETE_ERROR_OPEN_TABLE", R.string.account_delete_error_tab_alert_body),

    PREORDER_BUY_NOW_BTN("PREORDER_BUY_NOW_BTN", R.string.preorder_buy_now_btn),
    /**
     * The deep-link unavailable dialog uses DEEPLINK_PRODUCT_UNAVAILABLE_ keys, with resources
     * named dialog_focused_prod_unavailable_.
     */
    DIALOG_DEEP_LINK_PROD_UNAVAILABLE_TITLE("DEEPLINK_PRODUCT_UNAVAILABLE_TITLE", R.string.dialog_focused_prod_unavailable_title),
    DIALOG_DEEP_LINK_PROD_UNAVAILABLE_BODY("DEEPLINK_PRODUCT_UNAVAILABLE_MESSAGE", R.string.dialog_focused_prod_unavailable_body),
    /**
     * The ordering journey picker title is keyed ORDER_SCENARIO_SELECTION_MESSAGE, a _MESSAGE key
     * on a _TITLE constant.
     */
    DIALOG_ORDERING_JOURNEY_PICKER_TITLE("ORDER_SCENARIO_SELECTION_MESSAGE", R.string.dialog_ordering_journey_picker_title),
    DIALOG_GOOGLE_SIGN_UP_GO_BACK_ERROR("DIALOG_GOOGLE_SIGN_UP_GO_BACK_ERROR", R.string.dialog_google_sign_up_go_back_error),

    /**
     * SSO_SIGN_UP_REFERRAL_LABEL resolves to google_sign_up_referral_input_title, and
     * DOB_ENROLLMENT_MESSAGE is keyed ANCHOR_DOB_MESSAGE.
     */
    SSO_SIGN_UP_REFERRAL_LABEL("SSO_SIGN_UP_REFERRAL_LABEL", R.string.google_sign_up_referral_input_title),
    DOB_ENROLLMENT_MESSAGE("ANCHOR_DOB_MESSAGE", R.string.dob_enrollment_message),

    /**
     * The OTT-from-check-in confirmation uses OTT_WITH_CHECKIN_DIALOG_ keys.
     * BUTTON_SELECT_ANOTHER_LOCATION is keyed SELECT_OTHER_LOCATION.
     */
    DIALOG_OTT_FROM_CHECK_IN_CONFIRMATION_TITLE("OTT_WITH_CHECKIN_DIALOG_TITLE", R.string.dialog_ott_from_check_in_confirmation_title),

    DIALOG_OTT_FROM_CHECK_IN_CONFIRMATION_BODY("OTT_WITH_CHECKIN_DIALOG_MESSAGE", R.string.dialog_ott_from_check_in_confirmation_body),

    DIALOG_OTT_FROM_CHECK_IN_CONFIRMATION_OK("OTT_WITH_CHECKIN_DIALOG_OK", R.string.dialog_ott_from_check_in_confirmation_ok),
    BUTTON_SELECT_ANOTHER_LOCATION("SELECT_OTHER_LOCATION", R.string.button_select_another_location),

    DIALOG_AUTO_CHECK_IN_NO_PERM_TITLE("DIALOG_AUTO_CHECK_IN_NO_PERM_TITLE", R.string.dialog_auto_check_in_no_perm_title),

    /**
     * The semicolon after this constant ends the constant list. In an enum, fields, the
     * constructor and methods may only follow that list. A new entry goes before the semicolon,
     * with a comma after the constant before it.
     */
    DIALOG_AUTO_CHECK_IN_NO_PERM_MESSAGE("DIALOG_AUTO_CHECK_IN_NO_PERM_MESSAGE", R.string.dialog_auto_check_in_no_perm_message);

    /**
     * This is the key string given as each entry's first argument. Being public and final, it can
     * be read directly or through getKey but never reassigned. Nothing checks it for null, empty
     * or duplicate values, and several entries share a key, such as BUTTON_SUBMIT and DIALOG_OK.
     */
    public final String key;
    /**
     * This is the Android string resource id from R.string, given as the second argument. The
     * build assigns these ids, so the number has no meaning of its own; it identifies a resource
     * for lookups such as Context.getString. Several entries share an id, for example
     * basket_screen_title.
     */
    public final int code;

    /**
     * Enum constructors are implicitly private, so the only instances are the constants above,
     * each built once when TextKey is initialised. The arguments are stored as given, with no
     * validation.
     */
    TextKey(String key, int code) {
        this.key = key;
        this.code = code;
    }

    /**
     * These getters return the same values as the public fields. Marking them final adds nothing:
     * an enum whose constants have no class bodies cannot be subclassed, so its methods cannot be
     * overridden anyway.
     */
    public final int getCode() { return this.code; }
    public final String getKey() { return this.key; }

}
