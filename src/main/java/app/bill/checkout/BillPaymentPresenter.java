/*
 * Turns bill data from BillUseCase into the streams a checkout view reads, and sends the user's
 * tip, award, gift card and payment choices back to it. The constructor builds every stream once,
 * and each getter returns one of those fields: a BillUseCase stream, a mapped copy of one, or a
 * constant. The payment summary combines eight streams, so it is rebuilt whenever any one of them
 * emits. Paying runs through validateAndPay, which waits for the checkout to be ready, takes one
 * payment method, calls processPayment and sends the outcome to the view or to
 * handleCheckoutError. Rx subscriptions made here are registered with addDisposable.
 */
package app.bill.checkout;

import com.elnono.tenants.tenantname.data.model.NoInternetException;
import com.elnono.tenants.tenantname.data.model.RetryCanceledException;
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;
import com.dorvono.peppersdk.model.order.OrderTotals;
import com.dorvono.peppersdk.model.order.OrderV4Adjustment;
import com.dorvono.peppersdk.model.order.OrderV4Payment;
import com.dorvono.peppersdk.model.users.Tip;
import com.theporter.app.R;

import app.api.service.PepperStorageHelper;

import app.auth.TokenService;

import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.InAppReviewManager;
import app.core.Logger;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;
import app.core.TipManager;

import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;

import app.util2.CredentialValidator;

import app.bill.main.CheckoutPresenter;

import app.checkout.model.OrderCheckoutState;
import app.checkout.model.PaymentItem;
import app.checkout.model.PaymentItemType;

import app.checkout2.CheckoutAward;
import app.checkout2.CheckoutItemMappingKt;
import app.checkout2.CheckoutOrderItem;
import app.checkout2.CheckoutOrderNote;
import app.checkout2.CheckoutPaymentInfo;
import app.checkout2.CheckoutPaymentManager;
import app.checkout2.CheckoutTip;
import app.checkout2.PaymentMethod2;


import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * Checkout presenter for paying a bill. Every stream it exposes comes from BillUseCase, and all
 * user choices are passed back to it. setNote and getErrorMessage carry the gift card code here,
 * not a note or an error message.
 */
public final class BillPaymentPresenter extends BaseCheckoutPresenter {

    public final BillUseCase billUseCase;
    /**
     * Receives endCheckout from onCheckoutEnd and goBack when a retry is canceled for lack of
     * connection.
     */
    public final CheckoutPresenter parentPresenter;
    /**
     * Used only in validateAndPay, to show the processing-payment dialog.
     */
    public final ProgressDialogFactory uiLoadingManager;
    public final InAppReviewManager appReviewManager;
    /**
     * Bill checkout has no order notes, so this emits a single empty list.
     */
    public final Observable<List<CheckoutOrderNote>> orderNotes;
    /**
     * Emits false once, so the view is never asked to require a phone number here.
     */
    public final Observable<Boolean> phoneNumberRequired;
    public final Observable<List<CheckoutOrderItem>> checkoutItems;
    public final Observable<Optional<CheckoutTip>> selectedTip;
    public final Observable<Optional<CheckoutAward>> selectedAward;
    public final Observable<List<CheckoutAward>> availableAwards;
    /**
     * Exposed to the view through getErrorMessage.
     */
    public final Observable<Optional<String>> giftCardCode;
    public final Observable<Optional<OrderV4Payment>> selectedGiftCard;
    /**
     * The same balance stream that supplies the amount of the last summary row.
     */
    public final Observable<Double> totalToPay;
    public final Observable<List<CheckoutPaymentInfo>> paymentSummary;

