/*
 * Drives the bill screens by turning the bill use case's streams into view-facing streams, plus a
 * BehaviorSubject holding the current BillScreen that the navigation methods read or push to. The
 * constructor wires the use case streams once and subscribes to its error, bill-finished and
 * payment-done events. Each disposable is kept with addDisposable, so release can drop them before
 * it disposes the use case. User actions subscribe to use case calls and then either push a new
 * screen or hand a view action to runOnView. Failures from checkout, leave, close and the error
 * emitter all end in showError, which picks a view message by error type.
 */
package app.bill.main;

import android.os.Bundle;

import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import com.dorvono.peppersdk.model.error.RestError;
import com.dorvono.peppersdk.model.order.OrderUser;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.theporter.app.R;

import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.ProgressDialogFactory;
import app.util.RxExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Triple;
import kotlin.Unit;

public final class BillMainPresenter extends CheckoutPresenter {

    /**
     * Source of all bill data and actions; release disposes it after the base release.
     */
    public final BillUseCase billUseCase;
    /**
     * Builds the progress dialogs passed to leaveBill and tryToCloseEmptyBill.
     */
    public final ProgressDialogFactory loadingManager;
    /**
     * Resolves the fallback and unknown-error strings; the error actions read it through
     * getResourceManager.
     */
    public final AppResources resourceManager;
    /**
     * Holds the current screen. getScreens returns this subject, and every screen
     * change is pushed through it.
     */
    public final BehaviorSubject<BillScreen> screenSubject;
    /**
     * This and the stream fields below are fetched from the use case once, in the constructor, and
     * their getters return the same instances.
     */
    public final Observable<Boolean> loadingStream;
    public final Observable<String> locationTitleStream;
    public final Observable<String> tableNumberStream;
    public final Observable<String> checkIdStream;
    public final Observable<String> pinStream;
    public final Observable<String> passphraseStream;
    public final Observable<List<OrderUser>> splitUsersStream;
    /**
     * Returned by getBillFinished and completed when the use case reports the bill finished.
     */
    public final CompletableSubject finishedSignal;
    /**
     * Emits true only while the screen is MAIN, MPO is enabled and split items exist.
     */
    public final Observable<Boolean> canOrderMoreStream;

    /**
     * Set by onPause. It stays null until then, which disables the staleness check.
     */
    public Long lastPausedAt;
    /**
     * Once true, orderMore skips asking the view about the location.
     */
    public boolean ageConfirmed;

    public BillMainPresenter(
        BillUseCase billUseCase,
        ProgressDialogFactory loadingManager,
        AppResources resourceManager
    ) {
        Intrinsics.checkNotNullParameter(billUseCase, "billUseCase");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.billUseCase = billUseCase;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;

        // Created without an initial value, so getValue returns null and the canOrderMore stream
        // emits nothing until a first screen is pushed, for example by setOrderId.
        BehaviorSubject<BillScreen> screens = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(screens, "create<BillMainContract.Screens>()");
        this.screenSubject = screens;
        loadingStream = billUseCase.getLoading();
        // Each location emitted by the use case becomes its title string.
        this.locationTitleStream = billUseCase.getLocation()
            .map(location -> location.getTitle());
        this.tableNumberStream = billUseCase.getDeliveryLocation();
        this.checkIdStream = billUseCase.getCheckId();
        this.pinStream = billUseCase.getPin();
        this.passphraseStream = billUseCase.getPassphrase();
        this.splitUsersStream = billUseCase.getSplitUsers();
        this.finishedSignal = CompletableSubject.create();

        // Recomputed whenever any of the three sources changes; exposed through getCanOrderMore.
        Observable<Boolean> canOrderMoreFlow = Observable.combineLatest(
            billUseCase.getMpoEnabled(),
            getScreens(),
            billUseCase.getSplitItems(),
            (mpoEnabled, screen, items) -> {
                // Example: MAIN, enabled and two items gives true; the same values on CHECKOUT, or
                // an empty item list, give false.
                return (screen == BillScreen.MAIN) && mpoEnabled && !items.isEmpty();
            }
            );
        Intrinsics.checkNotNullExpressionValue(canOrderMoreFlow, "combineLatest(billUseCas\u2026sNotEmpty()\n            }");
        canOrderMoreStream = canOrderMoreFlow;

        // listen to errors
        io.reactivex.disposables.Disposable errorDisposable = billUseCase.getErrorEmitter()
            .subscribe(
                it -> {
                    // Mask 2 selects R.string.error_abstract as the fallback text, because 2 & 2
                    // is non-zero.
                    showErrorDefault(this, it, 0, 2, null);
                }
            );
        Intrinsics.checkNotNullExpressionValue(errorDisposable, "billUseCase.errorEmitter\u2026{ handleCommonError(it) }");
        addDisposable(errorDisposable);

        // order closed
        io.reactivex.disposables.Disposable orderClosedDisposable = billUseCase.getBillFinished()
            .subscribe(
                () -> {
                    // Completing finishedSignal tells getBillFinished subscribers the bill is
                    // done; once the subject has completed, later onComplete calls have no effect.
                    getBillFinished().onComplete();
                }
            );
        Intrinsics.checkNotNullExpressionValue(orderClosedDisposable, "billUseCase.orderClosedE\u2026sedEmitter.onComplete() }");
        addDisposable(orderClosedDisposable);

        // user finished, stop listening for the order being closed
        io.reactivex.disposables.Disposable finishedDisposable = billUseCase.getPaymentDone()
            .subscribe(
                () -> {
                    // After payment, later bill-finished events from the use case no longer reach
                    // finishedSignal.
                    orderClosedDisposable.dispose();
                }
            );
        Intrinsics.checkNotNullExpressionValue(finishedDisposable, "billUseCase.userFinished\u2026sedDisposable.dispose() }");
        addDisposable(finishedDisposable);
    }

