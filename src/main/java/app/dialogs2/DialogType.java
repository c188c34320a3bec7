/*
 * Catalogue of fixed dialog setups: each constant bundles Android string resource ids for an icon
 * slot, a title, a body and up to three buttons, plus a cancellable flag. Five constructors chain
 * from three up to seven arguments. Each shorter one fills its missing trailing slots with
 * R.string.empty, and cancellable defaults to false, so a constant lists only the slots it uses.
 * The values sit in public final fields that getters also expose, and getAllDialogs returns every
 * constant in a freshly built array.
 */
package app.dialogs2;

import com.theporter.app.R;

public enum DialogType {
    /**
     * Three-argument form: through the constructor chain, button1, button2 and button3 all become
     * R.string.empty and cancellable becomes false.
     */
    DIALOG_TOPUP(R.string.sli_money, R.string.dialog_top_up_title,
            R.string.dialog_top_up_text),
    DIALOG_ADD_CARD(R.string.sli_money, R.string.dialog_add_card_title,
            R.string.dialog_add_card_text, R.string.button_add_card, R.string.button_later),
    /**
     * Fills all three button slots, so it enters at the six-argument constructor and only
     * cancellable is defaulted, to false.
     */
    DIALOG_ADD_CARD_SOFT(R.string.sli_money, R.string.dialog_add_card_soft_title,
            R.string.dialog_add_card_soft_text, R.string.button_add_card_soft_add, R.string.button_add_card_soft_later, R.string.button_add_card_soft_dismiss),
    DIALOG_REMOVE_CARD(R.string.sli_card, R.string.dialog_remove_card_title,
            R.string.dialog_remove_card_body, R.string.dialog_remove_card_ok, R.string.dialog_remove_card_cancel),
    DIALOG_CHANGE_PHOTO(R.string.sli_camera, R.string.dialog_change_photo_title,
            R.string.dialog_change_photo_text, R.string.button_take_photo, R.string.button_choose_photo),
    DIALOG_ADD_PHOTO(R.string.sli_camera, R.string.dialog_add_photo_title,
            R.string.dialog_add_photo_text, R.string.button_take_photo, R.string.button_choose_photo, R.string.button_later),
    DIALOG_UNABLE_TO_CHECKIN(R.string.sli_location, R.string.dialog_unable_to_checkin_title,
            R.string.empty, R.string.button_ok),
    DIALOG_OPENING_TIMES(R.string.empty, R.string.dialog_opening_times_title,
            R.string.empty, R.string.button_ok),
    /**
     * Title and body are both R.string.empty, as in DIALOG_ERROR below, so this constant names a
     * resource of its own only for button1.
     */
    DIALOG_MESSAGE(R.string.empty, R.string.empty,
            R.string.empty, R.string.button_ok),
    /**
     * Seven-argument form: button2 and button3 are passed explicitly as R.string.empty, and the
     * parentheses change nothing, only so the cancellable parameter can be reached and set to
     * true. It is one of only three constants that do so, with DIALOG_DELETE_USER_ACCOUNT and
     * DIALOG_OTT_FROM_CHECK_IN_CONFIRMATION.
     */
    DIALOG_ERROR_FIND_LOCATION(R.string.empty, R.string.locations_no_lat_long_title,
            R.string.locations_no_lat_long, R.string.locations_no_lat_long_btn_title, (R.string.empty), (R.string.empty), true),
    DIALOG_REST_ERROR(R.string.empty, R.string.dialog_rest_error_title,
            R.string.empty, R.string.button_ok),
    DIALOG_ERROR(R.string.empty, R.string.empty,
            R.string.empty, R.string.button_ok),
    DIALOG_UNKNOWN_ERROR(R.string.empty, R.string.dialog_unknown_error_title,
            R.string.dialog_unknown_error_text, R.string.button_ok),
    /**
     * Shares icon, title and button1 with DIALOG_CARD_ERROR below; the two differ only in that
     * this one names a body resource while the other leaves body as R.string.empty.
     */
    DIALOG_CARD_ERROR_GENERIC(R.string.sli_money, R.string.dialog_card_error_title,
            R.string.dialog_card_error_text, R.string.button_ok),
    DIALOG_CARD_ERROR(R.string.sli_money, R.string.dialog_card_error_title,
            R.string.empty, R.string.button_ok),
    DIALOG_TOP_UP_ERROR(R.string.sli_money, R.string.dialog_top_up_error_title,
            R.string.empty, R.string.button_ok),
    DIALOG_TOP_UP_SUCCESS(R.string.sli_money, R.string.dialog_top_up_success_title,
            R.string.empty, R.string.button_ok),
    DIALOG_PENDING_ACCOUNT(R.string.sli_user, R.string.dialog_pending_account_title,
            R.string.dialog_pending_account_text, R.string.button_send_new_activation, R.string.cancel),
    /**
     * Button slots carry no fixed meaning: here button1 is cancel and button2 is ok, while
     * DIALOG_LOGOUT puts its confirming action in button1. Code that maps a pressed slot to an
     * action has to do it per constant.
     */
    DIALOG_AUTO_TOPUP(R.string.sli_money, R.string.dialog_auto_top_up_title,
            R.string.dialog_auto_top_up_text, R.string.button_cancel, R.string.button_ok),
    DIALOG_TOP_UP_NOW(R.string.sli_money, R.string.dialog_top_up_now_title,
            R.string.dialog_top_up_now_text, R.string.button_later, R.string.button_yes),
    DIALOG_LOGOUT(R.string.sli_user, R.string.dialog_logout_title,
            R.string.dialog_logout_text, R.string.button_logout, R.string.cancel),
    DIALOG_FORM_INCOMPLETE(R.string.empty, R.string.dialog_form_incomplete_title,
            R.string.dialog_form_incomplete_text, R.string.button_ok),
    DIALOG_VOUCHER_SUCCESS(R.string.sli_gift, R.string.dialog_voucher_success_title, R.string.empty, R.string.button_ok),
    DIALOG_REFERRAL_SUCCESS(R.string.sli_user, R.string.dialog_referral_success_title, R.string.empty, R.string.button_ok),
    DIALOG_REFERRAL_FAILURE(R.string.sli_user, R.string.dialog_referral_failure_title, R.string.empty, R.string.button_ok),
    DIALOG_CONFIRM_PREORDER(R.string.sli_preorder, R.string.dialog_confirm_preorder_title, R.string.empty, R.string.button_confirm, R.string.button_cancel),
    DIALOG_CONFIRM_PREORDER_AHEAD(R.string.sli_preorder, R.string.dialog_confirm_preorder_ahead_title, R.string.empty, R.string.button_confirm, R.string.button_cancel),
    DIALOG_CONFIRM_OTT(R.string.sli_preorder, R.string.dialog_confirm_ott_title, R.string.empty, R.string.dialog_confirm_ott_ok, R.string.dialog_confirm_ott_cancel),
    /**
     * The card and GPAY variants share icon, title and button1 and differ only in body, which the
     * GPAY one leaves as R.string.empty; the OTT and tab payment pairs follow the same pattern.
     */
    DIALOG_PREORDER_SUCCESS_CARD(R.string.sli_preorder, R.string.dialog_preorder_success_title, R.string.dialog_preorder_w_card_success_body, R.string.dialog_preorder_success_ok),
    DIALOG_PREORDER_SUCCESS_GPAY(R.string.sli_preorder, R.string.dialog_preorder_success_title, R.string.empty, R.string.dialog_preorder_success_ok),
    DIALOG_OTT_SUCCESS_CARD(R.string.sli_preorder, R.string.dialog_ott_success_title, R.string.dialog_ott_w_card_success_body, R.string.dialog_ott_success_ok),
    DIALOG_OTT_SUCCESS_GPAY(R.string.sli_preorder, R.string.dialog_ott_success_title, R.string.empty, R.string.dialog_ott_success_ok),
    DIALOG_PREORDER_ERROR(R.string.sli_preorder, R.string.dialog_preorder_time_out_title, R.string.empty, R.string.button_ok),
    DIALOG_TOP_UP_TIME_OUT(R.string.sli_money, R.string.dialog_top_up_time_out_title,
            R.string.dialog_top_up_time_out_text, R.string.button_ok, R.string.button_show_history),
    DIALOG_CONFIRM_BIRTHDATE(R.string.sli_user, R.string.dialog_birthdate_confirmation_title, R.string.empty, R.string.button_cancel, R.string.button_ok),
    /**
     * Same title resource as DIALOG_UPDATE_DEFAULT_TIP on the next line, but the buttons differ:
     * ok then cancel here, no then yes there, so the affirmative action sits in button1 here and
     * in button2 there.
     */
    DIALOG_CONFIRM_DEFAULT_TIP(R.string.sli_money, R.string.dialog_default_tip_confirmation_title, R.string.empty, R.string.button_ok, R.string.button_cancel),
    DIALOG_UPDATE_DEFAULT_TIP(R.string.sli_money, R.string.dialog_default_tip_confirmation_title, R.string.empty, R.string.button_no, R.string.button_yes),
    DIALOG_USER_UPDATE_SUCCESS(R.string.sli_user, R.string.dialog_user_update_success_title, R.string.empty, R.string.button_ok),
    DIALOG_PREORDER_COMPLEMENTARY_PRODUCT(R.string.sli_coffee, R.string.dialog_preorder_complementary_product_title, R.string.empty, R.string.button_no, R.string.button_add_to_basket),
    DIALOG_PREORDER_LOCATION_CLOSED_WARNING(R.string.sli_stopwatch, R.string.preorder_location_closed_warning_title, R.string.preorder_location_closed_warning_text, R.string.preorder_close, R.string.preorder_browse_menu),
    DIALOG_PREORDER_LOCATION_CLOSED_ERROR(R.string.sli_stopwatch, R.string.preorder_location_closed_error_title, R.string.preorder_location_closed_error_text, R.string.button_ok),
    DIALOG_OTT_LOCATION_CLOSED_WARNING(R.string.sli_stopwatch, R.string.ott_location_closed_warning_title, R.string.ott_location_closed_warning_text, R.string.button_ok),
    /**
     * Title is R.string.empty while the body is set, and button1 uses R.string.ok rather than the
     * R.string.button_ok that many other entries use.
     */
    DIALOG_USER_HAS_TAB_ERROR(R.string.sli_user, R.string.empty, R.string.error_user_has_tab, R.string.ok),
    DIALOG_PAY_CLOSE_TAB_PARTIAL_SECONDARY(R.string.sli_card, R.string.dialog_pay_tab_partial_secondary_title, R.string.empty, R.string.ok, R.string.cancel),
    /**
     * Six-argument form with three buttons; cancellable is still defaulted to false by the chain.
     */
    DIALOG_PROMPT_PRIMARY_LEAVE_TAB_EMPTY(R.string.sli_card, R.string.dialog_primary_user_leave_tab_empty_title,
            R.string.dialog_primary_user_leave_tab_empty_body, R.string.dialog_primary_user_leave_tab_empty_keep_btn,
            R.string.dialog_primary_user_leave_tab_empty_close_btn, R.string.dialog_primary_user_leave_tab_empty_cancel_btn),
    DIALOG_PROMPT_PRIMARY_LEAVE_TAB(R.string.sli_card, R.string.dialog_primary_user_leave_tab_title, R.string.empty,
            R.string.dialog_primary_user_leave_tab_ok_btn, R.string.dialog_primary_user_leave_tab_not_now_btn, R.string.dialog_primary_user_leave_tab_cancel_btn),
    DIALOG_TAB_ALREADY_CLOSED(R.string.empty, R.string.error_tab_already_closed_title, R.string.error_tab_already_closed_body, R.string.ok),
    DIALOG_PROMPT_SECONDARY_LEAVE_TAB(R.string.sli_card, R.string.dialog_prompt_secondary_leave_tab_title,
            R.string.dialog_prompt_secondary_leave_tab_body, R.string.dialog_prompt_secondary_leave_tab_leave_btn,
            R.string.dialog_prompt_secondary_leave_tab_dont_leave_btn, R.string.dialog_prompt_secondary_leave_tab_cancel_btn),
    DIALOG_ERROR_LOGOUT_OPEN_TAB(R.string.sli_user, R.string.dialog_error_logout_open_tab_title, R.string.dialog_error_logout_open_tab_body, R.string.ok),
    DIALOG_SIGN_IN_REQUIRED(R.string.empty, R.string.sign_in_required_title, R.string.sign_in_required_body,
            R.string.profile_action_auth, R.string.cancel),
    DIALOG_ERROR_UPDATING_LAYOUT(R.string.empty, R.string.dialog_error_update_layouts_title,
            R.string.dialog_update_layouts_body, R.string.try_again, R.string.skip),
    /**
     * Paired with the next constant, which keeps the same icon, title, body and button1 but omits
     * button2. Both end up with cancellable false, so the pair differ only in that second button
     * slot.
     */
    DIALOG_RETRY_OPERATION(R.string.empty, R.string.error_retry_operation_dialog_title,
            R.string.empty, R.string.retry, R.string.cancel),
    //same as above, but without a cancel button
    DIALOG_RETRY_OPERATION_NOT_CANCELLABLE(R.string.empty, R.string.error_retry_operation_dialog_title,
            R.string.empty, R.string.retry),
    DIALOG_ERROR_NO_ITEMS_IN_BASKET(R.string.empty, R.string.dialog_basket_empty_title,
            R.string.dialog_basket_empty_body, R.string.ok),
    DIALOG_ERROR_LOCATION_NO_TABS(R.string.empty, R.string.dialog_error_location_no_tabs_title,
            R.string.empty, R.string.dialog_error_location_no_tabs_btn1, R.string.dialog_error_location_no_tabs_cancel),
    DIALOG_CONFIRM_OTT_START(R.string.empty, R.string.dialog_confirm_start_ott_title, R.string.empty,
            R.string.dialog_confirm_start_ott_ok, R.string.dialog_confirm_start_ott_cancel),
    DIALOG_RESEND_RECEIPT(R.string.sli_receipt, R.string.dialog_resend_receipt_title, R.string.dialog_resend_receipt_body,
            R.string.dialog_resend_receipt_ok, R.string.dialog_resend_receipt_cancel),
    DIALOG_RESEND_RECEIPT_SUCCESS(R.string.sli_receipt, R.string.dialog_resend_receipt_success_title, R.string.dialog_resend_receipt_success_body, R.string.dialog_resend_receipt_success_ok),
    DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL(R.string.sli_card, R.string.dialog_tab_payment_with_card_successful_title, R.string.dialog_tab_payment_with_card_successful_body, R.string.dialog_tab_payment_with_card_successful_ok),
    DIALOG_TAB_PAYMENT_WITH_GPAY_SUCCESSFUL(R.string.sli_card, R.string.dialog_tab_payment_with_gpay_successful_title, R.string.empty, R.string.dialog_tab_payment_with_gpay_successful_ok),
    DIALOG_ADD_CREDENTIAL_SUCCESS(R.string.sli_user, R.string.dialog_add_credential_success_title, R.string.dialog_add_credential_success_body, R.string.ok),
    DIALOG_CLOSE_PREORDER_PROMPT(R.string.sli_card, R.string.dialog_close_order_prompt_title, R.string.dialog_close_order_prompt_body,
            R.string.dialog_close_order_prompt_proceed, R.string.dialog_close_order_prompt_close),
    DIALOG_PREORDER_BASKET_INVALIDATED(R.string.empty, R.string.dialog_preorder_basket_invalidated_title,
            R.string.dialog_preorder_basket_invalidated_body, R.string.dialog_preorder_basket_invalidated_btn),
    DIALOG_TAB_PRICE_CHANGED_WHILE_PAYING(R.string.empty, R.string.dialog_tab_updated_while_paying_title,
            R.string.dialog_tab_updated_while_paying_message, R.string.dialog_tab_updated_while_paying_ok),
    DIALOG_PREORDER_PREP_TIME_CONFIRMATION(R.string.sli_clock, R.string.dialog_preorder_prep_time_confirmation_title,
            R.string.empty, R.string.dialog_preorder_prep_time_confirmation_ok, R.string.dialog_preorder_prep_time_confirmation_cancel),
    DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP(R.string.sli_money, R.string.bill_checkout_tips_title,
            R.string.empty, R.string.dialog_confirm_first_time_order_tip_ok, R.string.dialog_confirm_first_time_order_tip_cancel),
    DIALOG_MPO_SUCCESS(R.string.sli_receipt, R.string.dialog_mpo_success_title, R.string.dialog_mpo_success_body, R.string.dialog_mpo_success_ok),
    DIALOG_ORDERING_DISABLED(R.string.sli_stopwatch, R.string.error_ordering_disabled_title, R.string.error_ordering_disabled_body, R.string.button_ok),
    /**
     * Reuses the title resource of DIALOG_USER_UPDATE_SUCCESS; the privacy policy resource sits in
     * button2 here, whereas DIALOG_DELETE_USER_ACCOUNT places it in button3.
     */
    DIALOG_MARKETING_PREFS_ON(R.string.sli_user, R.string.dialog_user_update_success_title, R.string.dialog_gdpr_marketing_change_privacy_policy_message,
            R.string.ok, R.string.privacy_policy),
    DIALOG_CLEAR_BASKET(R.string.sli_preorder, R.string.checkout_empty_basket_title,
            R.string.checkout_empty_basket_body, R.string.checkout_empty_alert_no, R.string.checkout_empty_alert_yes),
    /**
     * Seven-argument form filling every slot: button1 cancel, button2 confirm-delete, button3
     * privacy policy, and cancellable true.
     */
    DIALOG_DELETE_USER_ACCOUNT(R.string.sli_user, R.string.account_delete_alert_title, R.string.account_delete_alert_body,
            R.string.button_cancel, R.string.account_delete_yes, R.string.privacy_policy, true),
    DIALOG_DELETE_USER_ACCOUNT_SUCCESS(R.string.sli_user, R.string.account_delete_succeed_alert_title, R.string.account_delete_succeed_alert_body, R.string.account_delete_dialog_ok),
    DIALOG_DELETE_USER_ACCOUNT_TAB_ERROR(R.string.sli_user, R.string.account_delete_error_alert_title, R.string.account_delete_error_tab_alert_body, R.string.account_delete_dialog_ok),
    DIALOG_FOCUSED_PRODUCT_UNAVAILABLE(R.string.empty, R.string.dialog_focused_prod_unavailable_title,
            R.string.dialog_focused_prod_unavailable_body, R.string.button_ok),
    /**
     * Three buttons plus cancellable true, the third and last constant to set it; being the final
     * constant, its semicolon ends the constant list before the constructors.
     */
    DIALOG_OTT_FROM_CHECK_IN_CONFIRMATION(R.string.empty, R.string.dialog_ott_from_check_in_confirmation_title,
            R.string.dialog_ott_from_check_in_confirmation_body,
            R.string.button_select_another_location,
            R.string.dialog_ott_from_check_in_confirmation_ok,
            R.string.button_cancel, true);