    public BillPaymentPresenter(
            TenantSettingsRepository configDataManager,
            TipManager tipManager,
            GooglePayManager googlePayManager,
            TokenService payByBankManager,
            PepperStorageHelper storageHelper,
            PaymentMethodManager paymentMethodManager,
            AppResources resourceManager,
            CredentialValidator credentialUtils,
            CheckoutPaymentManager checkoutHelper,
            BillUseCase billUseCase,
            CheckoutPresenter parentPresenter,
            ProgressDialogFactory uiLoadingManager,
            InAppReviewManager appReviewManager
    ) {
        super(
                configDataManager,
                tipManager,
                googlePayManager,
                payByBankManager,
                storageHelper,
                paymentMethodManager,
                checkoutHelper,
                resourceManager,
                credentialUtils
        );
        this.billUseCase = billUseCase;
        this.parentPresenter = parentPresenter;
        this.uiLoadingManager = uiLoadingManager;
        this.appReviewManager = appReviewManager;
        this.orderNotes = Observable.just(CollectionsKt.emptyList());
        this.phoneNumberRequired = Observable.just(false);

        Observable<List<CheckoutOrderItem>> checkoutItemsStream = this.billUseCase.getCheckoutItems()
                .map(items -> {
                    // Keeps only entries of type ITEM, so payment records stay out of the item
                    // list; the summary reads payment records from the unfiltered stream instead.
                    final List<PaymentItem> filteredItems = items.stream().filter(it -> it.getItemType() == PaymentItemType.ITEM).collect(Collectors.toList());
                    return filteredItems.stream().map(CheckoutItemMappingKt::fromOrderItemSection
                    ).collect(Collectors.toList());
                })
                .subscribeOn(Schedulers.computation());

        this.checkoutItems = checkoutItemsStream;

        Observable<Optional<CheckoutTip>> tipStream = this.billUseCase.getTipSelection()
                .map(selectedTip -> {
                    final Tip tip = selectedTip.getValue();
                    // A missing tip becomes an empty Optional; otherwise the amount, scheme and
                    // formatted label are copied into a CheckoutTip.
                    final CheckoutTip checkoutTip = tip != null ? new CheckoutTip(tip.getAmount(), tip.getScheme(), tipManager.formatTipText(tip)) : null;
                    return ViewUtilsKt.toOptionalValue(checkoutTip);
                });
        this.selectedTip = tipStream;

        Observable<Optional<CheckoutAward>> awardStream = this.billUseCase.getAwardSelection()
                .map(award -> {
                    // Optional.map keeps an empty selection empty and converts a present
                    // adjustment with toAward.
                    return award.map(it -> this.toAward(it));
                });
        this.selectedAward = awardStream;
        Observable<List<CheckoutAward>> availableAwardsStream = this.billUseCase.getAvailableAdjustments()
                .map(it -> {
                    // Converts every available adjustment and keeps their order; selectAward
                    // matches against the same conversion.
                    return it.stream().map(this::toAward).collect(Collectors.toList());
                });
        this.availableAwards = availableAwardsStream;
        this.giftCardCode = this.billUseCase.getGiftCardCode();
        this.selectedGiftCard = this.billUseCase.getAppliedGiftCardData();
        this.totalToPay = this.billUseCase.getBalance();
        // Builds the payment summary from eight sources. The lambda parameters take them in the
        // same order, so getSelectedTip() supplies the tip. Rows come out in a fixed order:
        // bill, discounts, previous payments, charges, one row per tax part, tip, gift card, total
        // to pay.
        Observable<List<CheckoutPaymentInfo>> combined = Observable.combineLatest(
                this.billUseCase.getCheckoutItems(),
                this.billUseCase.getTaxes(),
                this.billUseCase.getCheckoutTotals(),
                this.billUseCase.getSplittingSelection(),
                this.billUseCase.getAwardSelection(),
                this.getSelectedTip(),
                this.billUseCase.getAppliedGiftCardData(),
                this.billUseCase.getBalance(),
                (paymentItems,
                 taxes,
                 totals,
                 splititngInfoOptional,
                 selectedAwardOptional,
                 tipOptional,
                 giftCardOptional,
                 toPay) -> {
                    final CheckoutTip tip = tipOptional.getValue();
                    // The tip is worked out from totals.getTotal(), the figure getTippableTotal
                    // also exposes, not from toPay; with no tip the amount is 0.0, so no tip row
                    // is added.
                    final double tipAmount = tip != null ? tipManager.calculateTip(tip.getValue(), totals.getTotal(), tip.getScheme()) : 0.0;
                    final BillUseCase.SplittingInfo splittingInfo = splititngInfoOptional.getValue();
                    final OrderV4Payment giftCard = giftCardOptional.getValue();
                    final List<CheckoutPaymentInfo> checkoutPaymentInfos = new ArrayList<CheckoutPaymentInfo>();
                    final CheckoutPaymentInfo bill;
                    // Only the label depends on the split kind, and the amount is totals.getCost()
                    // in all three branches; a null splitting selection falls into the last
                    // branch.
                    if (splittingInfo instanceof BillUseCase.SplittingInfo.SplitByCount) {
                        final String billPaymentInfoSplitByPercentage = resourceManager.getString(R.string.bill_checkout_payment_info_split_by_percentage);
                        bill = new CheckoutPaymentInfo(billPaymentInfoSplitByPercentage, totals.getCost(), false);
                    } else if (splittingInfo instanceof BillUseCase.SplittingInfo.SplitByItems) {
                        final String billPaymentInfoSplitByItem = resourceManager.getString(R.string.bill_checkout_payment_info_split_by_item);
                        bill = new CheckoutPaymentInfo(billPaymentInfoSplitByItem, totals.getCost(), false);
                    } else {
                        final String billCheckoutPaymentInfoItems = resourceManager.getString(R.string.bill_checkout_payment_info_items);
                        bill = new CheckoutPaymentInfo(billCheckoutPaymentInfoItems, totals.getCost(), false);
                    }
                    checkoutPaymentInfos.add(bill);
                    // A non-zero discount of either sign gets a row; zero adds none.
                    if (totals.getDiscounts() != 0) {
                        final String billCheckoutPaymentInfoDiscounts = resourceManager.getString(R.string.bill_checkout_payment_info_discounts);
                        final CheckoutPaymentInfo discountItem = new CheckoutPaymentInfo(billCheckoutPaymentInfoDiscounts, totals.getDiscounts(), false);
                        checkoutPaymentInfos.add(discountItem);
                    }
                    // The previous-payments row can appear only when no split is selected.
                    if (splittingInfo == null) {
                        // Amount already paid on the bill, not counting the applied gift card
                        double payments = paymentItems.stream().filter(it -> it.getItemType() == PaymentItemType.PAYMENT_RECORD)
                                .mapToDouble(it -> it.getPrice() * it.getCount()).reduce(0.0, Double::sum);
                        double payment = Math.abs(payments) - (giftCard != null ? giftCard.getAmount() : 0);


                        if (payment > 0) {
                            final String billCheckoutPaymentInfoPayments = resourceManager.getString(R.string.bill_checkout_payment_info_payments);
                            final CheckoutPaymentInfo payment2 = new CheckoutPaymentInfo(billCheckoutPaymentInfoPayments, -payment, false);
                            checkoutPaymentInfos.add(payment2);
                        }
                    }
                    // Like discounts, any non-zero charge gets a row and zero adds none.
                    if (totals.getCharges() != 0) {
                        final String billCheckoutPaymentInfoCharges = resourceManager.getString(R.string.bill_checkout_payment_info_charges);
                        final CheckoutPaymentInfo chargesItem = new CheckoutPaymentInfo(billCheckoutPaymentInfoCharges, totals.getCharges(), false);
                        checkoutPaymentInfos.add(chargesItem);
                    }
                    // One row per tax part, labeled with the part's own name; an empty list adds
                    // no rows.
                    for (OrderTotals.TaxPart it : taxes) {
                        final CheckoutPaymentInfo taxItem = new CheckoutPaymentInfo(it.getName(), it.getAmount(), false);
                        checkoutPaymentInfos.add(taxItem);
                    }
                    if (tipAmount > 0) {
                        final String billCheckoutPaymentInfoTip = resourceManager.getString(R.string.bill_checkout_payment_info_tip);
                        final CheckoutPaymentInfo tipItem = new CheckoutPaymentInfo(billCheckoutPaymentInfoTip, tipAmount, false);
                        checkoutPaymentInfos.add(tipItem);
                    }
                    if (giftCard != null) {
                        final String billCheckoutPaymentInfoGiftcard = resourceManager.getString(R.string.bill_checkout_payment_info_giftcard);
                        // The gift card is shown as a negative amount, matching the
                        // previous-payments row.
                        final CheckoutPaymentInfo giftcardItem = new CheckoutPaymentInfo(billCheckoutPaymentInfoGiftcard, -giftCard.getAmount(), false);
                        checkoutPaymentInfos.add(giftcardItem);
                    }
                    final String billCheckoutPaymentInfoTotalToPay = resourceManager.getString(R.string.bill_checkout_payment_info_total_to_pay);
                    // Only this row is flagged true, and its amount comes from the balance stream
                    // rather than from adding up the rows above.
                    final CheckoutPaymentInfo totalItem = new CheckoutPaymentInfo(billCheckoutPaymentInfoTotalToPay, toPay, true);
                    checkoutPaymentInfos.add(totalItem);
                    return checkoutPaymentInfos;
                }
        ).subscribeOn(Schedulers.computation());
        this.paymentSummary = combined;
    }