    /**
     * Stores wall-clock milliseconds for refreshIfStale to compare against; the value is kept
     * until the next pause.
     */
    @Override
    public void onPause() {
        // store time
        lastPausedAt = System.currentTimeMillis();
    }

    @Override
    public void refreshIfStale() {
        Long pausedAt = lastPausedAt;
        // Before the first pause nothing is compared and no refresh happens.
        if (pausedAt != null) {
            // The loading check waits for the first loading value, taking false if the stream ends
            // empty, so no refresh starts while loading reports true.
            long pausedAtMillis = pausedAt;
            // reload the main screen when it was left for more than two minutes
            if (getScreens().getValue() == BillScreen.MAIN && !billUseCase.getLoading().blockingFirst(Boolean.FALSE)
                    && System.currentTimeMillis() - pausedAtMillis > 120000L) {
                // Example: paused at 1000000 ms and checked at 1150000 ms gives 150000 > 120000,
                // so a refresh starts and its result is ignored. lastPausedAt is not reset, so
                // every later check measures from the same pause.
                RxExtensionsKt.subscribeAndForget(billUseCase.refreshOrder());
            }
        }
    }

    /**
     * Makes sure the age is confirmed, then reads the current location id, order id and table
     * number and asks the view to open that order.
     */
    @Override
    public void orderMore() {
        // The tap is tracked before any age check, together with whether the bill is empty.
        AnalyticsTracker.instance.trackOrderAddItemsTapped(billUseCase.isBillEmpty());

        Single<Boolean> ageSingle;
        // Once confirmed, the view is not asked again for the life of this presenter.
        if (ageConfirmed) {
            ageSingle = Single.just(Boolean.TRUE);
        } else {
            // Only the first location is used; if the stream ends without one, singleOrError fails
            // and onErrorReturn below turns that into false.
            ageSingle = billUseCase.getLocation()
                .take(1L) // get only first
                .singleOrError()
                .flatMap(location -> {
                    BillMainView view = getView();
                    Single<Boolean> confirmSingle;
                    if (view != null) {
                        confirmSingle = view.confirmAge(location.getTitle());
                    } else {
                        confirmSingle = null;
                    }
                    // With no attached view there is no one to ask, so the check counts as
                    // declined.
                    if (confirmSingle == null) {
                        // no view to ask
                        confirmSingle = Single.just(Boolean.FALSE);
                    }
                    return confirmSingle;
                })
                .onErrorReturn(
                    it -> {
                        // Any failure, whether from the location stream or from confirmAge, counts
                        // as not confirmed.
                        return false;
                    }
                )
                .doOnSuccess(
                    it -> {
                        // A false result leaves ageConfirmed false, so the next orderMore asks
                        // again.
                        ageConfirmed = it;
                    }
                );
        }
        io.reactivex.disposables.Disposable ageCheckDisposable = ageSingle
            // continue only when the age is confirmed
            .flatMap((io.reactivex.functions.Function<Boolean, io.reactivex.SingleSource<Triple<String, String, String>>>) it -> {
                if (it) {
                    // combineLatest emits only after all three sources have emitted; take(1) then
                    // uses the first complete set.
                    Observable<Triple<String, String, String>> flow = Observable.combineLatest(
                        billUseCase.getLocation(),
                        billUseCase.getOrders().map(order -> order.getId()),
                        billUseCase.getDeliveryLocation(),
                        (location, orderId, tableNumber) -> {
                            return new Triple<>(location.getId(), orderId, tableNumber);
                        }
                    );
                    Single<Triple<String, String, String>> singleFetch = flow
                        .take(1L)
                        .singleOrError();
                    return singleFetch;
                }
                // A decline ends in this error, which reaches the error consumer below, where it
                // is only printed and the view is not told.
                return Single.error(new IllegalStateException("User should confirm their age"));
            })
            .subscribe(
                it -> {
                    String locationId = it.getFirst();
                    String orderId = it.getSecond();
                    String tableNumber = it.getThird();
                    Intrinsics.checkNotNullExpressionValue(tableNumber, "tableNumber");
                    // a blank table number is passed on as missing
                    String deliveryLocation = kotlin.text.StringsKt.isBlank(tableNumber) ? null : tableNumber;
                    // The view action receives locationId, orderId and the table number, or null
                    // for a blank one. Example: "  " becomes null and "12" stays "12". invoke
                    // casts its argument to BillMainView and calls openOrder.
                    final class OpenOrderAction extends Lambda implements Function1 {
                        OpenOrderAction() {
                            super(1);
                        }

                        public final void runOnView(BillMainView $this$runOnView) {
                            $this$runOnView.openOrder(locationId, orderId, deliveryLocation);
                        }

                        @Override
                        public Object invoke(Object o) {
                            runOnView((BillMainView) o);
                            return Unit.INSTANCE;
                        }
                    }
                    runOnView(new OpenOrderAction());
                },
                it -> {
                    // Failures of the age check or of the data fetch are only printed.
                    it.printStackTrace();
                }
            );
        Intrinsics.checkNotNullExpressionValue(ageCheckDisposable, "startTask\n              \u2026{ it.printStackTrace() })");
        addDisposable(ageCheckDisposable);

    }

