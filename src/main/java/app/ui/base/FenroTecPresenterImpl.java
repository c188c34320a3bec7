/*
 * Keeps the current user's selection of claim IDs in a BehaviorSubject in step with the order
 * items from BillUseCase. Each item update feeds claimedItems, whose claim IDs overwrite the
 * selection through updateClaimedIds. Each later distinct selection, whether it comes from a
 * toggle, from check-all or from that feedback, becomes a claim request in claimItems. A counter
 * of running requests produces the in-progress stream. Pay reads the selection once, submits it,
 * and then asks the parent presenter to show checkout.
 */
package app.ui.base;

import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import com.dorvono.peppersdk.model.order.OrderUser;
import com.dorvono.peppersdk.model.order.OrderV4;

import app.core.AnalyticsTracker;

import app.api.service.PepperStorageHelper;

import app.bill.main.CheckoutPresenter;

import app.checkout.model.CheckoutTax;

import app.core.optional.ViewUtilsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FenroTecPresenterImpl extends FenroTecPresenter {
    public final BillUseCase billUseCase;
    public final CheckoutPresenter parentPresenter;
    public final String currentUserId;
    /**
     * Has no initial value. Until something is pushed, getValue returns null, and toggle and
     * check-all both handle that case.
     */
    public final io.reactivex.subjects.BehaviorSubject<List<String>> selectedClaimIds;
    public final Observable<List<CheckoutTax>> splittableItems;
    /**
     * Starts at 0, and each running claim request adds one, so inProgress is true while at least
     * one request is active.
     */
    public final io.reactivex.subjects.BehaviorSubject<Integer> inProgressCounter;
    public final Observable<Boolean> inProgress;
    public final Observable<List<CheckoutTax>> claimedItems;
    public final Observable<Double> claimedTotal;
    public final Observable<Boolean> hasClaimedItems;

    public io.reactivex.subjects.BehaviorSubject<List<String>> selectedClaimIdsSubject() {
        return this.selectedClaimIds;
    }

    @Override
    public synchronized void toggleItemClaim(CheckoutTax item) {
        if (item.isPaid()) {
            return;
        }

        if (item.getUser() == null) {
            List<String> selected = this.selectedClaimIdsSubject().getValue();
            List<String> updated = selected != null ? CollectionsKt.toMutableList(selected) : new ArrayList<>();
            updated.addAll(item.getClaimIds());
            this.selectedClaimIdsSubject().onNext(updated);
        } else if (Intrinsics.areEqual(item.getUser().getUserId(), this.currentUserId)) {
            List<String> selected = this.selectedClaimIdsSubject().getValue();
            // With no selection yet there is nothing to remove, so nothing is emitted.
            if (selected != null) {
                List<String> updated = CollectionsKt.toMutableList(selected);
                for (String claimId : item.getClaimIds()) {
                    updated.remove(claimId);
                }
                this.selectedClaimIdsSubject().onNext(updated);
            }
        }
    }

    @Override
    public void onPayClicked() {
        // Submits the selection taken once at tap time. An empty selection becomes an
        // IllegalArgumentException instead of a submit. Only a successful submit shows the
        // checkout; an error ends with no further action.
        Disposable disposable = this.selectedClaimIdsSubject().take(1L).singleOrError()
                .flatMapCompletable(claimIds -> !claimIds.isEmpty()
                        ? this.billUseCase.submitClaims(new BillUseCase.SplittingInfo.SplitByItems(claimIds))
                        : io.reactivex.Completable.error(new IllegalArgumentException()))
                .subscribe(() -> this.parentPresenter.showCheckout(), error -> {
                });
        this.addDisposable(disposable);
    }

    @Override
    public void onCheckAllClicked() {
        // A non-empty selection is cleared. An empty selection, or none at all, is replaced by the
        // claim IDs of every item whose isSelected is true. Either result flows into the
        // claim-request subscription set up in the constructor.
        Collection<String> selected = this.selectedClaimIdsSubject().getValue();
        if (selected != null && !selected.isEmpty()) {
            AnalyticsTracker.instance.trackOrderItemSplitClaimNoneTapped();
            this.selectedClaimIdsSubject().onNext(CollectionsKt.emptyList());
        } else {
            AnalyticsTracker.instance.trackOrderItemSplitClaimRemainingTapped();
            // blockingFirst holds the calling thread until observeItems delivers a list.
            List<CheckoutTax> items = this.observeItems().blockingFirst();
            List<CheckoutTax> selectable = new ArrayList<>();
            for (CheckoutTax item : items) {
                if (item.isSelected()) {
                    selectable.add(item);
                }
            }
            List<String> claimIds = new ArrayList<>();
            for (CheckoutTax item : selectable) {
                CollectionsKt.addAll(claimIds, item.getClaimIds());
            }
            this.selectedClaimIdsSubject().onNext(claimIds);
        }
    }

    @Override
    public Observable<Boolean> observeHasClaimedItems() {
        return hasClaimedItems;
    }

    @Override
    public Observable<Double> observeTotal() {
        return claimedTotal;
    }

    @Override
    public Observable<Boolean> observeInProgress() {
        return inProgress;
    }

    @Override
    public Observable<List<CheckoutTax>> observeItems() {
        return splittableItems;
    }

    /**
     * Replaces the selection with the flattened claim IDs of the given items. For example, items
     * with [x] and [y, z] give [x, y, z], and an empty list clears the selection.
     */
    public final void updateClaimedIds(List<CheckoutTax> claimedItems) {
        List<String> claimIds = new ArrayList<>();
        for (CheckoutTax item : claimedItems) {
            CollectionsKt.addAll(claimIds, item.getClaimIds());
        }
        this.selectedClaimIdsSubject().onNext(claimIds);
    }

    /**
     * Sends one claim request for the whole list of claim IDs, with the progress counter raised
     * while the request runs.
     */
    public final void claimItems(List<String> claimIds) {
        FenroTecPresenterImpl.ClaimObserver observer = new FenroTecPresenterImpl.ClaimObserver();
        // The counter drives the progress state while a claim request is running.
        Observer subscribed = this.billUseCase.claimItems(claimIds, observer)
                .doOnSubscribe(subscription -> {
                    // Reads and writes happen under the counter's lock so that overlapping
                    // requests cannot lose a step. For example, two requests move the counter 0,
                    // 1, 2, 1, 0, and inProgress stays true until both have ended.
                    synchronized (this.inProgressCounter) {
                        Integer count = this.inProgressCounter.getValue();
                        int current = (count == null ? 0 : count);
                        this.inProgressCounter.onNext(current + 1);
                    }
                })
                .doFinally(() -> {
                    // doFinally runs on success, error or dispose, so the counter drops back even
                    // though ClaimObserver does nothing with a failure.
                    synchronized (this.inProgressCounter) {
                        Integer count = this.inProgressCounter.getValue();
                        if (count == null) {
                            return;
                        }
                        this.inProgressCounter.onNext(count - 1);
                    }
                })
                .toObservable()
                .subscribeWith(observer);
        // subscribeWith returns the same ClaimObserver, and because it is a DisposableObserver it
        // can be handed to addDisposable.
        this.addDisposable((Disposable) subscribed);
    }

    public FenroTecPresenterImpl(BillUseCase billUseCase, PepperStorageHelper storageHelper, CheckoutPresenter parentPresenter) {
        super();
        this.billUseCase = billUseCase;
        this.parentPresenter = parentPresenter;
        // The user ID is read once here and used for every ownership check in this presenter.
        this.currentUserId = storageHelper.getUserId();
        this.selectedClaimIds = io.reactivex.subjects.BehaviorSubject.create();
        this.splittableItems = billUseCase.getSplittableOrderItems().subscribeOn(io.reactivex.schedulers.Schedulers.computation());
        this.inProgressCounter = io.reactivex.subjects.BehaviorSubject.createDefault(0);
        this.inProgress = this.inProgressCounter.map(count -> count > 0);
        // Keeps items that belong to the current user and are not yet paid. Items without a user
        // count only when the stored user ID is null.
        this.claimedItems = this.observeItems().map(items -> {
            List<CheckoutTax> claimed = new ArrayList<>();
            for (CheckoutTax item : items) {
                OrderUser user = item.getUser();
                if (Intrinsics.areEqual(user != null ? user.getUserId() : null, this.currentUserId) && !item.isPaid()) {
                    claimed.add(item);
                }
            }
            return claimed;
        });
        // For example, own unpaid prices of 4.5 and 3.0 give 7.5, and having no own items gives
        // 0.0.
        this.claimedTotal = this.claimedItems.map(items -> {
            double total = 0.0;
            for (CheckoutTax item : items) {
                total += item.getPrice();
            }
            return total;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
        this.hasClaimedItems = this.claimedItems.map(items -> !items.isEmpty());
        // Server state overwrites the selection each time the item stream emits.
        Disposable claimedIdsUpdates = this.claimedItems.subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe(items -> this.updateClaimedIds(items));
        this.addDisposable(claimedIdsUpdates);
        // Selection changes become claim requests, with successive selections first compared using
        // hasSameListElements. Together with updateClaimedIds, this forms a loop from server state to
        // selection to claim request.
        Disposable claimRequests = this.selectedClaimIdsSubject().skip(1L)
                .distinctUntilChanged((oldList, newList) -> ViewUtilsKt.hasSameListElements(oldList, newList))
                .subscribe(claimIds -> this.claimItems(claimIds));
        // In the subscription above, skip(1) drops the first selection it sees, which is the
        // replayed value if one exists or else the next one pushed, so that value never sends a
        // request. hasSameListElements then suppresses any list equal to the previous one, such as
        // server state echoing a selection that was just claimed.
        this.addDisposable(claimRequests);
    }

    /**
     * Terminal observer for claimItems. Its three callbacks are empty, so neither results nor
     * errors are handled here, and progress is reset only by doFinally.
     */
    public static final class ClaimObserver extends io.reactivex.observers.DisposableObserver<OrderV4> {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(OrderV4 t) {
        }
    }
}