    @Override
    public Observable<List<CheckoutPaymentInfo>> getBillItems() {
        return this.paymentSummary;
    }

    @Override
    public Observable<Optional<CheckoutAward>> getSelectedAward() {
        return this.selectedAward;
    }

    @Override
    public Observable<List<CheckoutOrderItem>> getOrderItems() {
        return this.checkoutItems;
    }

    @Override
    public Observable<List<CheckoutOrderNote>> getOrderNotes() {
        return this.orderNotes;
    }

    @Override
    public Observable<Optional<CheckoutTip>> getSelectedTip() {
        return this.selectedTip;
    }

    @Override
    public Observable<List<CheckoutAward>> getAvailableAwards() {
        return this.availableAwards;
    }

    @Override
    public Observable<Boolean> isPhoneNumberRequired() {
        return this.phoneNumberRequired;
    }

    @Override
    public void onCheckoutStart() {
        // Clears earlier tip, award and gift card choices, so a new checkout does not inherit them.
        this.billUseCase.resetSelections();
    }

    @Override
    public Observable<Double> getTippableTotal() {
        // Uses the same totals.getTotal() that the tip row is calculated from, so the tip base
        // matches the summary.
        return this.billUseCase.getCheckoutTotals().map(totals -> totals.getTotal());
    }

