package com.elnono.tenants.tenantname.features.bill.model;

import com.dorvono.peppersdk.model.error.ClaimError;
import com.dorvono.peppersdk.model.error.RestError;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderPaymentBlock;
import com.dorvono.peppersdk.model.order.OrderScenario;
import com.dorvono.peppersdk.model.order.OrderTotals;
import com.dorvono.peppersdk.model.order.OrderUser;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Adjustment;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.dorvono.peppersdk.model.order.OrderV4Payment;
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;
import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.dorvono.peppersdk.model.users.Tip;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.auth.Token;
import app.auth.TokenService;
import app.checkout.model.BillErrorHandler;
import app.checkout.model.BillResultMapper;
import app.checkout.model.CheckoutTax;
import app.checkout.model.OrderCheckoutState;
import app.checkout.model.PaymentItem;
import app.checkout.model.PaymentItemType;
import app.checkout2.PaymentMethod2;
import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.core.TipManager;
import app.core.optional.Optional;
import app.dialogs.InfoDialog;
import app.menu.product.UuidMap;
import app.threeds.ThreeDSAuthManager;
import app.util2.BillSplitter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * The bill of one open tab or table, shared by the bill screens (main, view bill, split by item,
 * split by share, checkout): the order as the server has it, what this user has chosen to pay
 * (a share, items, the whole balance), the tip, award and gift card picked at checkout, and the
 * payment itself.
 */
public final class BillUseCase {
    public final PepperApiRepository repository;
    public final PepperStorageHelper storageHelper;
    public final BillSplitter billSplitter;
    public final TipManager tipManager;
    public final GooglePayManager googlePayManager;
    public final TokenService payByBankManager;
    public final TenantSettingsRepository configDataManager;
    public final AppResources resourceManager;
    public final ThreeDSAuthManager threeDSAuthManager;

    public final BehaviorSubject<OrderV4> orderSubject = BehaviorSubject.create();
    public final BehaviorSubject<Location> locationSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(false);
    public final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    /** Completes when the bill is closed while this user is still on it. */
    public final CompletableSubject billFinishedSubject = CompletableSubject.create();
    /** Completes once this user is done with the bill: paid, left or closed it. */
    public final CompletableSubject paymentDoneSubject = CompletableSubject.create();
    /** The order as the checkout prices it for this user's selection. */
    public final BehaviorSubject<OrderV4> checkoutSubject = BehaviorSubject.create();
    public final BehaviorSubject<Optional<SplittingInfo>> splittingSubject = BehaviorSubject.createDefault(Optional.<SplittingInfo>empty());
    public final BehaviorSubject<Optional<Tip>> tipSubject = BehaviorSubject.createDefault(Optional.<Tip>empty());
    public final BehaviorSubject<Optional<OrderV4Adjustment>> awardSubject = BehaviorSubject.createDefault(Optional.<OrderV4Adjustment>empty());
    public final BehaviorSubject<Optional<String>> giftCardCodeSubject = BehaviorSubject.createDefault(Optional.<String>empty());
    public final CompositeDisposable disposables = new CompositeDisposable();

    public String orderId;
    public volatile boolean paymentBusy;
    /** The claim request that is still running; a newer one supersedes it. */
    public DisposableObserver<OrderV4> pendingClaim;