    /**
     * On success the emitted order is ignored and the screen switches to CHECKOUT; on failure
     * showError gets the generic fallback.
     */
    @Override
    public void startCheckout() {
        io.reactivex.disposables.Disposable checkoutDisposable = billUseCase.runCheckout()
            .subscribe(
                order -> {
                    getScreens().onNext(BillScreen.CHECKOUT);
                },
                it -> {
                    showErrorDefault(this, it, 0, 2, null);
                }
            );
        Intrinsics.checkNotNullExpressionValue(checkoutDisposable, "billUseCase.runCheckoutC\u2026nError(it)\n            })");
        addDisposable(checkoutDisposable);
    }

    @Override
    public void startSplit() {
        // Takes the first pair of split-by-item and split-by-percentage flags from the use case.
        io.reactivex.disposables.Disposable splitDisposable = Observable.combineLatest(
            billUseCase.getSplitByItemAvailable(),
            billUseCase.getSplitByPercentageAvailable(),
            (t1, t2) -> kotlin.TuplesKt.to(t1, t2)
            )
            .take(1L)
            .singleOrError()
            .flatMap(pair -> {
                boolean splitByItemAvailable = pair.getFirst();
                boolean splitByPercentageAvailable = pair.getSecond();
                // When any split is possible, the flags are passed on only after the order refresh
                // completes; a refresh failure goes to the empty error handler and nothing
                // changes.
                if (splitByItemAvailable || splitByPercentageAvailable) {
                    return billUseCase.refreshOrder()
                        .toSingle(() -> {
                            return kotlin.TuplesKt.to(splitByItemAvailable, splitByPercentageAvailable);
                        });
                } else {
                    // With no split possible, the false pair passes neither check below, so
                    // nothing happens.
                    return Single.just(kotlin.TuplesKt.to(false, false));
                }
            })
            .subscribe(
                pair -> {
                    // Percentage split takes precedence: when it is available, the view shows
                    // the split-by-percent dialog even if split by item is also available.
                    if (pair.getSecond()) {
                        runOnView(
                            ResetScreenAction.INSTANCE
                        );
                    } else if (pair.getFirst()) {
                        // Reached only when percentage split is off and item split is on.
                        getScreens().onNext(BillScreen.SPLIT_BY_ITEM);
                    }
                },
                it -> {
                    // do nothing, we handled errors in BillUseCase
                }
            );
        Intrinsics.checkNotNullExpressionValue(splitDisposable, "combineLatest(billUseCas\u2026ndled in BillUseCase*/ })");
        addDisposable(splitDisposable);
    }