    /**
     * Supplies R.string.empty for button1 and button2 and hands on to the five-argument form.
     * Example: DIALOG_TOPUP ends as (sli_money, dialog_top_up_title, dialog_top_up_text, empty,
     * empty, empty, false).
     */
    DialogType(int icon, int title, int body) {
        this(icon, title, body, R.string.empty, R.string.empty);
    }

    /**
     * Used by single-button entries such as DIALOG_UNABLE_TO_CHECKIN: button2 is filled here, and
     * button3 and cancellable further down the chain.
     */
    DialogType(int icon, int title, int body, int button1) {
        this(icon, title, body, button1, R.string.empty);
    }

    /**
     * Most two-button entries enter here; button3 becomes R.string.empty before the six-argument
     * form runs.
     */
    DialogType(int icon, int title, int body, int button1, int button2) {
        this(icon, title, body, button1, button2, R.string.empty);
    }

    /**
     * Every constant that passes no boolean ends up here, so cancellable is false unless a
     * constant passes true itself.
     */
    DialogType(int icon, int title, int body, int button1, int button2, int button3) {
        this(icon, title, body, button1, button2, button3, false);
    }

    /**
     * The only constructor that assigns fields; all shorter forms reach it, so each field is set
     * exactly once per constant.
     */
    DialogType(int icon, int title, int body, int button1, int button2, int button3, boolean cancellable) {
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.cancellable = cancellable;
    }