    @Override
    public void onCheckoutEnd() {
        this.parentPresenter.endCheckout();
    }

    @Override
    public Observable<Double> getTotalToPay() {
        return this.totalToPay;
    }

    @Override
    public void selectAward(CheckoutAward selectedAward) {

        // A null selection clears the award at once without reading the adjustments.
        if (selectedAward == null) {
            this.billUseCase.updateAward(null);
        } else {
            // Reads the adjustments once; if that stream completes without a value, singleOrError
            // fails and the error is only printed.
            Disposable dis = this.billUseCase.getAvailableAdjustments().take(1).singleOrError().subscribe(it -> {
                final List<Pair<OrderV4Adjustment, CheckoutAward>> list = it.stream().map(
                        adjustment -> new Pair<>(adjustment, this.toAward(adjustment))
                ).collect(Collectors.toList());
                // Matches on CheckoutAward equality and sends the first matching adjustment; with
                // no match, updateAward receives null, the same call as clearing.
                final OrderV4Adjustment adjustment = list.stream().filter(pair -> Objects.equals(pair.getSecond(), selectedAward)).findFirst().map(pair -> pair.getFirst()).orElse(null);
                this.billUseCase.updateAward(adjustment);
            }, e -> {
                e.printStackTrace();
            });
            // Registered so the one-off subscription is disposed together with the presenter's
            // others.
            addDisposable(dis);
        }
    }

    @Override
    public void selectTip(CheckoutTip tip, boolean showAnimation) {
        // Rebuilds a Tip from the scheme and value and passes it to billUseCase.updateTip.
        this.billUseCase.updateTip(new Tip(tip.getScheme(), tip.getValue()));
    }

    /**
     * Shared by selectedAward, availableAwards and selectAward, so all three convert adjustments
     * the same way.
     */
    public final CheckoutAward toAward(OrderV4Adjustment adjustment) {
        return CheckoutAward.Companion.fromAdjustment(adjustment);
    }

    @Override
    public void setNote(String note) {
        this.billUseCase.onGiftCardApplied(note);
    }

    @Override
    public Observable<Optional<String>> getErrorMessage() {
        return this.giftCardCode;
    }

    @Override
    public Observable<Optional<OrderV4Payment>> getGiftCardPayment() {
        return this.selectedGiftCard;
    }

    @Override
    public void submit() {
        // Tracking runs before validation, so the tap is recorded even if validation or payment
        // then fails.
        AnalyticsTracker.instance.trackOrderCheckoutPayTapped();
        this.validateAndPay();
    }

    public void validateAndPay() {
        // The payment-method stream is subscribed only after the ready stream completes; take(1)
        // with singleOrError turns its first value into a Single.
        Disposable dis = this.getCheckoutReadyStream()
                .andThen(this.getPaymentMethodStream()).take(1)
                .singleOrError()
                .flatMap(paymentMethodOptional -> {
                    final PaymentMethod2 method = paymentMethodOptional.getValue();
                    Single<OrderCheckoutState> orderCheckoutStateStream;
                    if (method == null) {
                        // No selected method becomes an IllegalArgumentException, which reaches
                        // handleCheckoutError like any payment error.
                        orderCheckoutStateStream = Single.error(new IllegalArgumentException());
                    } else {
                        // The processing dialog is shown when this lambda runs, just before
                        // processPayment's Single is returned.
                        orderCheckoutStateStream = this.billUseCase.processPayment(method, ProgressDialogFactory.showDialogFromResIdsDefaults(this.uiLoadingManager, R.string.progress_processing_payment, 0, false, null, 10, null));
                    }
                    return orderCheckoutStateStream;
                })
                .subscribe(it -> {
                    // On success the loading indicator is hidden, the user is marked as good to
                    // review, and the result state goes to the attached view.
                    this.hideLoading();
                    this.appReviewManager.markUserGoodToReview();
                    runOnView(view -> {
                        view.onPaymentResult(it);
                        // runOnView takes a function that must return Unit, hence the explicit
                        // return.
                        return Unit.INSTANCE;
                    });
                }, e -> this.handleCheckoutError(e));
        addDisposable(dis);
    }

    public final void handleCheckoutError(Throwable e) {
        // A retry canceled because there is no connection sends the user back through the parent
        // presenter and is not logged; every other error is logged and passed to the shared
        // checkout error handling.
        if (e instanceof RetryCanceledException && e.getCause() instanceof NoInternetException) {
            this.parentPresenter.goBack();
        } else {
            Logger.INSTANCE.logError("Bill Payment Error", e);
            app.core.util.CheckoutPresenter.handleCheckoutError$default(this, e, 0, 2, null);
        }
    }
}