    @Override
    public void showCheckout() {
        // Switches to CHECKOUT directly, without running the use case checkout.
        getScreens().onNext(BillScreen.CHECKOUT);
    }

    @Override
    public void endCheckout() {
        // While a payment is in progress the screen becomes UNDEFINED instead of returning to
        // MAIN.
        if (billUseCase.isPaymentBusy()) {
            getScreens().onNext(BillScreen.UNDEFINED);
        } else {
            getScreens().onNext(BillScreen.MAIN);
        }
    }

    @Override
    public void setOrderId(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        // MAIN is pushed only when the use case accepts the id; on false the current screen stays.
        if (billUseCase.setOrderId(orderId)) {
            getScreens().onNext(BillScreen.MAIN);
        }
    }

    @Override
    public boolean isBillEmpty() {
        return billUseCase.isBillEmpty();
    }

    @Override
    public boolean isOrderOwnedByUser() {
        return billUseCase.isOrderOwnedByUser();
    }

    @Override
    public void leaveBill() {
        // Shows a progress dialog with the leaving text; when leaving completes the screen becomes
        // UNDEFINED.
        io.reactivex.disposables.Disposable leaveDisposable = billUseCase.leaveBill(ProgressDialogFactory.createProgressDialogDefaults(loadingManager, R.string.progress_leaving_tab, false, 2, null))
            .subscribe(
                () -> {
                    getScreens().onNext(BillScreen.UNDEFINED);
                },
                it -> {
                    // show error
                    showErrorDefault(this, it, 0, 2, null);
                }
            );
        Intrinsics.checkNotNullExpressionValue(leaveDisposable, "billUseCase.leaveBill(lo\u2026t)\n                    })");
        addDisposable(leaveDisposable);
    }

    /**
     * Returns true only when it moved back to MAIN itself; on MAIN, on UNDEFINED or with no screen
     * yet it returns false.
     */
    @Override
    public boolean goBack() {
        BillScreen current = getScreens().getValue();
        // No screen has been pushed yet.
        if (current == null) {
            return false;
        }
        BillScreen previousScreen;
        switch (current) {
            case MAIN:
                previousScreen = null;
                break;
            case SPLIT_BY_ITEM:
                previousScreen = BillScreen.MAIN; // go back to main screen
                break;
            case CHECKOUT:
                previousScreen = BillScreen.MAIN; // go back to main screen
                break;
            case UNDEFINED:
                previousScreen = null;
                break;
            default:
                // Covers any value outside the four constants.
                throw new NoWhenBranchMatchedException();
        }
        // Tracking runs before the return below, so MAIN still records its back tap while
        // returning false; UNDEFINED records nothing.
        switch (current) {
            case MAIN:
                AnalyticsTracker.instance.trackOrderSummaryBackTapped();
                break;
            case SPLIT_BY_ITEM:
                AnalyticsTracker.instance.trackOrderItemSplittingBackTapped();
                break;
            case CHECKOUT:
                AnalyticsTracker.instance.trackOrderCheckoutBackTapped();
                break;
        }
        if (previousScreen == null) {
            return false;
        }
        getScreens().onNext(previousScreen);
        return true;
    }

    @Override
    public void onPullToRefresh() {
        // Only MAIN and SPLIT_BY_ITEM refresh; CHECKOUT, UNDEFINED and an unset screen ignore the
        // gesture.
        BillScreen current = getScreens().getValue();
        if (current == null) {
            return;
        } else if (current == BillScreen.MAIN) {
            // if main screen, reload data
            RxExtensionsKt.subscribeAndForget(billUseCase.refreshOrder());
            AnalyticsTracker.instance.trackOrderSummaryPtr();
        } else if (current == BillScreen.SPLIT_BY_ITEM) {
            RxExtensionsKt.subscribeAndForget(billUseCase.refreshOrder());
            AnalyticsTracker.instance.trackOrderItemSplitPtr();
        }
    }

