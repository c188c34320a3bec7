/*
 * Turns an Action into the text, icon and flag a list row needs. mapAction gathers the parts: the
 * icon and title ids come from when-tables over the action type, and the subtitle is built from
 * the action's metadata map, display metadata and context. Every subtitle ends with the formatted
 * timestamp, so a type with nothing to show still gets a line. isPaymentAction uses tenant
 * settings, and the subtitle for the order user joined type compares against the user id in
 * storage; the other parts depend only on the action and resources.
 */
package app.api.service

import app.config.Placeholder
import app.core.AppResources
import app.core.TenantSettingsRepository
import app.menu.product.ActionListItem
import app.util2.CurrencyFormatter
import app.util2.DateFormatter
import com.dorvono.peppersdk.model.events.Action
import com.theporter.app.R
import java.util.Locale
import kotlin.math.ceil

/**
 * Transforms [Action] objects from the peppersdk into [ActionListItem] presentation models.
 * This class encapsulates all the logic for mapping action types to display titles,
 * subtitles and icons.
 */
class ActionItemMapper(
    private val resources: AppResources,
    private val storageHelper: PepperStorageHelper,
    private val configDataManager: TenantSettingsRepository
) {

    /**
     * Builds the subtitle line: type specific details, if any, followed by the action's date.
     */
    fun getSubtitle(action: Action): String {
        // metadata is an untyped map, so each branch below casts the keys it reads; a missing key
        // gives null, which leaves only the date.
        val metaData = action.metadata
        val actionContext = action.actionContext
        val metaDataDisplay = action.actionDisplayMetadata
        val subtitle = when (action.type) {
            Action.ActionType.TYPE_CARD_CREATED -> {
                // A case-insensitive match such as "PAYPAL" shows the fixed label; a null
                // methodType does not match and falls through to the card details.
                val methodType = metaData["methodType"] as String?
                if (methodType.equals("paypal", true)) "PayPal" else {
                    val displayMetaData = metaDataDisplay
                    (metaData["type"] as? String)
                        ?.lowercase()
                        ?.takeIf(String::isNotBlank)
                        ?.let { cardType ->
                            val cardLast4 = displayMetaData?.cardLast4?.takeIf(String::isNotBlank)
                            // The card type is lowercased first and dropped when blank. For type
                            // "VISA" with last4 "4242" this fills card_placeholder with "visa" and
                            // "4242"; with no last4 it is just "visa".
                            cardLast4?.let {
                                resources.getString(
                                    R.string.card_placeholder,
                                    Placeholder.Companion().cardType(cardType),
                                    Placeholder.Companion().last4(it)
                                )
                            } ?: cardType
                        }
                }
            }
            // Same rules as the card created branch, so a change to one should be made to both.
            Action.ActionType.TYPE_CARD_DELETED -> {
                val methodType = metaData["methodType"] as String?
                if (methodType.equals("paypal", true)) "PayPal" else {
                    val displayMetaData = metaDataDisplay
                    (metaData["type"] as? String)
                        ?.lowercase()
                        ?.takeIf(String::isNotBlank)
                        ?.let { cardType ->
                            val cardLast4 = displayMetaData?.cardLast4?.takeIf(String::isNotBlank)
                            cardLast4?.let {
                                resources.getString(
                                    R.string.card_placeholder,
                                    Placeholder.Companion().cardType(cardType),
                                    Placeholder.Companion().last4(it)
                                )
                            } ?: cardType
                        }
                }
            }
            Action.ActionType.TYPE_PURCHASE,
            Action.ActionType.TYPE_ORDER_COMPLETED -> {
                // Purchases and completed orders show the action amount at the action's own
                // locationName.
                resources.getString(
                    R.string.action_at_location,
                    Placeholder.Companion().details(CurrencyFormatter.formatRegionCurrencyWithCents(resources, action.amount)),
                    Placeholder.Companion().location(action.locationName!!)
                )
            }
            // Top-ups and their refunds show only the formatted amount, with no location.
            Action.ActionType.TYPE_TOPUP_REFUND,
            Action.ActionType.TYPE_TOPUP -> {
                CurrencyFormatter.formatRegionCurrencyWithCents(resources, action.amount)
            }
            // Transaction refunds take the amount from the totalPrice metadata, not action.amount;
            // with no totalPrice the row shows only the date.
            Action.ActionType.TYPE_TRANSACTION_REFUND -> {
                (metaData["totalPrice"] as Double?)?.let {
                    CurrencyFormatter.formatRegionCurrencyWithCents(resources, it)
                }
            }
            Action.ActionType.TYPE_USER_CREDITED -> {
                // Any scheme other than points or point_perk, compared ignoring case and including
                // a null scheme, is shown as money.
                val scheme = metaData["scheme"] as String?
                if (!"points".equals(scheme, true) && !"point_perk".equals(scheme, true)) {
                    // For a points credit of 1.4 the number prints as "1" but the plural is chosen
                    // for ceil(1.4) = 2, so the digit and the unit's plural form can disagree for
                    // fractions.
                    CurrencyFormatter.formatRegionCurrencyWithCents(resources, action.amount)
                } else {
                    // Points are shown as a whole number followed by the reward currency unit
                    String.format(Locale.getDefault(), "%.0f", action.amount) + " " +
                        resources.getQuantityString(R.plurals.reward_currency_unit, ceil(action.amount).toInt())
                }
            }
            // Both order types read payments from a nested totals map and take the location title
            // from actionContext rather than locationName; without totals only the date is shown.
            Action.ActionType.TYPE_ORDER_USER_BILLED,
            Action.ActionType.TYPE_ORDER_PAYMENT_REFUNDED -> {
                (metaData["totals"] as? Map<*, *>)?.let { totals ->
                    val payments = totals["payments"] as Double
                    resources.getString(
                        R.string.action_at_location,
                        Placeholder.Companion().details(CurrencyFormatter.formatRegionCurrencyWithCents(resources, payments)),
                        Placeholder.Companion().location(actionContext.actionContextLocation.title)
                    )
                }
            }
            // With no location the earned points print as a bare rounded number with no unit; with
            // a location the unit and place are added.
            Action.ActionType.TYPE_REWARD_EARNED -> {
                (metaData["loyaltyEarned"] as Double?)?.let { loyalty ->
                    if (action.locationName.isNullOrBlank()) {
                        String.format(Locale.getDefault(), "%.0f", loyalty)
                    } else {
                        resources.getString(
                            R.string.action_at_location,
                            Placeholder.Companion().details(
                                String.format(Locale.getDefault(), "%.0f", loyalty) + " " +
                                    resources.getQuantityString(R.plurals.reward_currency_unit, ceil(loyalty).toInt())
                            ),
                            Placeholder.Companion().location(action.locationName ?: "")
                        )
                    }
                }
            }
            // Mirrors the earned branch but reads loyaltyBurned.
            Action.ActionType.TYPE_REWARD_BURNED -> {
                (metaData["loyaltyBurned"] as Double?)?.let { loyalty ->
                    if (action.locationName.isNullOrBlank()) {
                        String.format(Locale.getDefault(), "%.0f", loyalty)
                    } else {
                        resources.getString(
                            R.string.action_at_location,
                            Placeholder.Companion().details(
                                String.format(Locale.getDefault(), "%.0f", loyalty) + " " +
                                    resources.getQuantityString(R.plurals.reward_currency_unit, ceil(loyalty).toInt())
                            ),
                            Placeholder.Companion().location(action.locationName ?: "")
                        )
                    }
                }
            }
            // Donations show the cause title only when it is a String; any other value gives null
            // and the date alone.
            Action.ActionType.TYPE_DONATION -> metaData["causeTitle"] as? String
            // The "via" prefix is a fixed literal, not a string resource.
            Action.ActionType.TYPE_USER_CREATED -> (metaData["provider"] as? String)?.let { "via $it" }
            Action.ActionType.TYPE_USER_ACTIVATED -> metaData["username"] as? String
            // toString accepts any value type for the voucher title.
            Action.ActionType.TYPE_VOUCHER_REDEEMED -> metaData["voucherTitle"]?.toString()
            Action.ActionType.TYPE_ORDER_USER_JOINED -> {
                val actionContextUser = actionContext.actionContextUser
                // The other user's name is shown only when the joined user id is non-blank and
                // differs from the stored id; a blank id or a match with the current user picks
                // the current-user wording.
                if (!actionContextUser.id.isNullOrBlank() && actionContextUser.id != getCurrentUserId()) {
                    resources.getString(
                        R.string.action_user_joined_order,
                        Placeholder.Companion().userName(actionContextUser.name)
                    )
                } else {
                    resources.getString(R.string.action_user_joined_order_current)
                }
            }
            // Reads id from a nested credential map and stringifies it.
            Action.ActionType.TYPE_CREDENTIAL_VERIFIED -> {
                (metaData["credential"] as Map<*, *>?)?.get("id")?.toString()
            }
            else -> null
        }
        // Blank as well as null subtitles collapse to the date, so an empty metadata value never
        // leaves a dangling separator.
        return if (subtitle.isNullOrBlank()) {
            DateFormatter.formatDateWithSuffix(action.timestamp, true, resources)
        } else {
            "$subtitle | ${DateFormatter.formatDateWithSuffix(action.timestamp, true, resources)}"
        }
    }

    /**
     * The row keeps the original action alongside the derived fields, keyed by the action id.
     */
    fun mapAction(action: Action): ActionListItem {
        val iconRes = getActionIconRes(action)
        val title = getActionTitle(action)
        val subtitle = getSubtitle(action)
        val isPayment = isPaymentAction(action)
        return ActionListItem(action.id, iconRes, title, subtitle, isPayment, action)
    }

    /**
     * Whether the action represents a money movement; order billing and completion
     * depend on the tenant configuration.
     */
    fun isPaymentAction(action: Action): Boolean {
        // Transaction refunds and order payment refunds are not counted here even though their
        // icon is the money one.
        val type = action.type
        // Order billing and order completion count as payments only when the matching tenant flag
        // is on, so the same action can be flagged differently per tenant.
        return type == Action.ActionType.TYPE_PURCHASE || type == Action.ActionType.TYPE_TOPUP ||
            type == Action.ActionType.TYPE_TOPUP_REFUND || type == Action.ActionType.TYPE_USER_CREDITED ||
            (type == Action.ActionType.TYPE_ORDER_USER_BILLED && configDataManager.isOrderUserBilledPaymentEnabled()) ||
            (type == Action.ActionType.TYPE_ORDER_COMPLETED && configDataManager.isOrderCompletedPaymentEnabled())
    }

    /**
     * Returns a string resource id, not a drawable.
     */
    fun getActionIconRes(action: Action): Int = when (action.type) {
        Action.ActionType.TYPE_CARD_CREATED,
        Action.ActionType.TYPE_CARD_DELETED -> R.string.sli_card
        Action.ActionType.TYPE_PURCHASE,
        Action.ActionType.TYPE_TOPUP_REFUND,
        Action.ActionType.TYPE_TRANSACTION_REFUND,
        Action.ActionType.TYPE_USER_CREDITED,
        Action.ActionType.TYPE_ORDER_USER_BILLED,
        Action.ActionType.TYPE_ORDER_PAYMENT_RECIEVED,
        Action.ActionType.TYPE_ORDER_PAYMENT_REFUNDED -> R.string.sli_money
        // Completed orders get their own icon, unlike the other order money types grouped above.
        Action.ActionType.TYPE_ORDER_COMPLETED -> R.string.sli_receipt
        // Perk redemption shares the reward icon even though the subtitle has no branch for it.
        Action.ActionType.TYPE_REWARD_EARNED,
        Action.ActionType.TYPE_REWARD_BURNED,
        Action.ActionType.TYPE_REDEEM_PERK -> R.string.sli_star
        Action.ActionType.TYPE_TOPUP -> R.string.sli_refresh
        Action.ActionType.TYPE_DONATION -> R.string.sli_heart
        // Activation resent and user changed share this icon but have no subtitle branch, so they
        // show only the date.
        Action.ActionType.TYPE_USER_CREATED,
        Action.ActionType.TYPE_USER_ACTIVATED,
        Action.ActionType.TYPE_USER_CHANGED,
        Action.ActionType.TYPE_USER_ACTIVATION_RESENT -> R.string.sli_user_add
        Action.ActionType.TYPE_VOUCHER_REDEEMED -> R.string.sli_ticket
        // Both sides of a referral claim use the same icon.
        Action.ActionType.TYPE_REFERRAL_CLAIMED_REFEREE,
        Action.ActionType.TYPE_REFERRAL_CLAIMED_REFERER -> R.string.sli_handshake
        else -> R.string.sli_user
    }

    /**
     * Resolves the id from the companion table with this instance's resources.
     */
    fun getActionTitle(action: Action): String {
        return resources.getString(getActionTitleRes(action))
    }

    /**
     * May return null; only the order user joined subtitle uses it.
     */
    fun getCurrentUserId(): String? {
        return storageHelper.getUserId()
    }

    /**
     * Holding the title table in the companion lets callers get a title id without building a
     * mapper or its dependencies.
     */
    companion object {

        /**
         * Types with no entry, including any added to the SDK later, fall back to
         * action_type_unknown.
         */
        fun getActionTitleRes(action: Action): Int = when (action.type) {
            Action.ActionType.TYPE_CARD_CREATED -> R.string.action_type_card_created
            Action.ActionType.TYPE_CARD_DELETED -> R.string.action_type_card_deleted
            Action.ActionType.TYPE_PURCHASE -> R.string.action_type_purchase
            Action.ActionType.TYPE_REWARD_EARNED -> R.string.action_type_reward_earned
            // The burned type is titled with the reward redeemed string.
            Action.ActionType.TYPE_REWARD_BURNED -> R.string.action_type_reward_redeemed
            Action.ActionType.TYPE_REDEEM_PERK -> R.string.action_type_redeem_perk
            Action.ActionType.TYPE_TOPUP -> R.string.action_type_balance_topup
            Action.ActionType.TYPE_DONATION -> R.string.action_type_donation
            Action.ActionType.TYPE_USER_CREATED -> R.string.action_type_user_created
            Action.ActionType.TYPE_USER_ACTIVATED -> R.string.action_type_user_activated
            Action.ActionType.TYPE_TRANSACTION_REFUND -> R.string.action_type_transaction_refunded
            Action.ActionType.TYPE_TOPUP_REFUND -> R.string.action_type_topup_refund
            Action.ActionType.TYPE_USER_CREDITED -> R.string.action_type_user_credited
            Action.ActionType.TYPE_ORDER_COMPLETED -> R.string.action_type_order_completed
            // Check-in, order created and member changes have titles but no icon entry, so they
            // use the default user icon.
            Action.ActionType.TYPE_CHECKIN -> R.string.action_type_checkin
            Action.ActionType.TYPE_ORDER_CREATED -> R.string.action_type_order_created
            Action.ActionType.TYPE_MEMBER_ADDED -> R.string.action_type_member_added
            Action.ActionType.TYPE_MEMBER_REMOVED -> R.string.action_type_member_removed
            Action.ActionType.TYPE_USER_ACTIVATION_RESENT -> R.string.action_type_activation_resent
            Action.ActionType.TYPE_USER_CHANGED -> R.string.action_type_user_changed
            Action.ActionType.TYPE_ORDER_USER_JOINED -> R.string.action_type_order_user_joined
            // The enum constant's spelling is used as it stands.
            Action.ActionType.TYPE_ORDER_PAYMENT_RECIEVED -> R.string.action_type_order_payment_received
            Action.ActionType.TYPE_ORDER_USER_BILLED -> R.string.action_type_order_user_billed
            Action.ActionType.TYPE_ORDER_PAYMENT_REFUNDED -> R.string.action_type_order_payment_refunded
            Action.ActionType.TYPE_VOUCHER_REDEEMED -> R.string.action_type_voucher_redeemed
            Action.ActionType.TYPE_CREDENTIAL_VERIFIED -> R.string.action_type_credential_verified
            Action.ActionType.TYPE_REFERRAL_CLAIMED_REFEREE -> R.string.action_type_referral_claimed_referee
            // Referee and referrer claims get separate titles despite sharing an icon.
            Action.ActionType.TYPE_REFERRAL_CLAIMED_REFERER -> R.string.action_type_referral_claimed_referer
            else -> R.string.action_type_unknown
        }
    }
}
