/*
 * Drives the split-bill sheet by turning the bill order stream into the amounts and button states
 * the view observes, and turning taps into changes on two subjects, the cover count and the split
 * count. Covers start at one and are reset from each order emission. The per-guest amount is the
 * split total over covers, and the pay amount is that times the split count. Tap handlers read an
 * enable flag with blockingFirst before changing a subject, and onPayTapped sends the chosen
 * covers and count through the use case before closing the view.
 */
package app.fenrotec;

import app.bill.main.CheckoutPresenter;
import app.core.AnalyticsTracker;
import app.core.optional.ViewUtilsKt;
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SplitBillPresenter extends FenroTecPresenter {

    public final BillUseCase billUseCase;
    public final CheckoutPresenter parentPresenter;

    public SplitBillPresenter(BillUseCase billUseCase, CheckoutPresenter parentPresenter) {
        this.billUseCase = billUseCase;
        this.parentPresenter = parentPresenter;

        // Orders without totals count as a split total of 0.0.
        splitTotal = billUseCase.getOrder()
                .map(it -> it.getTotals() == null ? 0.0 : it.getTotals().getSplitTotal());
        // Covers are editable only while the order has no split covers set.
        canChangeSplitCovers = billUseCase.getOrder()
                .map(it -> it.getSplitCovers() == null);

        splitCoversSubject = BehaviorSubject.createDefault(1);
        // Example: a split total of 60.0 over 4 covers gives 15.0 per guest, passed through
        // roundTo with 2.
        perUserTotal = Observable.combineLatest(
                observeSplitAmount(),
                observeCoverCount(),
                (total, coverCount) -> ViewUtilsKt.roundTo(total/coverCount, 2)
        );

        splitCountSubject = BehaviorSubject.createDefault(1);

        // Example: 15.0 per guest with a split count of 2 gives a pay amount of 30.0.
        totalForSplitCount = Observable.combineLatest(
                observePerGuestAmount(),
                getSplitCount(),
                (perUser, count) -> perUser * count
        );
        canDecSplitCovers = Observable.combineLatest(
                observeCoversSelectorVisible(),
                observeCoverCount(),
                (canChange, currCovers) -> canChange && currCovers > 1
        );
        canIncSplitCovers = observeCoversSelectorVisible();

        canDecSplitCount = getSplitCount()
                .map((it) -> it > 1);
        // The split count can rise only while it is below the cover count, so with 3 covers
        // tapping up stops at 3.
        canIncSplitCount = Observable.combineLatest(
                getSplitCount(),
                observeCoverCount(),
                (currSplitCount, currSplitCovers) -> currSplitCount < currSplitCovers
        );

        // Start from the order's split covers, falling back to its user count, then to one.
        addDisposable(
                billUseCase.getOrder()
                        .subscribe((it) -> {
                            // An order with no users or an empty user list gives 1 cover here.
                            int coverCount = it.getSplitCovers() == null
                                    ? it.getUsers() == null || it.getUsers().isEmpty() ? 1 : it.getUsers().size()
                                    : it.getSplitCovers();
                            observeCoverCount().onNext(coverCount);
                        })
        );


    }


    @Override
    public void onAddCoverTapped() {
        // blockingFirst waits for the first flag value, which depends on the order stream, and
        // gives false if that stream ends without one.
        boolean isEnabled = getCanIncSplitCovers().blockingFirst(false);
        if (isEnabled) {
            AnalyticsTracker.instance.trackOrderShareSplitGuestIncrease();
            // A missing cover count counts as 0, so the first tap sets 1.
            int currCoverCount = observeCoverCount().getValue() == null
                    ? 0
                    : observeCoverCount().getValue();
            observeCoverCount().onNext(currCoverCount + 1);
        }

    }

    @Override
    public void onPercentUpTapped() {
        // Enabled only while the split count is below the cover count.
        boolean isEnabled = getCanIncSplitCount().blockingFirst(false);
        if (isEnabled) {
            AnalyticsTracker.instance.trackOrderShareSplitIncrease();
            int currSplitCount = getSplitCount().getValue() == null
                    ? 0
                    : getSplitCount().getValue();
            getSplitCount().onNext(currSplitCount  + 1);
        }
    }

    /**
     * The covers change is sent first, and only while covers are editable. The split count is
     * applied after it completes. The view closes and the checkout shows only after both succeed.
     */
    @Override
    public void onPayTapped() {
        AnalyticsTracker.instance.trackOrderShareSplitSubmitTapped();
        boolean canChangeCovers = observeCoversSelectorVisible().blockingFirst(false);
        // Without a cover count or a split count the tap stops here, after the submit analytics
        // event has already been recorded.
        Integer currCoverCountAlias = observeCoverCount().getValue();
        if (currCoverCountAlias == null) {
            return;
        }
        int  coverCount = currCoverCountAlias.intValue();
        Integer currSplitCountAlias = getSplitCount().getValue();
        if (currSplitCountAlias == null) {
            return;
        }
        int splitCount = currSplitCountAlias.intValue();

        Completable startTask;
        // Covers are sent only while the selector is visible; otherwise an already-completed step
        // lets the split count go straight through.
        if (canChangeCovers) {
            startTask = billUseCase.changeSplit(coverCount);
        } else {
            startTask = Completable.complete();
        }

        addDisposable(
                startTask.andThen(
                    billUseCase.applySplitCount(new BillUseCase.SplittingInfo.SplitByCount(splitCount))
                ).subscribe(
                        (() -> {
                            // Runs only on success, after both use-case calls complete.
                            runOnView(CloseViewAction.INSTANCE);
                            parentPresenter.showCheckout();
                        }),
                        ((Throwable e) -> {

                        })
                )
        );
    }

    @Override
    public void onPercentDownTapped() {
        // Enabled only while the split count is above 1, so this path never takes the count to 0.
        boolean isEnabled = getCanDecSplitCount().blockingFirst();
        if (isEnabled) {
            AnalyticsTracker.instance.trackOrderShareSplitDecrease();
            int currSplitCount = getSplitCount().getValue() == null
                    ? 1
                    : getSplitCount().getValue();
            getSplitCount().onNext(currSplitCount  - 1);
        }

    }

    @Override
    public void onRemoveCoverTapped() {
        // Needs the selector visible and more than one cover.
        boolean isEnabled = getCanDecSplitCovers().blockingFirst(false);
        if (isEnabled) {
            int currCoverCount = observeCoverCount().getValue() == null
                    ? 1
                    : observeCoverCount().getValue();
            int currSplitCount = getSplitCount().getValue() == null
                    ? 1
                    : getSplitCount().getValue();
            // Removing a cover when the split count equals the cover count lowers both, keeping
            // the count no greater than the covers: 3 covers and 3 splits become 2 and 2.
            if (currCoverCount > 1) {
                AnalyticsTracker.instance.trackOrderShareSplitGuestDecrease();
                observeCoverCount().onNext(currCoverCount - 1);
                if (currCoverCount == currSplitCount) {
                    getSplitCount().onNext(currSplitCount - 1);
                }
            } else {
                getSplitCount().onNext(1);
                getSplitCount().onNext(1);
            }
        }

    }

    public final Observable<Double> splitTotal;

    @Override
    public Observable<Double> observeSplitAmount() {
        return splitTotal;
    }


    public final Observable<Double> perUserTotal;

    @Override
    public Observable<Double> observePerGuestAmount() {
        return perUserTotal;
    }

    public final Observable<Double> totalForSplitCount;

    @Override
    public Observable<Double> observePayAmount() {
        return totalForSplitCount;
    }

    /**
     * Holds the number of shares to pay for; starts at 1.
     */
    public final BehaviorSubject<Integer> splitCountSubject;

    @Override
    public BehaviorSubject<Integer> getSplitCount() {
        return splitCountSubject;
    }

    /**
     * Holds the cover count shown in the selector; starts at 1 and is overwritten by each order
     * emission.
     */
    public final BehaviorSubject<Integer> splitCoversSubject;

    @Override
    public BehaviorSubject<Integer> observeCoverCount() {
        return splitCoversSubject;
    }

    public final Observable<Boolean> canDecSplitCovers;
    public final Observable<Boolean> canIncSplitCovers;

    public final Observable<Boolean> canChangeSplitCovers;

    @Override
    public Observable<Boolean> observeCoversSelectorVisible() {
        return canChangeSplitCovers;
    }

    public final Observable<Boolean> canDecSplitCount;

    @Override
    public Observable<Boolean> getCanDecSplitCount() {
        return canDecSplitCount;
    }

    public final Observable<Boolean> canIncSplitCount;

    @Override
    public Observable<Boolean> getCanDecSplitCovers() {
        return canDecSplitCovers;
    }

    @Override
    public Observable<Boolean> getCanIncSplitCount() {
        return canIncSplitCount;
    }

    @Override
    public Observable<Boolean> getCanIncSplitCovers() {
        return canIncSplitCovers;
    }


    /**
     * Kotlin function object passed to runOnView; its single instance closes the view it is given.
     */
    public static final class CloseViewAction extends Lambda implements Function1 {
        public static final CloseViewAction INSTANCE = new CloseViewAction();

        public CloseViewAction() {
            // Arity 1: invoke takes the view as its one argument.
            super(1);
        }

        public final void closeView(FenroTecView view) {
            view.close();
        }


        @Override
        public Object invoke(Object p1) {
            closeView(((FenroTecView)p1));
            // Returns Unit to meet the Function1 contract.
            return Unit.INSTANCE;
        }


    }

}
