/*
 * Drives a checkout screen by turning payment-method readiness, the order total, the selected tip
 * and the phone number into RxJava streams that the view observes. The constructor creates
 * BehaviorSubjects with starting values and derives the available-methods and validation streams
 * from them. onInit then fills the readiness subjects and wires subscriptions that keep the
 * selected method valid, recompute the tip amount, validate the phone number and set the two
 * tip-storage flags. combineTipSelection, capturePhoneNumber and observeTipState each read the
 * state that onInit keeps current, and handleCheckoutError turns their failures into view
 * messages.
 */
package app.core.util;

import android.annotation.SuppressLint;

import app.api.service.PepperStorageHelper;
import app.auth.TokenService;
import app.checkout2.CheckoutOrderNote;
import app.checkout2.CheckoutPaymentManager;
import app.checkout2.CheckoutResult;
import app.checkout2.CheckoutTip;
import app.checkout2.PaymentMethod2;
import app.config.Placeholder;
import app.core.AppResources;
import app.core.TipManager;
import app.core.TenantSettingsRepository;
import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;
import app.core.view.BillPresenter;
import app.core.view.BillView;
import app.util2.CredentialValidator;

import com.elnono.tenants.tenantname.commons.journeys.checkout.mvp.BaseCheckoutContract$CheckoutConditionError;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.contract.PBBResults;
import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;
import com.dorvono.peppersdk.model.cards.Card;
import com.dorvono.peppersdk.model.error.PepperError;
import com.dorvono.peppersdk.model.users.Tip;
import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public abstract class CheckoutPresenter<PresenterView extends BillView> extends BillPresenter<PresenterView> {
    /**
     * The dependencies are public and final so that the static helpers below, which receive the
     * presenter as this$0, can read them directly.
     */
    public final TenantSettingsRepository configManager;
    public final TipManager tipManager;
    public final GooglePayManager googlePayManager;
    public final TokenService payByBankManager;
    public final PepperStorageHelper storageHelper;
    public final PaymentMethodManager paymentMethodManager;
    public final CheckoutPaymentManager checkoutHelper;
    public final AppResources resourceManager;
    public final CredentialValidator credentialUtils;

    /**
     * Taken once at construction and returned by isEligible, so the tip subscriptions in onInit
     * follow tipping as it was then. calculateTipUpdate instead asks tipManager.hasTipping again
     * each time.
     */
    public final boolean tipEnabled;
    /**
     * Holds the tip options shown to the user. pushTipOptions replaces it on each tippable total,
     * and it starts as an empty list.
     */
    public final BehaviorSubject<List<CheckoutTip>> tipListSubject;
    public final BehaviorSubject<Double> tipAmountSubject;
    /**
     * True when the selected tip is customized (isTipCustomized). Together with storeTipSubject it
     * gates saving the tip in observeTipState.
     */
    public final BehaviorSubject<Boolean> canStoreTipSubject;
    /**
     * Holds the result of isTipMaxSelected or the user's choice from setStoreTipAsDefault. When
     * true, calculateTipUpdate skips the confirmation prompt.
     */
    public final BehaviorSubject<Boolean> storeTipSubject;
    public final BehaviorSubject<Boolean> gPayReadySubject;
    public final BehaviorSubject<Boolean> payByBankReadySubject;
    public final BehaviorSubject<Boolean> cardAddedSubject;
    public final BehaviorSubject<Boolean> tipIsZeroSubject;
    /**
     * Starts absent and is written by selectPaymentMethod, onCardAdded and updateSelectedMethod.
     * Every stream that reads the selected method reads this subject.
     */
    public final BehaviorSubject<Optional<PaymentMethod2>> selectedMethodSubject;
    public final Observable<Optional<PaymentMethod2>> selectedMethodStream;
    public final BehaviorSubject<Boolean> loadingSubject;
    public final BehaviorSubject<String> phoneNumberSubject;
    /**
     * An absent value means checkout may proceed, and it starts absent. validatePhoneNumber
     * produces each new value.
     */
    public final BehaviorSubject<Optional<CheckoutResult>> validationErrorSubject;
    public final Observable<Boolean> validationPassedStream;
    /**
     * Emits isGPayReady's result once per subscription and is exposed through isGiftCardVisible.
     */
    public final Observable<Boolean> checkoutReadyStream;
    public final Observable<List<PaymentMethod2>> availableMethodsStream;

    /**
     * Stores the dependencies and throws if any of them is null, then creates every subject. The
     * gPay-ready, pay-by-bank-ready, card-added and tip-is-zero subjects start with no value.
     * Because availableMethodsStream is a combineLatest over all four, it emits nothing until
     * onInit and the first total have filled each of them.
     */
    public CheckoutPresenter(
            TenantSettingsRepository configDataManager,
            TipManager tipManager,
            GooglePayManager googlePayManager,
            TokenService payByBankManager,
            PepperStorageHelper storageHelper,
            PaymentMethodManager paymentMethodManager,
            CheckoutPaymentManager checkoutHelper,
            AppResources resourceManager,
            CredentialValidator credentialUtils
    ) {
        super();
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(tipManager, "tipManager");
        Intrinsics.checkNotNullParameter(googlePayManager, "googlePayManager");
        Intrinsics.checkNotNullParameter(payByBankManager, "payByBankManager");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(paymentMethodManager, "paymentMethodManager");
        Intrinsics.checkNotNullParameter(checkoutHelper, "checkoutHelper");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
        this.configManager = configDataManager;
        this.tipManager = tipManager;
        this.googlePayManager = googlePayManager;
        this.payByBankManager = payByBankManager;
        this.storageHelper = storageHelper;
        this.paymentMethodManager = paymentMethodManager;
        this.checkoutHelper = checkoutHelper;
        this.resourceManager = resourceManager;
        this.credentialUtils = credentialUtils;
        this.tipEnabled = tipManager.hasTipping();
        BehaviorSubject initialTips =
                BehaviorSubject.createDefault(kotlin.collections.CollectionsKt.emptyList());
        Intrinsics.checkNotNullExpressionValue(initialTips, "createDefault(emptyList<CheckoutTip>())");
        this.tipListSubject = initialTips;
        BehaviorSubject initialTotal = BehaviorSubject.createDefault(0.0);
        Intrinsics.checkNotNullExpressionValue(initialTotal, "createDefault(0.0)");
        this.tipAmountSubject = initialTotal;
        Boolean falseValue = Boolean.FALSE;
        BehaviorSubject initialCanStoreTip =
                BehaviorSubject.createDefault(falseValue);
        Intrinsics.checkNotNullExpressionValue(initialCanStoreTip, "createDefault(false)");
        this.canStoreTipSubject = initialCanStoreTip;
        BehaviorSubject initialStoreTip =
                BehaviorSubject.createDefault(falseValue);
        Intrinsics.checkNotNullExpressionValue(initialStoreTip, "createDefault(false)");
        this.storeTipSubject = initialStoreTip;
        BehaviorSubject<Boolean> gPayReady = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(gPayReady, "create()");
        this.gPayReadySubject = gPayReady;
        BehaviorSubject<Boolean> payByBankReady = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(payByBankReady, "create()");
        this.payByBankReadySubject = payByBankReady;
        BehaviorSubject<Boolean> cardAdded = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(cardAdded, "create()");
        this.cardAddedSubject = cardAdded;
        BehaviorSubject<Boolean> tipIsZero = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(tipIsZero, "create()");
        this.tipIsZeroSubject = tipIsZero;
        Optional.Companion optionalCompanion = Optional.companion;
        BehaviorSubject initialMethod =
                BehaviorSubject.createDefault(
                        optionalCompanion.empty()
                );
        Intrinsics.checkNotNullExpressionValue(
                initialMethod,
                "createDefault<Optional<C\u2026thod>>(Optional.absent())"
        );
        this.selectedMethodSubject = initialMethod;
        this.selectedMethodStream = this.selectedMethodSubject;
        BehaviorSubject initialLoading =
                BehaviorSubject.createDefault(falseValue);
        Intrinsics.checkNotNullExpressionValue(initialLoading, "createDefault(false)");
        this.loadingSubject = initialLoading;
        // The phone field starts from the number the stored user last ordered with. With no stored
        // user or no such number it starts as an empty string, which validatePhoneNumber treats as
        // blank when a number is required.
        User user = storageHelper.getUser();
        String phoneNumberLastUsedToOrder;
        if (user == null || (phoneNumberLastUsedToOrder = user.getPhoneNumberLastUsedToOrder()) == null) {
            phoneNumberLastUsedToOrder = "";
        }
        BehaviorSubject initialPhone =
                BehaviorSubject.createDefault(
                        phoneNumberLastUsedToOrder
                );
        Intrinsics.checkNotNullExpressionValue(
                initialPhone,
                "createDefault(storageHel\u2026berLastUsedToOrder ?: \"\")"
        );
        this.phoneNumberSubject = initialPhone;
        BehaviorSubject initialValidation =
                BehaviorSubject.createDefault(
                        optionalCompanion.empty()
                );
        Intrinsics.checkNotNullExpressionValue(
                initialValidation,
                "createDefault(Optional.a\u2026eckoutValidationError>())"
        );
        this.validationErrorSubject = initialValidation;
        // An absent result means no error, so validation passes. Any present CheckoutResult,
        // including Cancelled, makes it fail.
        Observable validationPassed = this.validationErrorSubject.map(CheckoutPresenter::isNotPresent);
        Intrinsics.checkNotNullExpressionValue(validationPassed, "validationError.map { !it.isPresent() }");
        this.validationPassedStream = validationPassed;
        // fromCallable runs isGPayReady again on every subscription instead of once here, so each
        // subscriber gets the provider check as it stands at that moment.
        Observable checkoutReady = Observable.fromCallable(
                () -> {
                    return isGPayReady(this);
                }
        );
        Intrinsics.checkNotNullExpressionValue(
                checkoutReady,
                "fromCallable {\n         \u2026vider.UNDEFINED\n        }"
        );
        this.checkoutReadyStream = checkoutReady;
        Observable available =
                Observable.combineLatest(gPayReady, payByBankReady, cardAdded,
                        tipIsZero,
                        (gpay, pbb, card, free) -> buildAvailableMethods(gpay, pbb, card, free)
                );
        Intrinsics.checkNotNullExpressionValue(available,
                "combineLatest(\n         \u2026t\n            }\n        }");
        this.availableMethodsStream = available;
    }

    /**
     * Decides whether the selected tip must be confirmed before paying. The tip is paired with
     * true only when all of these hold: tipping is on, storing as default is off, the tip value
     * and the computed amount are above zero, tipManager reports the tip neither changed nor
     * default, and the stored default tip differs in amount or scheme. Example: a tip of 10 whose
     * stored default is 10 with the same scheme gives false, while a stored default of 15 gives
     * true.
     */
    public static final Pair calculateTipUpdate(CheckoutPresenter this$0, Pair pair) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Optional tipOptional = (Optional) pair.component1();
        Double selectedTipAmount = (Double) pair.component2();
        CheckoutTip tip = (CheckoutTip) tipOptional.getValue();
        // The stored default tip is only read when it is needed for the comparison below
        kotlin.Lazy<Tip> storedTip = kotlin.LazyKt.lazy(() -> getTipManager(this$0).getValidDefaultTip());
        boolean shouldUpdate;
        // The check is against FALSE explicitly, so a null storeTip value also leads to no prompt.
        if (this$0.tipManager.hasTipping() && Intrinsics.areEqual(this$0.getStoreTipSubject().getValue(), Boolean.FALSE)
                && tip != null && tip.getValue() > 0.0) {
            Intrinsics.checkNotNullExpressionValue(selectedTipAmount, "selectedTipAmount");
            if (selectedTipAmount > 0.0 && !this$0.tipManager.isTipChanged(tip.getScheme(), tip.getValue())
                    && !this$0.tipManager.isDefaultTip(tip.getScheme(), tip.getValue())) {
                Tip defaultTip = lazyTipValue(storedTip);
                // A missing stored default compares as null against the tip value and so counts as
                // different, which gives true.
                if (Intrinsics.areEqual(defaultTip != null ? Double.valueOf(defaultTip.getAmount()) : null, tip.getValue())) {
                    Tip sameDefaultTip = lazyTipValue(storedTip);
                    // A stored default with the same amount but a different scheme still needs
                    // confirmation.
                    if ((sameDefaultTip != null ? sameDefaultTip.getScheme() : null) == tip.getScheme()) {
                        shouldUpdate = false;
                    } else {
                        shouldUpdate = true;
                    }
                } else {
                    shouldUpdate = true;
                }
            } else {
                shouldUpdate = false;
            }
        } else {
            shouldUpdate = false;
        }
        return kotlin.TuplesKt.to(tip, shouldUpdate);
    }

    /**
     * Turns the decision into a Completable. If no update is needed it completes at once.
     * Otherwise the attached view is asked through validatePaymentMethod, and its answer goes
     * through completeIfTipAccepted. With no attached view, or a null Single from the view, the
     * result is an InvalidState error, which handleCheckoutError drops without showing anything.
     */
    public static final CompletableSource validateCheckoutConditions(CheckoutPresenter this$0, Pair pair) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        CheckoutTip tip = (CheckoutTip) pair.component1();
        Completable completable;
        if ((Boolean) pair.component2()) {
            BillView view = (BillView) this$0.getView();
            if (view != null) {
                // shouldUpdate is true only for a non-null tip, so this check holds on this
                // branch.
                Intrinsics.checkNotNull(tip);
                Single confirmation = view.validatePaymentMethod(tip);
                if (confirmation != null) {
                    completable = confirmation.flatMapCompletable(
                            (io.reactivex.functions.Function<Boolean, CompletableSource>) accepted -> completeIfTipAccepted(accepted));
                    if (completable != null) {
                        return completable;
                    }
                }
            }
            completable = Completable.error(new BaseCheckoutContract$CheckoutConditionError.InvalidState());
        } else {
            completable = Completable.complete();
        }
        return completable;
    }

    /**
     * A false answer becomes TipUpdateRequested. handleCheckoutError maps that error to
     * TipUpdateViewAction and so to the view's onRetry.
     */
    public static final CompletableSource completeIfTipAccepted(Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.booleanValue() ? Completable.complete()
                : Completable.error(new BaseCheckoutContract$CheckoutConditionError.TipUpdateRequested());
    }

    // A free order can only be paid with FREE; otherwise every ready method is offered
    public static final List buildAvailableMethods(Boolean gpay, Boolean pbb, Boolean card, Boolean free) {
        Intrinsics.checkNotNullParameter(gpay, "gpay");
        Intrinsics.checkNotNullParameter(pbb, "pbb");
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(free, "free");
        if (free) {
            return kotlin.collections.CollectionsKt.listOf(PaymentMethod2.FREE);
        }
        // The order GPAY, CARD, PAY_BY_BANK matters because defaultMethod falls back to CollectionsKt.firstOrNull
        // of this list when no preference applies.
        ArrayList list = new ArrayList<>(3);
        if (gpay) {
            list.add(PaymentMethod2.GPAY);
        }
        if (card) {
            list.add(PaymentMethod2.CARD);
        }
        if (pbb) {
            list.add(PaymentMethod2.PAY_BY_BANK);
        }
        // Example: gpay true, card false and pbb true give [GPAY, PAY_BY_BANK]. All false gives an
        // empty list, for which defaultMethod returns null.
        return list;
    }

    /**
     * True only when the configured provider is enabled and is not UNDEFINED. It feeds
     * checkoutReadyStream and, through that, isGiftCardVisible.
     */
    public static final Boolean isGPayReady(CheckoutPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.configManager.isProviderEnabled()
                && this$0.configManager.getProvider() != TenantSettingsRepository.Provider.UNDEFINED;
    }

    /**
     * Marks a card as present, which makes CARD appear in availableMethodsStream, and selects CARD
     * at once. Because of the delay in startAddCard, this runs on the scheduler that delay uses,
     * RxJava's computation scheduler by default.
     */
    public static final void onCardAdded(CheckoutPresenter this$0, Card card) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.cardAddedSubject.onNext(Boolean.TRUE);
        this$0.selectedMethodSubject.onNext(ViewUtilsKt.toOptionalValue(PaymentMethod2.CARD));
    }

    /**
     * A CanceledError from the card flow is silent. Any other failure shows its message on the
     * view through whenAttached.
     */
    public static final void onCardError(CheckoutPresenter this$0, Throwable error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!(error instanceof PaymentMethodManager.CanceledError)) {
            this$0.whenAttached(
                    view -> {
                        Intrinsics.checkNotNullParameter(view, "$this$runOnView");
                        ((BillView) view).showMessage(error.getMessage());
                        return kotlin.Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * The tip is kept only when both flags are true. Otherwise the pair carries null for the tip,
     * so saveTip passes only the method. Either value may also be null when its Optional is
     * absent.
     */
    public static final Pair combineTipAndMethod(Optional tipOptional, Optional methodOptional,
            Boolean canTipBeStoredAsDefault, Boolean storeTipAsDefault) {
        Intrinsics.checkNotNullParameter(tipOptional, "tipOptional");
        Intrinsics.checkNotNullParameter(methodOptional, "methodOptional");
        Intrinsics.checkNotNullParameter(canTipBeStoredAsDefault, "canTipBeStoredAsDefault");
        Intrinsics.checkNotNullParameter(storeTipAsDefault, "storeTipAsDefault");
        return canTipBeStoredAsDefault.booleanValue() && storeTipAsDefault.booleanValue()
                ? kotlin.TuplesKt.to(tipOptional.getValue(), methodOptional.getValue())
                : kotlin.TuplesKt.to(null, methodOptional.getValue());
    }

    /**
     * Builds one option per configured tip amount, each using the default scheme and labelled by
     * formatTip. A total of zero or below gives no options. Example: amounts 10, 15 and 20 on a
     * total of 40 give three CheckoutTips with those values.
     */
    public static final List buildTipOptions(CheckoutPresenter this$0, Double tippableTotal) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tippableTotal, "tippableTotal");
        List list;
        if (tippableTotal > 0.0) {
            Iterable iterable = this$0.tipManager.getTipAmounts();
            list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Number number : (Iterable<Number>) iterable) {
                double doubleValue = number.doubleValue();
                list.add(new CheckoutTip(doubleValue, this$0.tipManager.getDefaultTipScheme(),
                        this$0.tipManager.formatTip(doubleValue, this$0.tipManager.getDefaultTipScheme())));
            }
        } else {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }

    /**
     * Preselects a tip only when there is something to tip on and nothing is selected yet, using
     * tipManager's selected amount with the default scheme. An existing selection, or a total of
     * zero or below, leaves the selection untouched.
     */
    public static final void ensureDefaultTip(CheckoutPresenter this$0, Pair pair) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Double tippableTotal = (Double) pair.component1();
        CheckoutTip tip = (CheckoutTip) pair.component2();
        Intrinsics.checkNotNullExpressionValue(tippableTotal, "tippableTotal");
        if (tippableTotal > 0.0 && tip == null) {
            double defaultAmount = this$0.tipManager.getSelectedTipAmount();
            this$0.selectTip(new CheckoutTip(defaultAmount, this$0.tipManager.getDefaultTipScheme(),
                    this$0.tipManager.formatTip(defaultAmount, this$0.tipManager.getDefaultTipScheme())), false);
        }
    }

    /**
     * The result is the tip amount, not the total, and it feeds tipAmountSubject. An absent
     * tip gives 0.0.
     */
    public static final Double calculateTipAmount(CheckoutPresenter this$0, Double tippableTotal, Optional tip) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tippableTotal, "tippableTotal");
        Intrinsics.checkNotNullParameter(tip, "tip");
        double amount;
        if (tip.isPresent()) {
            TipManager manager = this$0.tipManager;
            Object selected = tip.getValue();
            Intrinsics.checkNotNull(selected);
            double tipValue = ((CheckoutTip) selected).getValue();
            double total = tippableTotal;
            Object selectedAgain = tip.getValue();
            Intrinsics.checkNotNull(selectedAgain);
            // tipManager.calculateTip applies the tip's value to the tippable total according to
            // the tip's scheme.
            amount = manager.calculateTip(tipValue, total, ((CheckoutTip) selectedAgain).getScheme());
        } else {
            amount = 0.0;
        }
        return amount;
    }

    /**
     * Returns an absent Optional when checkout may proceed, or else the result that blocks it.
     * With no selected method the result is Cancelled. When a number is required, a blank number
     * or one that isValidPhone rejects gives a Failure with the matching localized message. When
     * no number is required, the number is not checked at all.
     */
    public static final Optional validatePhoneNumber(CheckoutPresenter this$0, Optional paymentMethodOptional,
            String phoneNumber, Boolean shouldCapturePhoneNumber) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(paymentMethodOptional, "paymentMethodOptional");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(shouldCapturePhoneNumber, "shouldCapturePhoneNumber");
        Optional result;
        if (!paymentMethodOptional.isPresent()) {
            result = ViewUtilsKt.toOptionalValue(CheckoutResult.Cancelled.INSTANCE);
        } else if (shouldCapturePhoneNumber) {
            if (kotlin.text.StringsKt.isBlank(phoneNumber)) {
                String string = this$0.resourceManager.getString(R.string.bill_checkout_phone_number_empty_error);
                Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin\u2026phone_number_empty_error)");
                result = ViewUtilsKt.toOptionalValue(new CheckoutResult.Failure(string));
            } else if (!this$0.credentialUtils.isValidPhone(phoneNumber)) {
                String string = this$0.resourceManager.getString(R.string.bill_checkout_phone_number_invalid_error);
                Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin\u2026one_number_invalid_error)");
                result = ViewUtilsKt.toOptionalValue(new CheckoutResult.Failure(string));
            } else {
                result = Optional.companion.empty();
            }
        } else {
            result = Optional.companion.empty();
        }
        return result;
    }

    /**
     * A missing tip, or one that tipManager reports as changed, gives false. Otherwise the result
     * is true when there is no valid default tip or when the tip's value differs from
     * getSelectedTipAmount. Example: with a selected amount of 2.0, a tip of 3.0 gives true and a
     * tip of 2.0 gives false.
     */
    public static final Boolean isTipCustomized(CheckoutPresenter this$0, Optional tipOptional) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tipOptional, "tipOptional");
        CheckoutTip tip = (CheckoutTip) tipOptional.getValue();
        if (tip == null) {
            return Boolean.FALSE;
        }
        if (this$0.tipManager.isTipChanged(tip.getScheme(), tip.getValue())) {
            return Boolean.FALSE;
        }
        // The values are compared with exact double equality, so 2.0 and 2.0000001 count as
        // different.
        return !this$0.tipManager.hasValidDefaultTip() || tip.getValue() != this$0.tipManager.getSelectedTipAmount();
    }

    /**
     * For a present, unchanged tip this is the exact opposite of isTipCustomized: it is true only
     * with a valid default whose amount equals the tip's value. So onInit writes opposite values
     * to canStoreTipSubject and storeTipSubject, and both are true only after
     * setStoreTipAsDefault(true).
     */
    public static final Boolean isTipMaxSelected(CheckoutPresenter this$0, Optional tipOptional) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tipOptional, "tipOptional");
        CheckoutTip tip = (CheckoutTip) tipOptional.getValue();
        if (tip == null) {
            return Boolean.FALSE;
        }
        if (this$0.tipManager.isTipChanged(tip.getScheme(), tip.getValue())) {
            return Boolean.FALSE;
        }
        return this$0.tipManager.hasValidDefaultTip() && tip.getValue() == this$0.tipManager.getSelectedTipAmount();
    }

    /**
     * Keeps the selection inside the available list. A selection that is no longer offered is
     * replaced by defaultMethod's pick. With no selection, the pick is applied only when there is
     * one. The new value re-enters the combineLatest in onInit but is now in the list, so no
     * further change follows. Example: available [GPAY, CARD] with PAY_BY_BANK selected and
     * preferred gives GPAY.
     */
    public static final void updateSelectedMethod(CheckoutPresenter this$0, Pair pair) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        List list = (List) pair.component1();
        PaymentMethod2 selected = (PaymentMethod2) pair.component2();
        if (selected != null) {
            if (!list.contains(selected)) {
                BehaviorSubject subject = this$0.selectedMethodSubject;
                Optional.Companion companion = Optional.companion;
                Intrinsics.checkNotNullExpressionValue(list, "available");
                PaymentMethod2 fallback = this$0.defaultMethod(list);
                subject.onNext(companion.of(fallback == null ? (PaymentMethod2) kotlin.collections.CollectionsKt.firstOrNull(list) : fallback));
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(list, "available");
            PaymentMethod2 fallback = this$0.defaultMethod(list);
            if (fallback != null) {
                this$0.selectedMethodSubject.onNext(ViewUtilsKt.toOptionalValue(fallback));
            }
        }
    }

    /**
     * The number is read from getPhoneNumber, which returns phoneNumberSubject. A missing value is
     * saved as an empty string.
     */
    public static final CompletableSource savePhoneNumberIfNeeded(CheckoutPresenter this$0, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Completable completable;
        if (it) {
            CheckoutPaymentManager helper = this$0.checkoutHelper;
            String number = (String) this$0.getPhoneNumber().getValue();
            completable = helper.updateLastUsedPhoneNumber(number == null ? "" : number);
        } else {
            completable = Completable.complete();
        }
        return completable;
    }

    /**
     * Pairs the selected tip with the computed tip amount from tipAmountSubject. It then
     * either completes, asks the view to confirm storing the tip, or fails with a
     * CheckoutConditionError for handleCheckoutError.
     */
    public Completable combineTipSelection() {
        CheckoutPresenter presenter = this;
        Completable completable =
                Observable.combineLatest(
                        getSelectedTip(),
                        tipAmountSubject,
                        (tipOptional, tipAmount) -> pairTipWithAmount(tipOptional, tipAmount)
                        )
                        .take(1L)
                        .singleOrError()
                        .map(
                                pair -> calculateTipUpdate(presenter, pair)
                                )
                        .flatMapCompletable(
                                pair -> validateCheckoutConditions(presenter, pair)
                        );
        Intrinsics.checkNotNullExpressionValue(completable,
                "combineLatest(\n         \u2026          }\n            }");
        return completable;
    }

    @Override
    public void startAddCard() {
        CheckoutPresenter presenter = this;
        Disposable disposable =
                paymentMethodManager.obtainCard()
                        .delay(200L, TimeUnit.MILLISECONDS)
                        .subscribe(
                                card -> {
                                    onCardAdded(presenter, card);
                                },
                                error -> {
                                    onCardError(presenter, error);
                                }
                        );
        Intrinsics.checkNotNullExpressionValue(disposable,
                "paymentMethodManager.add\u2026age) }\n                })");
        addDisposable(disposable);
    }

    /**
     * A stored preference is used only if that method is currently available. Otherwise, and when
     * there is no preference, the choice falls back to CollectionsKt.firstOrNull of the list.
     */
    public final PaymentMethod2 defaultMethod(List<? extends PaymentMethod2> available) {
        // The stored preference is a different PaymentMethod2 type, so each constant is matched by
        // hand. A preference with no match below falls through to the first entry. Example:
        // preference CARD with [GPAY, CARD] gives CARD, with [GPAY] gives GPAY, and with an empty
        // list gives null.
        app.menu.product.PaymentMethod2 preferred =
                storageHelper.getPreferredPaymentMethod();
        if (preferred == null) {
            return kotlin.collections.CollectionsKt.firstOrNull(available);
        }
        PaymentMethod2 method;
        if (preferred == app.menu.product.PaymentMethod2.GPAY) {
            method = PaymentMethod2.GPAY;
            if (available.contains(method)) {
                return method;
            }
        }
        if (preferred == app.menu.product.PaymentMethod2.CARD) {
            method = PaymentMethod2.CARD;
            if (available.contains(method)) {
                return method;
            }
        }
        if (preferred == app.menu.product.PaymentMethod2.PAY_BY_BANK) {
            method = PaymentMethod2.PAY_BY_BANK;
            if (available.contains(method)) {
                return method;
            }
        }
        method = kotlin.collections.CollectionsKt.firstOrNull(available);
        return method;
    }

    @Override
    public void selectPaymentMethod(PaymentMethod2 method) {
        Intrinsics.checkNotNullParameter(method, "method");
        Optional optional = selectedMethodSubject.getValue();
        if ((optional != null ? (PaymentMethod2) optional.getValue() : null) != method) {
            selectedMethodSubject.onNext(ViewUtilsKt.toOptionalValue(method));
        }
    }

    /**
     * Writes phoneNumberSubject, returned by getPhoneNumber, only when the number changes.
     */
    @Override
    public void setPhoneNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        if (!Intrinsics.areEqual(
                getPhoneNumber().getValue(),
                number
        )) {
            getPhoneNumber().onNext(number);
        }
    }

    /**
     * Logs every error and then chooses what the view shows. Cancellations from Google Pay or
     * pay-by-bank, and InvalidState, show nothing. A pay-by-bank failure shows the no-receipt-id
     * message or a message that includes its code. TipUpdateRequested asks the view to retry. A
     * PepperError shows its own message or fallbackMessageRes, and anything else shows the generic
     * unknown-error text.
     */
    public final void handleCheckoutError(
            Throwable throwable,
            int fallbackMessageRes
    ) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        throwable.printStackTrace();
        if (!(throwable instanceof GooglePayManager.PaymentCanceledException) &&
                !(throwable instanceof PBBResults.PBBCanceledException)) {
            if (throwable instanceof PBBResults.PBBPaymentError) {
                String errorCode = ((PBBResults.PBBPaymentError) throwable).getCode();
                // The nested condition is true exactly when the code is null or blank.
                if ((errorCode != null && !kotlin.text.StringsKt.isBlank(errorCode) ?
                        false :
                        true) != false) {
                    whenAttached(
                            view -> {
                                Intrinsics.checkNotNullParameter(view, "$this$runOnView");
                                String string =
                                        resourceManager.getString(R.string.error_pay_by_bank_no_receipt_id_error);
                                Intrinsics.checkNotNullExpressionValue(
                                        string,
                                        "resourceManager.getStrin\u2026bank_no_receipt_id_error)"
                                );
                                view.showError(string);
                                return kotlin.Unit.INSTANCE;
                            }
                    );
                } else {
                    whenAttached(
                            view -> {
                                Intrinsics.checkNotNullParameter(view, "$this$runOnView");
                                String string =
                                        resourceManager.getString(R.string.error_pay_by_bank_error,
                                                Placeholder.Companion.createPlaceholder(((PBBResults.PBBPaymentError) throwable).getCode()));
                                Intrinsics.checkNotNullExpressionValue(
                                        string,
                                        "resourceManager.getStrin\u2026                        )"
                                );
                                view.showError(string);
                                return kotlin.Unit.INSTANCE;
                            }
                    );
                }
            } else if (throwable instanceof BaseCheckoutContract$CheckoutConditionError.TipUpdateRequested) {
                whenAttached(TipUpdateViewAction.INSTANCE);
            } else if (!(throwable instanceof BaseCheckoutContract$CheckoutConditionError.InvalidState)) {
                if (throwable instanceof PepperError) {
                    whenAttached(new ErrorMessageViewAction(throwable, this, fallbackMessageRes));
                } else {
                    whenAttached(
                            view -> {
                                Intrinsics.checkNotNullParameter(view, "$this$runOnView");
                                String string =
                                        resourceManager.getString(R.string.dialog_unknown_error_text);
                                Intrinsics.checkNotNullExpressionValue(
                                        string,
                                        "resourceManager.getStrin\u2026ialog_unknown_error_text)"
                                );
                                view.showError(string);
                                return kotlin.Unit.INSTANCE;
                            }
                    );
                }
            }
        }
    }

    /**
     * Saves the tip and payment method as defaults from the combined values. The third and fourth
     * sources are canStoreTipSubject and storeTipSubject, so the tip is saved only when both are
     * true.
     */
    @SuppressLint("CheckResult")
    public final void observeTipState() {
        CheckoutPresenter presenter = this;
        Observable.combineLatest(
                getSelectedTip(),
                getSelectedPaymentMethod(),
                getCanStoreTipSubject(),
                getStoreTipSubject(),
                (tipOptional, methodOptional, canStore, storeTip) -> combineTipAndMethod(tipOptional, methodOptional, canStore, storeTip)
                )
                .take(1L)
                .singleOrError()
                .subscribe(
                        pair -> saveTip(presenter, pair),
                        error -> logCheckoutError(error)
                );
    }

    @Override
    public void onInit() {
        if (configManager.isGooglePayEnabled()) {
            CheckoutPresenter presenter = this;
            Disposable disposable =
                    googlePayManager.checkReadyToPay()
                            .onErrorReturnItem(Boolean.FALSE)
                            .subscribe(
                                    result -> emitGPayReady(presenter, result),
                                    error -> logGPayError(error)
                            );
            Intrinsics.checkNotNullExpressionValue(disposable,
                    "googlePayManager.isReady\u2026{ it.printStackTrace() })");
            addDisposable(disposable);
        } else {
            gPayReadySubject.onNext(Boolean.FALSE);
        }
        payByBankReadySubject.onNext(payByBankManager.isTokenValid());
        // A card already in storage counts as added without going through startAddCard.
        cardAddedSubject.onNext(storageHelper.getPaymentCard() != null);
        CheckoutPresenter presenter = this;
        // distinctUntilChanged with hasSameListElements stops repeated equal lists from re-running
        // updateSelectedMethod. A new selection still triggers it through selectedMethodSubject.
        Disposable methodsDisposable =
                Observable.combineLatest(
                        availableMethodsStream.distinctUntilChanged((oldList, newList) -> areMethodsSame(oldList, newList)),
                        selectedMethodSubject.hide(),
                        (list, selected) -> pairMethods(list, selected)
                        )
                        .subscribe(
                                pair -> updateSelectedMethod(presenter, pair),
                                error -> logMethodsError(error)
                        );
        Intrinsics.checkNotNullExpressionValue(methodsDisposable,
                "combineLatest(\n         \u2026{ it.printStackTrace() })");
        addDisposable(methodsDisposable);
        // A total of exactly 0.0 switches the offered methods to FREE only, through emitTipIsZero
        // and buildAvailableMethods.
        Disposable totalDisposable =
                getTotalToPay()
                        .subscribe(
                                total -> emitTipIsZero(presenter, total),
                                error -> logTotalError(error)
                        );
        Intrinsics.checkNotNullExpressionValue(totalDisposable,
                "total.subscribe(\n       \u2026{ it.printStackTrace() })");
        addDisposable(totalDisposable);
        if (isEligible()) {
            // The tip options follow every tippable total. A total of zero or below empties the
            // list.
            Disposable tipOptionsDisposable =
                    getTippableTotal()
                            .map(
                                    amount -> buildTipOptions(presenter, amount)
                            )
                            .subscribe(
                                    list -> pushTipOptions(presenter, list),
                                    error -> logTippableError(error)
                            );
            Intrinsics.checkNotNullExpressionValue(tipOptionsDisposable,
                    "tippableTotal.map { tipp\u2026{ it.printStackTrace() })");
            addDisposable(tipOptionsDisposable);
            // take(1) on both sources makes this run once, with the first total and the first
            // selection. So ensureDefaultTip preselects a tip at most once, and its own selectTip
            // does not feed back into it.
            Disposable defaultTipDisposable =
                    Observable.combineLatest(
                            getTippableTotal().take(1L),
                            getSelectedTip().take(1L),
                            (amount, tip) -> pairAmountTip(amount, tip)
                            )
                            .singleOrError()
                            .subscribe(
                                    pair -> ensureDefaultTip(presenter, pair),
                                    error -> logTipChangeError(error)
                            );
            Intrinsics.checkNotNullExpressionValue(defaultTipDisposable,
                    "combineLatest(\n         \u2026{ it.printStackTrace() })");
            addDisposable(defaultTipDisposable);
        }
        // Recomputes the tip amount whenever the tippable total or the selected tip changes.
        // combineTipSelection later reads the latest value from tipAmountSubject.
        Disposable tipAmountDisposable =
                Observable.combineLatest(getTippableTotal(), getSelectedTip(), (amount, tip) -> calculateTipAmount(presenter, amount, tip))
                        .subscribe(
                                amount -> emitTipAmount(presenter, amount),
                                error -> logSelectionError(error)
                        );
        Intrinsics.checkNotNullExpressionValue(tipAmountDisposable,
                "combineLatest(tippableTo\u2026{ it.printStackTrace() })");
        addDisposable(tipAmountDisposable);
        // The result goes to validationErrorSubject, which drives validationPassedStream and
        // isValidationPassed.
        Disposable validationDisposable =
                Observable.combineLatest(getSelectedPaymentMethod(), getPhoneNumber(), isPhoneNumberRequired(),
                        (tipOptional, phoneNumber, shouldCapture) -> validatePhoneNumber(presenter, tipOptional, phoneNumber, shouldCapture))
                        .subscribe(
                                tipOptional -> emitSelectedTip(presenter, tipOptional)
                        );
        Intrinsics.checkNotNullExpressionValue(validationDisposable,
                "combineLatest(\n         \u2026idationError.onNext(it) }");
        addDisposable(validationDisposable);
        // Customized tips drive canStoreTipSubject, and default-amount tips drive storeTipSubject.
        // Both flags gate saving in observeTipState, and a true storeTipSubject stops the update
        // prompt in calculateTipUpdate.
        if (isEligible()) {
            Disposable tipCustomizedDisposable =
                    getSelectedTip()
                            .distinctUntilChanged((tip1, tip2) -> isSameTip(tip1, tip2))
                            .map(
                                    tipOptional -> isTipCustomized(presenter, tipOptional)
                            )
                            .subscribe(
                                    value -> emitTipSavedDefault(presenter, value)
                            );
            Intrinsics.checkNotNullExpressionValue(tipCustomizedDisposable,
                    "selectedTip\n            \u2026lt)\n                    }");
            addDisposable(tipCustomizedDisposable);
            // Uses the same filtering as the subscription above, but writes isTipMaxSelected's
            // result to storeTipSubject.
            Disposable tipDefaultDisposable =
                    getSelectedTip()
                            .distinctUntilChanged((tip1, tip2) -> isSameTipSelection(tip1, tip2))
                            .map(
                                    tipOptional -> isTipMaxSelected(presenter, tipOptional)
                            )
                            .subscribe(
                                    value -> emitTipSelectedState(presenter, value)
                            );
            Intrinsics.checkNotNullExpressionValue(tipDefaultDisposable,
                    "selectedTip\n            \u2026lt)\n                    }");
            addDisposable(tipDefaultDisposable);
        }
    }

    public static final Pair pairTipWithAmount(Optional tipOptional, Double tipAmount) {
        Intrinsics.checkNotNullParameter(tipOptional, "tipOptional");
        Intrinsics.checkNotNullParameter(tipAmount, "tipAmount");
        return kotlin.TuplesKt.to(tipOptional, tipAmount);
    }

    /**
     * The first call runs getValidDefaultTip, and the second call in calculateTipUpdate reuses
     * that result without asking tipManager again.
     */
    public static final Tip lazyTipValue(kotlin.Lazy<? extends Tip> lazyTip) {
        return lazyTip.getValue();
    }

    public static final AppResources getResourceManager(CheckoutPresenter presenter) {
        return presenter.resourceManager;
    }

    public static final TipManager getTipManager(CheckoutPresenter presenter) {
        return presenter.tipManager;
    }

    // Uses R.string.error_abstract as the fallback message when bit 1 of the mask is set
    public static void handleCheckoutError$default(CheckoutPresenter presenter, Throwable throwable,
            int fallbackMessageRes, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleCommonError");
        }
        // Example: a mask of 2 uses error_abstract whatever fallbackMessageRes is passed, while a
        // mask of 0 uses the value passed in.
        presenter.handleCheckoutError(throwable, (mask & 2) != 0 ? R.string.error_abstract : fallbackMessageRes);
    }

    public static final Boolean isNotPresent(Optional it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.isPresent();
    }

    /**
     * The tip is null unless both storage flags were true in observeTipState. The method is null
     * when none was selected.
     */
    public static final void saveTip(CheckoutPresenter this$0, Pair pair) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.checkoutHelper.applyCheckoutSelection((CheckoutTip) pair.getFirst(), (PaymentMethod2) pair.getSecond());
    }

    public static final void logCheckoutError(Throwable error) {
        error.printStackTrace();
    }

    public static final void logTotalError(Throwable error) {
        error.printStackTrace();
    }

    public static final void pushTipOptions(CheckoutPresenter this$0, List list) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.tipListSubject.onNext(list);
    }

    public static final void logTippableError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Unwraps the tip, so ensureDefaultTip sees null when nothing is selected.
     */
    public static final Pair pairAmountTip(Double amount, Optional tip) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(tip, "tip");
        return kotlin.TuplesKt.to(amount, tip.getValue());
    }

    public static final void logTipChangeError(Throwable error) {
        error.printStackTrace();
    }

    public static final void emitTipAmount(CheckoutPresenter this$0, Double amount) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.tipAmountSubject.onNext(amount);
    }

    public static final void logSelectionError(Throwable error) {
        error.printStackTrace();
    }

    public static final void emitSelectedTip(CheckoutPresenter this$0, Optional optional) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.validationErrorSubject.onNext(optional);
    }

    /**
     * Returns false when the earlier value is absent, so distinctUntilChanged passes on whatever
     * follows an absent selection. Otherwise CheckoutTip.isSameTipAs decides, and its argument may
     * be null.
     */
    public static final boolean isSameTip(Optional tip1, Optional tip2) {
        Intrinsics.checkNotNullParameter(tip1, "tip1");
        Intrinsics.checkNotNullParameter(tip2, "tip2");
        CheckoutTip tip = (CheckoutTip) tip1.getValue();
        return tip != null && tip.isSameTipAs((CheckoutTip) tip2.getValue());
    }

    public static final void emitTipSavedDefault(CheckoutPresenter this$0, Boolean value) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getCanStoreTipSubject().onNext(value);
    }

    /**
     * Applies the same test as isSameTip and feeds the storeTipSubject subscription.
     */
    public static final boolean isSameTipSelection(Optional tip1, Optional tip2) {
        Intrinsics.checkNotNullParameter(tip1, "tip1");
        Intrinsics.checkNotNullParameter(tip2, "tip2");
        CheckoutTip tip = (CheckoutTip) tip1.getValue();
        return tip != null && tip.isSameTipAs((CheckoutTip) tip2.getValue());
    }

    public static final void emitTipSelectedState(CheckoutPresenter this$0, Boolean value) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getStoreTipSubject().onNext(value);
    }

    public static final void emitGPayReady(CheckoutPresenter this$0, Boolean value) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.gPayReadySubject.onNext(value);
    }

    public static final void logGPayError(Throwable error) {
        error.printStackTrace();
    }

    public static final boolean areMethodsSame(List old, List list) {
        Intrinsics.checkNotNullParameter(old, "old");
        Intrinsics.checkNotNullParameter(list, "new");
        return ViewUtilsKt.hasSameListElements(old, list);
    }

    /**
     * Unwraps the selection, so updateSelectedMethod sees null when nothing is selected.
     */
    public static final Pair pairMethods(List available, Optional selectedOptional) {
        Intrinsics.checkNotNullParameter(available, "available");
        Intrinsics.checkNotNullParameter(selectedOptional, "selectedOptional");
        return kotlin.TuplesKt.to(available, selectedOptional.getValue());
    }

    public static final void logMethodsError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Example: a total of 0.0 emits true, and a total of 0.01 emits false.
     */
    public static final void emitTipIsZero(CheckoutPresenter this$0, Double total) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.tipIsZeroSubject.onNext(Intrinsics.areEqual(total, 0.0));
    }

    @Override
    public Observable<Optional<PaymentMethod2>> getSelectedPaymentMethod() {
        return selectedMethodStream;
    }

    /**
     * Emits the computed tip amount from calculateTipAmount.
     */
    @Override
    public Observable getTipAmount() {
        return tipAmountSubject;
    }

    /**
     * Returns storeTipSubject. It is also written by setStoreTipAsDefault and by the default-tip
     * check in onInit.
     */
    @Override
    public BehaviorSubject<Boolean> getStoreTipSubject() {
        return storeTipSubject;
    }

    @Override
    public Observable getValidationError() {
        return validationErrorSubject;
    }

    @Override
    public BehaviorSubject<String> getPhoneNumber() {
        return phoneNumberSubject;
    }

    @Override
    public void openOrderNoteEditor(CheckoutOrderNote orderNote) {
        Intrinsics.checkNotNullParameter(orderNote, "orderNote");
        throw new IllegalArgumentException("Not implemented");
    }

    /**
     * Records the user's explicit choice. It replaces the value derived from isTipMaxSelected
     * until the next distinct tip selection writes a new one.
     */
    @Override
    public void setStoreTipAsDefault(boolean doSave) {
        getStoreTipSubject().onNext(doSave);
    }

    /**
     * Returns loadingSubject, which setLoading also writes.
     */
    @Override
    public BehaviorSubject<Boolean> getLoading() {
        return loadingSubject;
    }

    @Override
    public boolean isEligible() {
        return tipEnabled;
    }

    @Override
    public final Observable<Boolean> isValidationPassed() {
        return validationPassedStream;
    }

    /**
     * Checks the length only: 5 to 25 characters inclusive, with null rejected. Example: "ABCD"
     * fails and "ABCDE" passes.
     */
    @Override
    public boolean isGiftCardCodeValid(String code) {
        return code != null && code.length() >= 5 && code.length() <= 25;
    }

    public final void setLoading(boolean loading) {
        getLoading().onNext(loading);
    }

    @Override
    public final Observable<List<PaymentMethod2>> getAvailablePaymentMethods() {
        return availableMethodsStream;
    }

    @Override
    public Observable getTipOptions() {
        return tipListSubject;
    }

    /**
     * Returns canStoreTipSubject, which is set from whether the selected tip is customized.
     */
    @Override
    public BehaviorSubject<Boolean> getCanStoreTipSubject() {
        return canStoreTipSubject;
    }

    /**
     * Returns checkoutReadyStream, so this follows the provider check in isGPayReady.
     */
    @Override
    public final Observable<Boolean> isGiftCardVisible() {
        return checkoutReadyStream;
    }

    /**
     * Saves the current number for each true value from isPhoneNumberRequired and completes once
     * the source and any save have completed. A false value saves nothing.
     */
    public final Completable capturePhoneNumber() {
        CheckoutPresenter presenter = this;
        Completable completable = isPhoneNumberRequired().flatMapCompletable(value -> savePhoneNumberIfNeeded(presenter, value));
        Intrinsics.checkNotNullExpressionValue(completable, "shouldCapturePhoneNumber\u2026able.complete()\n        }");
        return completable;
    }
}
