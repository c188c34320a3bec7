/*
 * Turns a chosen payment method into an icon resource and a label for the checkout screen, and
 * saves checkout choices. paymentIconRes and paymentLabel only look at the method and the optional
 * card. applyCheckoutSelection sends the tip through the API and stores the preferred method
 * through storageHelper. updateLastUsedPhoneNumber returns a Completable that sends a profile
 * update only when the number differs from the stored user's.
 */
package app.checkout2;

import android.content.res.Resources;

import com.dorvono.peppersdk.model.cards.Card;
import com.dorvono.peppersdk.model.users.Tip;
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest;
import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.TenantSettingsRepository;
import app.core.TipManager;
import app.core.optional.ViewUtilsKt;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckoutPaymentManager {
    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    public final TenantSettingsRepository configDataManager;
    public final TipManager tipManager;

    public CheckoutPaymentManager(PepperApiRepository sdkHelper, PepperStorageHelper storageHelper,
                                  TenantSettingsRepository configDataManager, TipManager tipManager) {
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.configDataManager = configDataManager;
        this.tipManager = tipManager;
    }

    public final int paymentIconRes(@NotNull PaymentMethod2 method, @Nullable Card cardInfo) {
        Intrinsics.checkNotNullParameter(method, "method");
        // The generic card icon stays when the card is null, when its method type is neither CARD
        // nor PAYPAL, or when its brand is not Visa, Mastercard or Amex.
        int iconRes = R.drawable.ic_card;
        switch (method) {
            case CARD:
                Card.Type type = cardInfo != null ? cardInfo.getType() : null;
                String methodType = cardInfo != null ? cardInfo.getMethodType() : null;
                if (Intrinsics.areEqual(methodType, "CARD")) {
                    if (type != null) {
                        switch (type) {
                            case VISA:
                                iconRes = R.drawable.ic_visa_logo;
                                break;
                            case MASTERCARD:
                                iconRes = R.drawable.ic_mastercard_logo;
                                break;
                            case AMEX:
                                iconRes = R.drawable.ic_amex_logo;
                                break;
                        }
                    }
                } else if (Intrinsics.areEqual(methodType, "PAYPAL")) {
                    iconRes = R.drawable.ic_paypal_logo_small;
                }
                break;
            case FREE:
                iconRes = R.drawable.ic_money_off;
                break;
            case GPAY:
                iconRes = R.drawable.google_pay_logo_white;
                break;
            case PAY_BY_BANK:
                iconRes = R.drawable.ic_pay_by_bank;
                break;
            default:
                // Any PaymentMethod2 constant not listed above ends here and throws instead of
                // returning an icon.
                throw new NoWhenBranchMatchedException();
        }
        return iconRes;
    }

    /**
     * Labels for FREE, GPAY and PAY_BY_BANK come from string resources, so they follow the device
     * locale. CARD labels are built in code.
     */
    public final String paymentLabel(@NotNull PaymentMethod2 method, @NotNull Resources resources,
                                     @Nullable Card cardInfo) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(resources, "resources");
        String label;
        switch (method) {
            case CARD:
                String methodType = cardInfo != null ? cardInfo.getMethodType() : null;
                if (Intrinsics.areEqual(methodType, "CARD")) {
                    // cardInfo cannot be null here, because methodType can only equal "CARD" when
                    // it was read from cardInfo. The label is three masked groups followed by the
                    // getLast4 value.
                    label = "\u2217\u2217\u2217\u2217 \u2217\u2217\u2217\u2217 \u2217\u2217\u2217\u2217 " + cardInfo.getLast4();
                } else if (Intrinsics.areEqual(methodType, "PAYPAL")) {
                    label = "PayPal";
                } else {
                    // A CARD method with no card or an unrecognised method type shows the fixed
                    // text N/A.
                    label = "N/A";
                }
                break;
            case FREE:
                label = resources.getString(R.string.bill_checkout_free_payment_option);
                Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.st\u2026kout_free_payment_option)");
                break;
            case GPAY:
                label = resources.getString(R.string.bill_checkout_gpay_payment_option);
                Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.st\u2026kout_gpay_payment_option)");
                break;
            case PAY_BY_BANK:
                label = resources.getString(R.string.bill_checkout_pbba_payment_option);
                Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.st\u2026kout_pbba_payment_option)");
                break;
            default:
                throw new NoWhenBranchMatchedException();

        }
        return label;
    }

    public final void applyCheckoutSelection(@Nullable CheckoutTip tip, @Nullable PaymentMethod2 method) {
        // Update tip
        if (tip != null && tipManager.hasTipping()) {
            Tip tipObj = new Tip(tip.getScheme(), tip.getValue());
            // The update is sent only when both isTipChangedFor and isDefaultTipFor return false
            // for this scheme and value. The returned User is handed to subscribeSingleEmpty, and
            // this void method gives the caller nothing to wait on.
            if (!tipManager.isTipChangedFor(tipObj) && !tipManager.isDefaultTipFor(tipObj)) {
                Single<User> updateTipSingle = sdkHelper.updateTip(tipObj, null);
                Intrinsics.checkNotNullExpressionValue(updateTipSingle, "sdkHelper.updateUserDefaultTip(tip, null)");
                ViewUtilsKt.subscribeSingleEmpty(updateTipSingle);
            }
        }

        // Update preferred payment type
        if (method != null && method != PaymentMethod2.FREE) {
            PepperStorageHelper storage = this.storageHelper;
            app.menu.product.PaymentMethod2 methodType;
            // Maps this package's PaymentMethod2 onto app.menu.product.PaymentMethod2, the type
            // that storageHelper stores.
            switch (method) {
                case CARD:
                case FREE:
                    methodType = app.menu.product.PaymentMethod2.CARD;
                    break;
                case GPAY:
                    methodType = app.menu.product.PaymentMethod2.GPAY;
                    break;
                case PAY_BY_BANK:
                    methodType = app.menu.product.PaymentMethod2.PAY_BY_BANK;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            storage.setPreferredPaymentMethod(methodType);
        }
    }

    public final Completable updateLastUsedPhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "number");
        User user = storageHelper.getUser();
        // With no stored user, lastUsed is null, so any number triggers an update.
        String lastUsed = user != null ? user.getPhoneNumberLastUsedToOrder() : null;
        // Save the phone number for future orders if it differs from the last used one
        Completable ret;
        if (!Intrinsics.areEqual(phoneNumber, lastUsed)) {
            // ignoreElement drops the returned value, so the caller sees only completion or an
            // error. When the numbers match, the result is an already-completed Completable and no
            // request is made.
            ret = sdkHelper.updateUserDetails(UpdateUserDetailsRequest.createLastUsedPhoneNumberRequest(phoneNumber), null).ignoreElement();
            Intrinsics.checkNotNullExpressionValue(ret, "{\n            sdkHelper.\u2026ignoreElement()\n        }");
        } else {
            ret = Completable.complete();
            Intrinsics.checkNotNullExpressionValue(ret, "{\n            Completable.complete()\n        }");
        }
        return ret;
    }
}
