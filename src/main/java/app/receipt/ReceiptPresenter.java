/*
 * Drives a receipt screen from one Action held in a BehaviorSubject. publishAction pushes the
 * latest action, and the constructor derives the location, email-button, order and date-label
 * streams from that subject, so every subscriber gets the current action replayed. Synchronous
 * calls such as titleRes, detailsText and sendReceiptEmail instead read the subject's current
 * value; before any action is published they return an empty result or do nothing. On-screen
 * details are built from string resources with placeholder arguments, while the email body is
 * built as plain concatenated text, with money formatted by CurrencyFormatter and points by
 * NumberFormat.
 */
package app.receipt;

import android.content.res.Resources;

import com.dorvono.peppersdk.model.events.Action;
import com.dorvono.peppersdk.model.events.ActionDisplayMetadata;
import com.dorvono.peppersdk.model.locations.Location;
import com.theporter.app.R;

import app.core.TenantSettingsRepository;

import app.util2.CurrencyFormatter;
import app.util2.DateFormatter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;

import app.api.service.PepperApiRepository;

import app.config.Placeholder;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class ReceiptPresenter extends ReceiptPresenterBase {
    public final PepperApiRepository sdkHelper;
    public final Resources resources;
    public final TenantSettingsRepository configDataManager;

    public ReceiptPresenter(PepperApiRepository sdkHelper, Resources resources, TenantSettingsRepository configDataManager) {
        this.sdkHelper = sdkHelper;
        this.resources = resources;
        this.configDataManager = configDataManager;
        // The subject must be assigned before the streams below are built, because each of them
        // starts from actionSubject().
        actionSubject = BehaviorSubject.create();
        // Consecutive actions with the same location id, or with no id, reuse the previous result.
        // A new id starts a fresh lookup, and switchMapSingle drops any lookup still running for
        // the old id. A missing id yields an empty Optional without calling the API.
        location = actionSubject()
            .map(a -> ViewUtilsKt.toOptionalValue(a.getLocationId()))
            .distinctUntilChanged()
            .switchMapSingle(id -> id.isPresent()
                ? this.sdkHelper.getLocation((String) id.getValue(), null)
                    .map(ViewUtilsKt::toOptionalValue)
                : Single.just(Optional.companion.empty()));
        // True for top-ups and purchases; used to show the email receipt button.
        emailVisible = actionSubject()
            .map(a -> isTopupOrPurchase(a));
        orderCompleted = actionSubject()
            .map(a -> isOrderAction(a));
        dateLabel = actionSubject()
            .map(a -> formatDateAndTime(this, a));
    }

    public final BehaviorSubject<Action> actionSubject;

    @Override
    public BehaviorSubject<Action> actionSubject() { return actionSubject; }

    @Override
    public void publishAction(Action action) { actionSubject.onNext(action); }

    public final Observable<Optional<Location>> location;

    @Override
    public Observable<Optional<Location>> locationStream() { return location; }

    public final Observable<Boolean> emailVisible;

    @Override
    public Observable<Boolean> emailVisible() { return emailVisible; }

    // True when the current action is a purchase or a completed order.
    public final Observable<Boolean> orderCompleted;

    @Override
    public Observable<Boolean> orderCompleted() { return orderCompleted; }

    public final Observable<String> dateLabel;

    @Override
    public Observable<String> dateLabel() { return dateLabel; }

    @Override
    public int titleRes() {
        // Purchases and user credits share the money title and top-ups get the refresh title; any
        // other type, or no action yet, gets the empty string resource.
        Action value = actionSubject().getValue();
        Action.ActionType type = value != null ? value.getType() : null;
        if (type == Action.ActionType.TYPE_PURCHASE) {
            return R.string.sli_money;
        } else if (type == Action.ActionType.TYPE_TOPUP) {
            return R.string.sli_refresh;
        } else if (type == Action.ActionType.TYPE_USER_CREDITED) {
            return R.string.sli_money;
        } else {
            return R.string.empty;
        }
    }

    @Override
    public String detailsText() {
        Action actionData = actionSubject().getValue();
        if (actionData == null) return "";

        // A missing shortCode becomes an empty transaction id in the top-up template.
        String transactionId = (String) actionData.getMetadata().get("shortCode");
        Date actionDate = actionData.getTimestamp();

        if (actionData.getType() == Action.ActionType.TYPE_TOPUP) {
            String amountText = formatAmount(actionData);
            String timeText = DateFormatter.formatTime$default(actionDate, resources, false, 4, null);
            String dateText = DateFormatter.formatDateWithSuffix$default(actionDate, false, resources, 2, null);
            String methodText = paymentMethodLabel(actionData);
            return resources.getString(
                R.string.topup_details,
                Placeholder.Companion.amount(amountText),
                Placeholder.Companion.time(timeText),
                Placeholder.Companion.date(dateText),
                Placeholder.Companion.paymentMethod(methodText),
                Placeholder.Companion.transactionId(transactionId != null ? transactionId : "")
            );
        } else if (actionData.getType() == Action.ActionType.TYPE_USER_CREDITED) {
            // Credits use formatRewardAmount, so points appear with the pluralized unit. Missing
            // display metadata or a missing description fills the description placeholder with an
            // empty string.
            String amountText = formatRewardAmount(actionData);
            String dateTimeText = DateFormatter.formatDateTime(actionDate, resources);
            String description = actionData.getActionDisplayMetadata() != null
                ? actionData.getActionDisplayMetadata().getDescription()
                : null;
            return resources.getString(
                R.string.credit_details,
                Placeholder.Companion.amount(amountText),
                Placeholder.Companion.dateTime(dateTimeText),
                Placeholder.Companion.description(description != null ? description : "")
            );
        } else {
            // Purchases and all other types have no details text.
            return "";
        }
    }

    @Override
    public void sendReceiptEmail() {
        // The action is read before runOnView, so the email body uses the action that is current
        // at this call and not one published later. Example: a null tenant name gives the subject
        // " receipt", with a leading space.
        Action currentAction = actionSubject().getValue();
        if (currentAction == null) return;
        runOnView(view -> {
            String name = currentAction.getTenantName();
            if (name == null) name = "";
            String subject = name + " receipt";
            view.showEmail(subject, buildReceiptBody(currentAction));
            // The callback is a Kotlin function type, so it must return Unit.
            return Unit.INSTANCE;
        });
    }

    /**
     * Only purchases and top-ups, the same types for which emailVisible is true, get a body; any
     * other type returns an empty string.
     */
    public String buildReceiptBody(Action action) {
        Action.ActionType type = action.getType();
        if (type == Action.ActionType.TYPE_PURCHASE) {
            return buildPurchaseReceipt(action);
        } else if (type == Action.ActionType.TYPE_TOPUP) {
            return buildTopupReceipt(action);
        } else {
            return "";
        }
    }

    public String buildPurchaseReceipt(Action action) {
        double totalCost = action.getAmount();
        Double rawTax = action.getActionDisplayMetadata() != null ? action.getActionDisplayMetadata().getTotalTax() : null;
        double tax = rawTax != null ? rawTax : 0.0;
        boolean tippingEnabled = configDataManager.isTippingEnabled(null);
        Double rawTip = action.getActionDisplayMetadata() != null ? action.getActionDisplayMetadata().getTipAmount() : null;
        double tip = rawTip != null ? rawTip : 0.0;
        // The subtotal is derived by removing tax and tip from the total. Example: total 12.00,
        // tax 1.00 and tip 2.00 give a subtotal of 9.00, and a missing tax or tip counts as 0.0.
        // The tip is subtracted whether or not the Tip line is printed.
        double subtotal = totalCost - tax - tip;

        StringBuilder receiptBuilder = new StringBuilder();
        String tenantName = action.getTenantName();
        receiptBuilder.append("Thanks for visiting " + (tenantName != null ? tenantName : "") + ", " + action.getLocationName());
        receiptBuilder.append("\n------------\n");
        String customerName = action.getCustomerName();
        // The customer line is written only for a non-blank name, so a blank name leaves no empty
        // line.
        if (customerName != null && !StringsKt.isBlank(customerName)) {
            receiptBuilder.append(action.getCustomerName());
            receiptBuilder.append("\n");
        }
        receiptBuilder.append("Receipt #" + action.getTransactionCode());
        receiptBuilder.append("\n");
        receiptBuilder.append(DateFormatter.formatDateTime(action.getTimestamp(), resources));
        receiptBuilder.append("\n------------\n");

        String formattedSubtotal = CurrencyFormatter.formatRegionCurrencyWithCents(resources, subtotal);
        receiptBuilder.append("Subtotal: " + formattedSubtotal);
        receiptBuilder.append("\n");
        String formattedTax = CurrencyFormatter.formatRegionCurrencyWithCents(resources, tax);
        receiptBuilder.append(resources.getString(R.string.region_taxLabel) + ": " + formattedTax);
        receiptBuilder.append("\n");
        // The Tip line needs tipping enabled in tenant settings and a tip above zero.
        if (tippingEnabled && tip > 0.0) {
            String formattedTipAmount = CurrencyFormatter.formatRegionCurrencyWithCents(resources, tip);
            receiptBuilder.append("Tip: " + formattedTipAmount);
            receiptBuilder.append("\n");
        }
        String formattedTotalCost = CurrencyFormatter.formatRegionCurrencyWithCents(resources, totalCost);
        receiptBuilder.append("Total: " + formattedTotalCost);
        receiptBuilder.append("\n");
        receiptBuilder.append("------------\n");

        String vatNumber = action.getActionDisplayMetadata() != null ? action.getActionDisplayMetadata().getVATNumber() : null;
        // The VAT line comes last and has no trailing newline; it is skipped when the number is
        // null or empty.
        if (vatNumber != null && !vatNumber.isEmpty()) receiptBuilder.append("VAT #" + vatNumber);
        String emailContent = receiptBuilder.toString();
        return emailContent;
    }

    /**
     * Uses the same header layout as purchases, but with a single Amount line formatted by
     * formatAmount, so points keep the action's own currency text.
     */
    public String buildTopupReceipt(Action action) {
        StringBuilder receiptBuilder = new StringBuilder();
        String tenantName = action.getTenantName();
        receiptBuilder.append("Thanks for topping up your balance at " + (tenantName != null ? tenantName : ""));
        receiptBuilder.append("\n------------\n");
        String customerName = action.getCustomerName();
        if (customerName != null && !StringsKt.isBlank(customerName)) {
            receiptBuilder.append(action.getCustomerName());
            receiptBuilder.append("\n");
        }
        receiptBuilder.append("Receipt #" + action.getTransactionCode());
        receiptBuilder.append("\n");
        receiptBuilder.append(DateFormatter.formatDateTime(action.getTimestamp(), resources));
        receiptBuilder.append("\n------------\n");
        receiptBuilder.append("Amount: " + formatAmount(action));
        receiptBuilder.append("\n------------\n");
        String emailContent = receiptBuilder.toString();
        return emailContent;
    }

    /**
     * The boxed Boolean return suits the map in the emailVisible stream.
     */
    public static Boolean isTopupOrPurchase(Action action) {
        Action.ActionType type = action.getType();
        return type == Action.ActionType.TYPE_TOPUP || type == Action.ActionType.TYPE_PURCHASE;
    }

    // Points are shown with the pluralized reward unit, other currencies in
    // the region's currency format. Used by the credit-details template.
    public String formatRewardAmount(Action action) {
        // The currency check ignores case. Example: an amount of 150.0 points gives "150" followed
        // by the plural form chosen for quantity 150. NumberFormat rounds the shown number, while
        // the plural quantity uses Math.ceil.
        return StringsKt.equals("points", action.getCurrency(), true)
            ? NumberFormat.getIntegerInstance().format(action.getAmount())
                + " " + resources.getQuantityString(
                    R.plurals.reward_currency_unit,
                    (int) Math.ceil(action.getAmount())
                )
            : CurrencyFormatter.formatRegionCurrencyWithCents(resources, action.getAmount());
    }

    /**
     * Unlike formatRewardAmount, points are followed by the raw currency string, so a currency of
     * "Points" prints as "150 Points" with its own casing.
     */
    public String formatAmount(Action action) {
        return StringsKt.equals("points", action.getCurrency(), true)
            ? NumberFormat.getIntegerInstance().format(action.getAmount()) + " " + action.getCurrency()
            : CurrencyFormatter.formatRegionCurrencyWithCents(resources, action.getAmount());
    }

    /**
     * A PayPal channel, matched ignoring case, wins over any card data. Otherwise the card brand
     * is capitalized with Locale.ROOT. No brand gives an empty label, a missing or blank last4
     * gives the brand alone, and having both fills the card template; for example, "visa" and
     * "4242" become "Visa" and "4242".
     */
    public String paymentMethodLabel(Action action) {
        String channel = (String) action.getMetadata().get("channel");
        if (StringsKt.equals("paypal", channel, true)) {
            return resources.getString(R.string.payment_method_paypal);
        }
        ActionDisplayMetadata displayMetadata = action.getActionDisplayMetadata();
        String brand = displayMetadata != null ? displayMetadata.getCardBrand() : null;
        String brandOrEmpty = (brand != null)
            ? StringsKt.capitalize(brand, Locale.ROOT)
            : null;
        if (brandOrEmpty == null || brandOrEmpty.length() == 0) return "";
        ActionDisplayMetadata md = action.getActionDisplayMetadata();
        String last4 = (md != null) ? md.getCardLast4() : null;
        if (last4 == null || StringsKt.isBlank(last4)) return brandOrEmpty;

        return resources.getString(
        R.string.card_placeholder,
        Placeholder.Companion.cardType(brandOrEmpty),
        Placeholder.Companion.last4(last4));
    }

    /**
     * Static and takes the presenter, so the constructor's dateLabel lambda can call it. The
     * result joins the relative date and the clock time with " at ".
     */
    public static String formatDateAndTime(ReceiptPresenter p, Action action) {
        java.util.Date actionDate = action.getTimestamp();
        return DateFormatter.formatTimeAgo(actionDate, p.resources) + " at " + DateFormatter.formatTime$default(actionDate, p.resources, false, 4, null);
    }

    public static Boolean isOrderAction(Action action) {
        return action.getType() == Action.ActionType.TYPE_PURCHASE
            || action.getType() == Action.ActionType.TYPE_ORDER_COMPLETED;
    }
}