    @Inject
    public BillUseCase(PepperApiRepository repository, PepperStorageHelper storageHelper, BillSplitter billSplitter, TipManager tipManager,
                       GooglePayManager googlePayManager, TokenService payByBankManager, AppResources resourceManager,
                       TenantSettingsRepository configDataManager, ThreeDSAuthManager threeDSAuthManager) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(billSplitter, "billSplitter");
        this.repository = repository;
        this.storageHelper = storageHelper;
        this.billSplitter = billSplitter;
        this.tipManager = tipManager;
        this.googlePayManager = googlePayManager;
        this.payByBankManager = payByBankManager;
        this.resourceManager = resourceManager;
        this.configDataManager = configDataManager;
        this.threeDSAuthManager = threeDSAuthManager;
    }

    // region order

    /**
     * Opens the bill of this order and starts loading it. Returns false when it is the bill
     * already open.
     */
    public boolean setOrderId(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        if (orderId.equals(this.orderId)) {
            return false;
        }
        this.orderId = orderId;
        resetSelections();
        splittingSubject.onNext(Optional.<SplittingInfo>empty());
        disposables.add(refreshOrder().subscribe(() -> {
        }, error -> {
        }));
        return true;
    }

    /**
     * Loads the order again. Its errors are reported through the error stream as well, so a
     * caller may ignore them.
     */
    public Completable refreshOrder() {
        String id = orderId;
        if (id == null) {
            return Completable.error(new IllegalStateException("No bill is open"));
        }
        return repository.getOrder(id, null)
                .doOnSubscribe(d -> loadingSubject.onNext(true))
                .doFinally(() -> loadingSubject.onNext(false))
                .doOnSuccess(this::onOrderLoaded)
                .doOnError(this::onOrderError)
                .ignoreElement();
    }

    /**
     * A new state of the order: a closed bill, or one this user is no longer on, ends the journey.
     */
    public void onOrderLoaded(OrderV4 order) {
        orderSubject.onNext(order);
        Location location = locationSubject.getValue();
        if (order.getLocationId() != null && (location == null || !order.getLocationId().equals(location.getId()))) {
            disposables.add(repository.getLocation(order.getLocationId(), null)
                    .subscribe(locationSubject::onNext, errorSubject::onNext));
        }
        if (!order.isOpen()) {
            billFinishedSubject.onComplete();
        } else if (findUser(order, storageHelper.getUserId()) == null) {
            errorSubject.onNext(new JourneyError.FatalError(resourceManager.getString(R.string.error_tab_already_closed_body)));
        }
    }

    public void onOrderError(Throwable error) {
        if (error instanceof RestError && ((RestError) error).getCode() == 404) {
            errorSubject.onNext(new JourneyError.FatalError(resourceManager.getString(R.string.error_tab_already_closed_body)));
        } else {
            errorSubject.onNext(error);
        }
    }

    public Observable<OrderV4> getOrders() {
        return orderSubject;
    }

    public Observable<OrderV4> getOrder() {
        return orderSubject;
    }

    public Observable<Location> getLocation() {
        return locationSubject;
    }

    public Observable<Boolean> getLoading() {
        return loadingSubject;
    }

    public Observable<Throwable> getErrorEmitter() {
        return errorSubject;
    }

    public Completable getBillFinished() {
        return billFinishedSubject;
    }

    public Completable getPaymentDone() {
        return paymentDoneSubject;
    }

    public Observable<String> getDeliveryLocation() {
        return orderSubject.map(order -> orEmpty(order.getDeliveryLocation()));
    }

    public Observable<String> getCheckId() {
        return orderSubject.map(order -> orEmpty(order.getCheckId()));
    }

    public Observable<String> getPin() {
        return orderSubject.map(order -> orEmpty(order.getPin()));
    }

    public Observable<String> getPassphrase() {
        return orderSubject.map(order -> orEmpty(order.getPassphrase()));
    }

    /** The guests on the bill, leaving out those who left. */
    public Observable<List<OrderUser>> getSplitUsers() {
        return orderSubject.map(order -> {
            List<OrderUser> users = new ArrayList<>();
            if (order.getUsers() != null) {
                for (OrderUser user : order.getUsers()) {
                    if (!user.isHasLeft()) {
                        users.add(user);
                    }
                }
            }
            return users;
        });
    }

    /** The lines of the bill: items, adjustments, tips and the payments made. */
    public Observable<List<PaymentItem>> getSplitItems() {
        return orderSubject.map(order -> billSplitter.createPaymentItems(order));
    }

    public Observable<Double> getOrderTotalPrice() {
        return orderSubject.map(order -> order.getTotals() == null ? 0.0 : order.getTotals().getTotal());
    }

    /** What is left to pay on the whole bill. */
    public Observable<Double> getTotalBalance() {
        return orderSubject.map(order -> order.getTotals() == null ? 0.0 : order.getTotals().getBalance());
    }

    /**
     * More can be ordered onto an open tab at a location that takes tabs, and onto an open table
     * bill at a location that takes orders to the table.
     */
    public Observable<Boolean> getMpoEnabled() {
        return Observable.combineLatest(orderSubject, locationSubject, (order, location) -> {
            if (!order.isOpen()) {
                return false;
            }
            if (order.getOrderScenario() == OrderScenario.TABLE) {
                return location.getServices() != null && location.getServices().isOrderToTableEnabled();
            }
            return location.isTabsEnabled();
        });
    }

    /** Items can be claimed where the tenant splits bills by item, while the bill is open, has items and is not split into shares. */
    public Observable<Boolean> getSplitByItemAvailable() {
        return orderSubject.map(order -> splitOffered(true) && canPay(order) && !activeItems(order).isEmpty()
                && order.getSplitCovers() == null);
    }

    /** The bill can be split into shares where the tenant allows it, while something is left to pay and nobody claimed items. */
    public Observable<Boolean> getSplitByPercentageAvailable() {
        return orderSubject.map(order -> splitOffered(false) && canPay(order) && balanceOf(order) > 0 && !hasClaims(order));
    }

    /** Whether the tenant's settings offer splitting a bill by item (or else into shares). */
    private boolean splitOffered(boolean byItem) {
        TenantSettings settings = configDataManager.getTenantSettings();
        return settings != null && (byItem ? settings.isBillSplittingByItemEnabled() : settings.isBillSplittingByPercentageEnabled());
    }

    public Observable<Boolean> getAnySplitAvailable() {
        return Observable.combineLatest(getSplitByItemAvailable(), getSplitByPercentageAvailable(), (byItem, byShare) -> byItem || byShare);
    }

    public boolean isBillEmpty() {
        OrderV4 order = orderSubject.getValue();
        return order == null || activeItems(order).isEmpty();
    }

    /** Whether this user opened the bill. */
    public boolean isCurrentUserOwner() {
        OrderV4 order = orderSubject.getValue();
        return order != null && order.getPrimaryUserId() != null && order.getPrimaryUserId().equals(storageHelper.getUserId());
    }

    public boolean isOrderOwnedByUser() {
        return isCurrentUserOwner();
    }

    public boolean isPaymentBusy() {
        return paymentBusy;
    }

    /** Leaves the bill; the others on it carry on. */
    public Completable leaveBill(InfoDialog dialog) {
        return repository.clearOrder(orderId, dialog)
                .doOnComplete(paymentDoneSubject::onComplete);
    }

    /**
     * The one who opened a bill with nothing on it closes it; anyone else (or a bill with items)
     * is only left.
     */
    public Completable tryToCloseEmptyBill(InfoDialog dialog) {
        if (isBillEmpty() && isCurrentUserOwner()) {
            return repository.openSession(orderId, false, dialog)
                    .doOnComplete(paymentDoneSubject::onComplete);
        }
        return leaveBill(dialog);
    }

    public void dispose() {
        DisposableObserver<OrderV4> claim = pendingClaim;
        if (claim != null) {
            claim.dispose();
        }
        disposables.dispose();
    }

    // endregion

    // region splitting

    /** The items of the bill as the split-by-item screen lists them, with who claimed them. */
    public Observable<List<CheckoutTax>> getSplittableOrderItems() {
        return orderSubject.map(order -> {
            String userId = storageHelper.getUserId();
            List<String> paidIds = paidItemIds(order);
            List<CheckoutTax> items = new ArrayList<>();
            for (PaymentItem item : billSplitter.createPaymentItems(order, false)) {
                if (item.getItemType() != PaymentItemType.ITEM) {
                    continue;
                }
                boolean paid = paidIds.contains(item.getId());
                OrderUser claimer = item.getUser();
                boolean mine = claimer != null && claimer.getUserId() != null && claimer.getUserId().equals(userId);
                items.add(new CheckoutTax(item.getTitle(), item.getModifiers(), claimer, paid, Collections.singletonList(item.getId()),
                        BillSplitter.Companion.calculateItemCost(item), item.getCount(), !paid && (claimer == null || mine)));
            }
            return items;
        });
    }

    /**
     * Claims these items for this user (and gives up the others). A clash with another guest's
     * claim brings the order as the server has it and a message.
     */
    public Single<OrderV4> claimItems(List<String> claimIds, DisposableObserver<OrderV4> observer) {
        DisposableObserver<OrderV4> previous = pendingClaim;
        if (previous != null && previous != observer) {
            previous.dispose();
        }
        pendingClaim = observer;
        return repository.getOrderSummary(orderId, claimIds, null)
                .doOnSuccess(orderSubject::onNext)
                .doOnError(error -> {
                    if (error instanceof ClaimError && ((ClaimError) error).getOrder() != null) {
                        orderSubject.onNext(((ClaimError) error).getOrder());
                        errorSubject.onNext(new JourneyError.GeneralError(resourceManager.getString(R.string.error_claim_clash)));
                    } else {
                        errorSubject.onNext(error);
                    }
                });
    }

    /** Sets how many shares the bill is split into. */
    public Completable changeSplit(int covers) {
        return repository.fetchOrderForTable(orderId, covers, null)
                .doOnSuccess(this::onOrderLoaded)
                .doOnError(errorSubject::onNext)
                .ignoreElement();
    }

    /**
     * This user pays a number of shares; the checkout is priced for them when the returned task runs, after a
     * split it follows has stored the bill's covers.
     */
    public Completable applySplitCount(SplittingInfo splittingInfo) {
        splittingSubject.onNext(Optional.of(splittingInfo));
        return Completable.defer(() -> checkout().ignoreElement());
    }

    /** This user pays the items claimed; the checkout is priced for them. */
    public Completable submitClaims(SplittingInfo.SplitByItems splittingInfo) {
        return applySplitCount(splittingInfo);
    }

    // endregion

    // region checkout

    /** Pays the whole balance: no split, the checkout priced for the bill. */
    public Single<OrderV4> runCheckout() {
        splittingSubject.onNext(Optional.<SplittingInfo>empty());
        return checkout();
    }

    /** Prices this user's part of the bill with the award picked. */
    public Single<OrderV4> checkout() {
        OrderV4 order = orderSubject.getValue();
        SplittingInfo splitting = splittingSubject.getValue().getValue();
        Integer splits = null;
        List<String> itemIds = null;
        if (splitting instanceof SplittingInfo.SplitByCount) {
            // one share of the covers the bill is split into
            splits = order != null && order.getSplitCovers() != null ? order.getSplitCovers() : 1;
        } else if (splitting instanceof SplittingInfo.SplitByItems) {
            itemIds = ((SplittingInfo.SplitByItems) splitting).getItemIds();
        }
        return repository.patchOrder(orderId, selectedAdjustments(), splits, itemIds, giftCardTenders(null), null)
                .doOnSubscribe(d -> loadingSubject.onNext(true))
                .doFinally(() -> loadingSubject.onNext(false))
                .doOnSuccess(checkoutSubject::onNext)
                .doOnError(errorSubject::onNext);
    }

    public Observable<Optional<SplittingInfo>> getSplittingSelection() {
        return splittingSubject;
    }

    /**
     * What this user's part comes to: for a split by shares, one share times the shares taken.
     */
    public Observable<OrderTotals> getCheckoutTotals() {
        return Observable.combineLatest(checkoutSubject, splittingSubject, (order, splitting) -> {
            OrderTotals share = order.getSplitTotals() != null ? order.getSplitTotals() : order.getTotals();
            if (share == null) {
                share = new OrderTotals();
            }
            OrderTotals totals = share;
            SplittingInfo info = splitting.getValue();
            if (info instanceof SplittingInfo.SplitByCount) {
                for (int i = 1; i < ((SplittingInfo.SplitByCount) info).getCount(); i++) {
                    totals = totals.add(share);
                }
            }
            return totals;
        });
    }

    /** The lines of this user's part: the items (the claimed ones when split by item) and the payments made. */
    public Observable<List<PaymentItem>> getCheckoutItems() {
        return Observable.combineLatest(orderSubject, splittingSubject, (order, splitting) -> {
            List<PaymentItem> items = billSplitter.createPaymentItems(order);
            SplittingInfo info = splitting.getValue();
            if (!(info instanceof SplittingInfo.SplitByItems)) {
                return items;
            }
            List<String> claimed = ((SplittingInfo.SplitByItems) info).getItemIds();
            List<PaymentItem> mine = new ArrayList<>();
            for (PaymentItem item : items) {
                if (item.getItemType() != PaymentItemType.ITEM || claimed.contains(item.getId())) {
                    mine.add(item);
                }
            }
            return mine;
        });
    }

    public Observable<List<OrderTotals.TaxPart>> getTaxes() {
        return getCheckoutTotals().map(totals -> totals.getTaxes() == null ? Collections.<OrderTotals.TaxPart>emptyList() : totals.getTaxes());
    }

    /** The awards this user can apply to the bill. */
    public Observable<List<OrderV4Adjustment>> getAvailableAdjustments() {
        return orderSubject.map(order -> order.getAvailableOrderAdjustments() == null
                ? Collections.<OrderV4Adjustment>emptyList() : order.getAvailableOrderAdjustments());
    }

    public Observable<Optional<Tip>> getTipSelection() {
        return tipSubject;
    }

    public Observable<Optional<OrderV4Adjustment>> getAwardSelection() {
        return awardSubject;
    }

    public Observable<Optional<String>> getGiftCardCode() {
        return giftCardCodeSubject;
    }

    /** The gift card payment the checkout took for the code entered, if the server knows it. */
    public Observable<Optional<OrderV4Payment>> getAppliedGiftCardData() {
        return Observable.combineLatest(checkoutSubject, giftCardCodeSubject, (order, code) -> {
            String number = code.getValue();
            if (number != null && order.getPayments() != null) {
                for (OrderV4Payment payment : order.getPayments()) {
                    if (!payment.isDeleted() && payment.getPaymentType() == OrderV4Payment.PaymentType.GIFT_CARD
                            && payment.getPaymentAuth() != null && number.equals(payment.getPaymentAuth().getGiftCardNumber())) {
                        return Optional.of(payment);
                    }
                }
            }
            return Optional.<OrderV4Payment>empty();
        });
    }

    /** What this user pays now: their part with the tip, less the gift card. */
    public Observable<Double> getBalance() {
        return Observable.combineLatest(getCheckoutTotals(), tipSubject, getAppliedGiftCardData(),
                (totals, tip, giftCard) -> Math.max(0.0, totals.getTotal() + tipAmount(tip.getValue(), totals.getTotal())
                        - (giftCard.isPresent() ? giftCard.getValue().getAmount() : 0.0)));
    }

    /** Clears the tip, award and gift card picked at an earlier checkout. */
    public void resetSelections() {
        tipSubject.onNext(Optional.<Tip>empty());
        awardSubject.onNext(Optional.<OrderV4Adjustment>empty());
        giftCardCodeSubject.onNext(Optional.<String>empty());
    }

    public void updateTip(Tip tip) {
        tipSubject.onNext(Optional.of(tip));
    }

    /** An award changes the price, so the checkout is priced again. */
    public void updateAward(OrderV4Adjustment award) {
        awardSubject.onNext(Optional.of(award));
        repriceCheckout();
    }

    /** A blank code takes the gift card off. */
    public void onGiftCardApplied(String code) {
        giftCardCodeSubject.onNext(Optional.of(code == null || code.trim().isEmpty() ? null : code.trim()));
        repriceCheckout();
    }

    public void repriceCheckout() {
        if (checkoutSubject.hasValue()) {
            disposables.add(checkout().subscribe(order -> {
            }, error -> {
            }));
        }
    }

    /**
     * Pays this user's part with the method picked: the card on file, Google Pay or pay by bank.
     * The progress dialog is closed when the payment ends.
     */
    public Single<OrderCheckoutState> processPayment(PaymentMethod2 method, InfoDialog dialog) {
        return Single.defer(() -> {
            paymentBusy = true;
            OrderTotals totals = getCheckoutTotals().blockingFirst(new OrderTotals());
            double tip = tipAmount(tipSubject.getValue().getValue(), totals.getTotal());
            double amount = getBalance().blockingFirst(0.0);
            SplittingInfo splitting = splittingSubject.getValue().getValue();
            List<String> itemIds = splitting instanceof SplittingInfo.SplitByItems ? ((SplittingInfo.SplitByItems) splitting).getItemIds() : null;
            Integer splits = splitting instanceof SplittingInfo.SplitByCount ? ((SplittingInfo.SplitByCount) splitting).getCount() : null;
            Optional<OrderV4Payment> giftCard = getAppliedGiftCardData().blockingFirst(Optional.<OrderV4Payment>empty());
            List<OrderV4Adjustment> adjustments = selectedAdjustments();
            List<OrderPaymentBlock> tenders = giftCardTenders(giftCard.isPresent() ? giftCard.getValue().getAmount() : null);
            Single<OrderCheckoutState> payment;
            if (method == PaymentMethod2.GPAY) {
                payment = googlePayManager.requestPaymentAmount(amount).flatMap(result -> threeDSAuthManager.getGooglePayPreparatoryData(amount, result)
                        .flatMap(data -> pay(itemIds, splits, amount, tip, adjustments, tenders, result, null, null, data.getValue(), dialog, null)));
            } else if (method == PaymentMethod2.PAY_BY_BANK) {
                payment = payByBankManager.fetchToken(amount).flatMap(token ->
                        pay(itemIds, splits, amount, tip, adjustments, tenders, null, token, null, null, dialog, null));
            } else {
                payment = threeDSAuthManager.getPreparatoryData(amount).flatMap(data ->
                        pay(itemIds, splits, amount, tip, adjustments, tenders, null, null, null, data.getValue(), dialog, null));
            }
            return payment;
        }).doFinally(() -> {
            paymentBusy = false;
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public Single<OrderCheckoutState> pay(List<String> itemIds, Integer splits, double amount, double tip, List<OrderV4Adjustment> adjustments,
                                          List<OrderPaymentBlock> tenders, GooglePayManager.PaymentResult googlePayment, Token payByBankToken,
                                          ThreeDSClientAuth clientAuth, ThreeDSPreparatoryData preparatoryData, InfoDialog dialog, Throwable previousError) {
        String walletToken = googlePayment != null ? googlePayment.getData().getToken() : null;
        Map<String, Object> wallet = googlePayment != null ? (Map<String, Object>) (Map) googlePayment.getData().getWallet() : null;
        String bankToken = payByBankToken != null ? payByBankToken.getToken() : null;
        Single<Optional<OrderV4>> result = repository.submitOrderPayment(orderId, itemIds, splits, amount, tip, adjustments, tenders, new UuidMap(),
                walletToken, wallet, bankToken, clientAuth, preparatoryData, dialog).map(Optional::of);
        return (Single<OrderCheckoutState>) (Single) result
                .map(new BillResultMapper(this, orderId, itemIds, splits, amount, tip, adjustments, tenders, googlePayment, payByBankToken, preparatoryData, dialog, previousError))
                .onErrorResumeNext(new BillErrorHandler(clientAuth, this, orderId, itemIds, splits, amount, tip, adjustments, tenders, googlePayment,
                        payByBankToken, preparatoryData, dialog));
    }

    /**
     * The paid order: this user is done with the bill. A wallet payment carries its result.
     * previousError is the failure of an earlier attempt of the same payment, null on the first.
     */
    public static OrderCheckoutState mapOrderResult(BillUseCase useCase, String orderId, List itemIds, Integer splits, double amount, double tip,
                                                    List adjustments, List tenders, GooglePayManager.PaymentResult googlePayment, Token payByBankToken,
                                                    ThreeDSPreparatoryData threeDSPreparatoryData, InfoDialog dialog, Throwable previousError,
                                                    Optional result) {
        OrderV4 order = (OrderV4) result.getValue();
        Intrinsics.checkNotNull(order);
        useCase.orderSubject.onNext(order);
        useCase.resetSelections();
        useCase.paymentDoneSubject.onComplete();
        if (googlePayment != null) {
            return new OrderCheckoutState.PaidState(order, googlePayment);
        }
        return new OrderCheckoutState.PendingState(order);
    }

    /**
     * A failed payment: where the backend asks for 3-D Secure (its errorData) on a first attempt, the
     * challenge runs and, once passed, the payment goes again with its result. Otherwise a clash over
     * claimed items brings the order as the server has it; the bill is loaded again otherwise, as the
     * payment may have changed it. The error goes on to the checkout.
     */
    public static SingleSource<OrderCheckoutState> handleBillError(ThreeDSClientAuth clientAuth, BillUseCase useCase, String orderId, List itemIds,
                                                                  Integer splits, double amount, double tip, List adjustments, List tenders,
                                                                  GooglePayManager.PaymentResult googlePayment, Token payByBankToken,
                                                                  ThreeDSPreparatoryData threeDSPreparatoryData, InfoDialog dialog, Throwable error) {
        Map<String, Object> challenge = error instanceof RestError ? ((RestError) error).getAdditionalData() : null;
        if (clientAuth == null && challenge != null) {
            return useCase.threeDSAuthManager.getClientAuth(challenge).flatMap(auth -> auth.isPresent()
                    ? useCase.pay(itemIds, splits, amount, tip, adjustments, tenders, googlePayment, payByBankToken, auth.getValue(),
                            threeDSPreparatoryData, dialog, error)
                    : failedPayment(useCase, error));
        }
        return failedPayment(useCase, error);
    }

    public static Single<OrderCheckoutState> failedPayment(BillUseCase useCase, Throwable error) {
        if (error instanceof ClaimError && ((ClaimError) error).getOrder() != null) {
            useCase.orderSubject.onNext(((ClaimError) error).getOrder());
        } else if (error instanceof RestError) {
            Disposable reload = useCase.refreshOrder().subscribe(() -> {
            }, e -> {
            });
            useCase.disposables.add(reload);
        }
        return Single.error(error);
    }

    // endregion

    public List<OrderV4Adjustment> selectedAdjustments() {
        OrderV4Adjustment award = awardSubject.getValue().getValue();
        return award == null ? null : Collections.singletonList(award);
    }

    public List<OrderPaymentBlock> giftCardTenders(Double amount) {
        String code = giftCardCodeSubject.getValue().getValue();
        return code == null ? null : Collections.singletonList(OrderPaymentBlock.createGiftCardPayment(amount, null, code));
    }

    public double tipAmount(Tip tip, double total) {
        return tip == null ? 0.0 : tipManager.calculateTip(tip.getAmount(), total, tip.getScheme());
    }

    public boolean canPay(OrderV4 order) {
        return BillSplitter.canUserPay(order, storageHelper.getUserId());
    }

    public static double balanceOf(OrderV4 order) {
        return order.getTotals() == null ? 0.0 : order.getTotals().getBalance();
    }

    public static List<OrderV4Item> activeItems(OrderV4 order) {
        List<OrderV4Item> items = new ArrayList<>();
        if (order.getOrderItems() != null) {
            for (OrderV4Item item : order.getOrderItems()) {
                if (!item.isDeleted()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static boolean hasClaims(OrderV4 order) {
        for (OrderV4Item item : activeItems(order)) {
            if (item.getClaimedBy() != null && !item.getClaimedBy().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static List<String> paidItemIds(OrderV4 order) {
        List<String> ids = new ArrayList<>();
        if (order.getPayments() != null) {
            for (OrderV4Payment payment : order.getPayments()) {
                if (!payment.isDeleted() && payment.getItemIds() != null) {
                    ids.addAll(payment.getItemIds());
                }
            }
        }
        return ids;
    }

    public static OrderUser findUser(OrderV4 order, String userId) {
        if (userId == null || order.getUsers() == null) {
            return null;
        }
        for (OrderUser user : order.getUsers()) {
            if (userId.equals(user.getUserId()) && !user.isHasLeft()) {
                return user;
            }
        }
        return null;
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** What this user chose to pay: some shares of the bill, or the items they claimed. */
    public abstract static class SplittingInfo {
        public static final class SplitByCount extends SplittingInfo {
            public final int count;

            public SplitByCount(int count) {
                this.count = count;
            }

            public final int getCount() {
                return count;
            }
        }

        public static final class SplitByItems extends SplittingInfo {
            public final List<String> itemIds;

            public SplitByItems(List<String> itemIds) {
                Intrinsics.checkNotNullParameter(itemIds, "itemIds");
                this.itemIds = itemIds;
            }

            public final List<String> getItemIds() {
                return itemIds;
            }
        }
    }

    /** Errors of the bill journey: a general one is shown, a fatal one ends the bill screen. */
    public abstract static class JourneyError extends RuntimeException {
        public JourneyError(String message) {
            super(message);
        }

        public static final class GeneralError extends JourneyError {
            public GeneralError(String message) {
                super(message);
            }
        }

        public static final class FatalError extends JourneyError {
            public FatalError(String message) {
                super(message);
            }
        }
    }
}