    /**
     * Public and final, so they can be read directly or through the getters below, which return
     * them unchanged. Apart from cancellable, every field holds an R.string resource id, and icon
     * is filled from R.string entries too.
     */
    public final int icon;
    public final int title;
    public final int body;
    public final int button1;
    public final int button2;
    public final int button3;
    public final boolean cancellable;

    public int getButton1() {
        return button1;
    }

    public int getButton3() {
        return button3;
    }

    public int getButton2() {
        return button2;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * True only for DIALOG_ERROR_FIND_LOCATION, DIALOG_DELETE_USER_ACCOUNT and
     * DIALOG_OTT_FROM_CHECK_IN_CONFIRMATION; every other constant gets false from the constructor
     * chain.
     */
    public boolean isCancellable() {
        return cancellable;
    }

    public int getBody() {
        return body;
    }

    public int getTitle() {
        return title;
    }

    /**
     * Returns all dialog types in declaration order.
     *
     * @return array of DialogTypes
     */
    public static final DialogType[] getAllDialogs() {
        // Builds a new array on each call, so a caller may reorder or overwrite it without
        // affecting others. The list is written out by hand: it currently holds the same constants
        // in the same order as values(), but a constant added to the enum shows up here only if it
        // is also added to this list.
        return new DialogType[]{
                DIALOG_TOPUP, DIALOG_ADD_CARD, DIALOG_ADD_CARD_SOFT, DIALOG_REMOVE_CARD, DIALOG_CHANGE_PHOTO, DIALOG_ADD_PHOTO,
                DIALOG_UNABLE_TO_CHECKIN, DIALOG_OPENING_TIMES, DIALOG_MESSAGE, DIALOG_ERROR_FIND_LOCATION, DIALOG_REST_ERROR,
                DIALOG_ERROR, DIALOG_UNKNOWN_ERROR, DIALOG_CARD_ERROR_GENERIC, DIALOG_CARD_ERROR, DIALOG_TOP_UP_ERROR,
                DIALOG_TOP_UP_SUCCESS, DIALOG_PENDING_ACCOUNT, DIALOG_AUTO_TOPUP, DIALOG_TOP_UP_NOW, DIALOG_LOGOUT,
                DIALOG_FORM_INCOMPLETE, DIALOG_VOUCHER_SUCCESS, DIALOG_REFERRAL_SUCCESS, DIALOG_REFERRAL_FAILURE,
                DIALOG_CONFIRM_PREORDER, DIALOG_CONFIRM_PREORDER_AHEAD, DIALOG_CONFIRM_OTT, DIALOG_PREORDER_SUCCESS_CARD,
                DIALOG_PREORDER_SUCCESS_GPAY, DIALOG_OTT_SUCCESS_CARD, DIALOG_OTT_SUCCESS_GPAY, DIALOG_PREORDER_ERROR,
                DIALOG_TOP_UP_TIME_OUT, DIALOG_CONFIRM_BIRTHDATE, DIALOG_CONFIRM_DEFAULT_TIP, DIALOG_UPDATE_DEFAULT_TIP,
                DIALOG_USER_UPDATE_SUCCESS, DIALOG_PREORDER_COMPLEMENTARY_PRODUCT, DIALOG_PREORDER_LOCATION_CLOSED_WARNING,
                DIALOG_PREORDER_LOCATION_CLOSED_ERROR, DIALOG_OTT_LOCATION_CLOSED_WARNING, DIALOG_USER_HAS_TAB_ERROR,
                DIALOG_PAY_CLOSE_TAB_PARTIAL_SECONDARY, DIALOG_PROMPT_PRIMARY_LEAVE_TAB_EMPTY, DIALOG_PROMPT_PRIMARY_LEAVE_TAB,
                DIALOG_TAB_ALREADY_CLOSED, DIALOG_PROMPT_SECONDARY_LEAVE_TAB, DIALOG_ERROR_LOGOUT_OPEN_TAB, DIALOG_SIGN_IN_REQUIRED,
                DIALOG_ERROR_UPDATING_LAYOUT, DIALOG_RETRY_OPERATION, DIALOG_RETRY_OPERATION_NOT_CANCELLABLE,
                DIALOG_ERROR_NO_ITEMS_IN_BASKET, DIALOG_ERROR_LOCATION_NO_TABS, DIALOG_CONFIRM_OTT_START, DIALOG_RESEND_RECEIPT,
                DIALOG_RESEND_RECEIPT_SUCCESS, DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL, DIALOG_TAB_PAYMENT_WITH_GPAY_SUCCESSFUL,
                DIALOG_ADD_CREDENTIAL_SUCCESS, DIALOG_CLOSE_PREORDER_PROMPT, DIALOG_PREORDER_BASKET_INVALIDATED,
                DIALOG_TAB_PRICE_CHANGED_WHILE_PAYING, DIALOG_PREORDER_PREP_TIME_CONFIRMATION,
                DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP, DIALOG_MPO_SUCCESS, DIALOG_ORDERING_DISABLED,
                DIALOG_MARKETING_PREFS_ON, DIALOG_CLEAR_BASKET, DIALOG_DELETE_USER_ACCOUNT, DIALOG_DELETE_USER_ACCOUNT_SUCCESS,
                DIALOG_DELETE_USER_ACCOUNT_TAB_ERROR, DIALOG_FOCUSED_PRODUCT_UNAVAILABLE, DIALOG_OTT_FROM_CHECK_IN_CONFIRMATION

        };
    }
}