    /**
     * Shows a progress dialog with the closing text while the use case tries to close an empty
     * bill; on success the screen becomes UNDEFINED, and failures go to showError.
     */
    @Override
    public void closeEmptyBill() {
        io.reactivex.disposables.Disposable closeDisposable = billUseCase.tryToCloseEmptyBill(ProgressDialogFactory.createProgressDialogDefaults(
            loadingManager,
            R.string.progress_closing_tab,
            false,
            2,
            null
            ))
            .subscribe(
                () -> {
                    getScreens().onNext(BillScreen.UNDEFINED);
                },
                it -> {
                    showErrorDefault(this, it, 0, 2, null);
                }
            );
        Intrinsics.checkNotNullExpressionValue(closeDisposable, "billUseCase.tryToCloseEm\u2026t)\n                    })");

        addDisposable(closeDisposable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // save state
        // store order id
        OrderV4 order = (OrderV4) billUseCase.getOrders().blockingFirst(null);
        // Stored under the key order_id, or null when no order was available.
        outState.putString("order_id", order != null ? order.getId() : null);
    }

    @Override
    public void release() {
        // The presenter's own disposables are released first, then the use case is disposed.
        super.release();
        billUseCase.dispose();
    }

    /**
     * Every error is printed first; the checks then go from RestError to the two use case error
     * types, with a generic message last. fallbackErrorMessage is used only for a RestError
     * without a message.
     */
    public final void showError(Throwable error, int fallbackErrorMessage) {
        error.printStackTrace();
        if (error instanceof RestError) {
            // error from server
            runOnView(
                new MessageErrorAction(error, this, fallbackErrorMessage)
            );
        } else if (error instanceof BillUseCase.JourneyError.GeneralError) {
            runOnView(
                new GeneralErrorAction(error)
            );
        } else if (error instanceof BillUseCase.JourneyError.FatalError) {
            runOnView(
                new FatalErrorAction(error)
            );
        } else {
            // Any other error shows the dialog_unknown_error_text string from resourceManager.
            final class ShowUnknownErrorAction extends Lambda implements Function1 {
                ShowUnknownErrorAction() {
                    super(1);
                }

                public final void runOnView(BillMainView $this$runOnView) {
                    String string = getResourceManager(BillMainPresenter.this).getString(R.string.dialog_unknown_error_text);
                    Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin\u2026ialog_unknown_error_text)");
                    $this$runOnView.showMessage(string);
                }

                @Override
                public Object invoke(Object o) {
                    runOnView((BillMainView) o);
                    return Unit.INSTANCE;
                }
            }
            runOnView(
                new ShowUnknownErrorAction()
            );
        }
    }

    /**
     * Static accessor used by MessageErrorAction and the local error action to reach
     * resourceManager.
     */
    public static AppResources getResourceManager(BillMainPresenter presenter) {
        return presenter.resourceManager;
    }

    /**
     * Shows the error, using the generic error text as fallback when bit 2 of the mask is set.
     */
    public static void showErrorDefault(BillMainPresenter presenter, Throwable error, int fallbackErrorMessage, int defaultsMask, Object marker) {
        // Example: showErrorDefault(p, e, 0, 2, null) calls showError(e, R.string.error_abstract);
        // with a mask of 0 it would pass 0 through.
        presenter.showError(error, (defaultsMask & 2) != 0 ? R.string.error_abstract : fallbackErrorMessage);
    }

    @Override
    public Observable<String> getCheckId() {
        return checkIdStream;
    }

    @Override
    public Observable<String> getPin() {
        return pinStream;
    }

    @Override
    public Observable<Boolean> getLoading() {
        return loadingStream;
    }

    @Override
    public Observable<String> getLocationTitle() {
        return locationTitleStream;
    }

    @Override
    public CompletableSubject getBillFinished() {
        return finishedSignal;
    }

    @Override
    public double getTotalPrice() {
        // Uses the first total emitted, or 0.0 if the stream ends empty.
        Object orderTotalPrice = billUseCase.getOrderTotalPrice()
            .blockingFirst(0.0);
        Intrinsics.checkNotNullExpressionValue(orderTotalPrice, "billUseCase.orderTotalPrice.blockingFirst(0.0)");
        return ((Number) orderTotalPrice).doubleValue();
    }

    @Override
    public Observable<List<OrderUser>> getSplitUsers() {
        return splitUsersStream;
    }

    @Override
    public Observable<String> getPassphrase() {
        return passphraseStream;
    }

    @Override
    public Observable<String> getTableNumber() {
        return tableNumberStream;
    }

    /**
     * Returns the subject itself, so callers can both read the current screen and push new ones.
     */
    @Override
    public BehaviorSubject<BillScreen> getScreens() {
        return screenSubject;
    }

    @Override
    public Observable<Boolean> getCanOrderMore() {
        return canOrderMoreStream;
    }
}
