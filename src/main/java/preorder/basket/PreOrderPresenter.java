/*
 * Drives the pre-order basket screen from a PreOrderUseCase, mapping its order items and order
 * notes into checkout models for the view. The constructor builds the notes stream and subscribes
 * to loadBasket at once. onInit subscribes to the item stream and shows the empty state when a
 * list arrives empty. Checkout submits the order behind a progress dialog and routes the result to
 * onOrderPlaced or handleError. Every view change is wrapped in a Function1<BasketView, Unit>
 * action passed to whenAttached, and each subscription is registered through addDisposable.
 */
package preorder.basket;

import com.elnono.tenants.tenantname.data.model.NoInternetException;
import com.elnono.tenants.tenantname.data.model.RetryCanceledException;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.dorvono.peppersdk.model.error.PepperError;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.theporter.app.R;

import app.basket.OrderNote;
import app.checkout2.CheckoutItemMappingKt;
import app.checkout2.CheckoutOrderItem;
import app.checkout2.CheckoutOrderNote;
import app.checkout2.CheckoutOrderNoteMapperKt;
import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.ProgressDialogFactory;
import app.preorder.PreOrderPresenter2;
import app.core.optional.ViewUtilsKt;
import app.util2.ErrorHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class PreOrderPresenter extends BasketPresenter {
    public final PreOrderUseCase useCase;
    public final AppResources resourceManager;
    public final ErrorHandler rxUtils;
    public final ProgressDialogFactory uiLoadingManager;
    public final PreOrderPresenter2 parentPresenter;
    public final Observable<List<CheckoutOrderNote>> notes;

    public PreOrderPresenter(
            PreOrderUseCase preOrderUseCase,
            AppResources resourceManager,
            ErrorHandler rxUtils,
            ProgressDialogFactory uiLoadingManager,
            PreOrderPresenter2 parentPresenter
    ) {
        super();
        this.useCase = preOrderUseCase;
        this.resourceManager = resourceManager;
        this.rxUtils = rxUtils;
        this.uiLoadingManager = uiLoadingManager;
        this.parentPresenter = parentPresenter;
        // onErrorReturn replaces an error in the notes stream with one empty list, so subscribers
        // see no notes instead of an error. This Observable is built once here and returned by
        // every getOrderNotes call.
        Observable orderNotes = this.useCase.getOrderNotes().map(PreOrderPresenter::toDomainItems).onErrorReturn(PreOrderPresenter::emptyListOnError);
        this.notes = orderNotes;
        // loadBasket is subscribed during construction, before onInit, and its Disposable is
        // passed to addDisposable.
        addDisposable(ViewUtilsKt.subscribeCompletableEmpty(this.useCase.loadBasket()));
    }

    public static final List<CheckoutOrderItem> toCheckoutItems(List<OrderV4Item> it) {
        Iterable<OrderV4Item> items = it;
        // collectionSizeOrDefault uses the input's size as the starting capacity, or 10 when the
        // input is not a Collection. Each item is mapped through fromOrderItem in turn, so the
        // result keeps the input's length and order.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (OrderV4Item item : items) {
            destination.add(CheckoutItemMappingKt.fromOrderItem(item));
        }
        return (List) destination;
    }

    public static final List<CheckoutOrderNote> toDomainItems(List<OrderNote> it) {
        Iterable<OrderNote> orderNotes = it;
        // Same sizing and order-preserving mapping as toCheckoutItems, converting each note with
        // toCheckoutOrderNote.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(orderNotes, 10));
        for (OrderNote orderNote : orderNotes) {
            destination.add(CheckoutOrderNoteMapperKt.toCheckoutOrderNote(orderNote));
        }
        return (List) destination;
    }

    @Override
    public void onInit() {
        final PreOrderPresenter presenter = this;
        // Only an empty list triggers a view action here; stream errors are printed, not shown.
        Disposable disposable = getBasketItems().subscribe(list -> onItemsChanged(presenter, list), PreOrderPresenter::logError);
        addDisposable(disposable);
    }

    /**
     * Ignores the throwable, so every error maps to the same CollectionsKt.emptyList() value.
     */
    public static final List<CheckoutOrderNote> emptyListOnError(Throwable it) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Observable<List<CheckoutOrderNote>> getOrderNotes() {
        return this.notes;
    }

    @Override
    public void updateOrderNote(CheckoutOrderNote note, String input) {
        // A new OrderNote is rebuilt from the checkout note's title, description and content, and
        // the user's input is passed separately.
        this.useCase.updateOrderNote(new OrderNote(note.getTitle(), note.getDescription(), note.getContent()), input);
    }

    @Override
    public void onCheckout() {
        // The tap is tracked before submission, so it is recorded even when the order later fails.
        AnalyticsTracker.instance.trackMpoSubmitBasketTapped();
        PreOrderPresenter presenter = this;
        // The submission is composed with rxUtils.showDialogSingle, using a dialog built from the
        // progress_place_order string. Success goes to onOrderPlaced, and any error goes to
        // onPlaceOrderError, which delegates to handleError.
        Disposable disposable = this.useCase.submitMpoOrder().compose(this.rxUtils.showDialogSingle(ProgressDialogFactory.createDialogFromResIdsDefaults(this.uiLoadingManager, R.string.progress_place_order, 0, false, null, 10, null))).subscribe(order -> onOrderPlaced(presenter, order), error -> onPlaceOrderError(presenter, error));
        addDisposable(disposable);
    }

    public final void handleError(Throwable error) {
        // Every error is printed before it is classified.
        error.printStackTrace();
        // Only a RetryCanceledException whose cause is a NoInternetException takes the no-internet
        // branch. Any other error, including a RetryCanceledException with a different cause, is
        // shown either with its own message or with the generic text.
        if (!(error instanceof RetryCanceledException) || !(((RetryCanceledException) error).getCause() instanceof NoInternetException)) {
            // Errors of the imported SDK error type get ShowErrorMessageAction, which prefers the
            // error's own message.
            if (error instanceof PepperError) {
                whenAttached(new ShowErrorMessageAction(error, this));
            } else {
                // Shows the generic error_abstract string, read through resourceManager only when
                // the action runs against the attached view.
                final class ShowGenericErrorAction extends Lambda<Unit> implements Function1<BasketView, Unit> {
                    public ShowGenericErrorAction() {
                        super(1);
                    }

                    public final void render(BasketView view) {
                        String string = resourceManager.getString(R.string.error_abstract);
                        view.showError(string);
                    }

                    @Override
                    public Unit invoke(BasketView view) {
                        render(view);
                        return Unit.INSTANCE;
                    }
                }
                whenAttached(new ShowGenericErrorAction());
            }
        } else {
            // Shows the use case's own no-internet message instead of a resource string.
            final class ShowNoInternetAction extends Lambda<Unit> implements Function1<BasketView, Unit> {
                public ShowNoInternetAction() {
                    super(1);
                }

                public final void render(BasketView view) {
                    view.showError(useCase.getNoInternetError());
                }

                @Override
                public Unit invoke(BasketView view) {
                    render(view);
                    return Unit.INSTANCE;
                }
            }
            whenAttached(new ShowNoInternetAction());
        }
    }

    @Override
    public Observable<List<CheckoutOrderItem>> getBasketItems() {
        Observable map = this.useCase.getBasketItems().map(PreOrderPresenter::toCheckoutItems);
        return map;
    }

    @Override
    public void onCloseBasket() {
        // Closing the basket is handed to the parent presenter's navigation.
        this.parentPresenter.navigateBack();
    }

    @Override
    public void updateQuantity(OrderV4Item item, int qty) {
        this.useCase.updateQuantity(item, qty);
    }

    public static final void logError(Throwable it) {
        it.printStackTrace();
    }

    public static final void onItemsChanged(PreOrderPresenter presenter, List it) {
        // A non-empty list triggers nothing in this method.
        if (it.isEmpty()) {
            presenter.whenAttached(ShowEmptyStateAction.INSTANCE);
        }
    }

    public static final void onOrderPlaced(PreOrderPresenter presenter, OrderV4 order) {
        // Captures the placed order, so its id is read and shown only when the action runs against
        // the attached view.
        final class ShowPlacedOrderAction extends Lambda<Unit> implements Function1<BasketView, Unit> {
            public ShowPlacedOrderAction() {
                super(1);
            }

            public final void render(BasketView view) {
                String id = order.getId();
                view.showOrderSuccess(id);
            }

            @Override
            public Unit invoke(BasketView view) {
                render(view);
                return Unit.INSTANCE;
            }
        }
        presenter.whenAttached(new ShowPlacedOrderAction());
    }

    public static final void onPlaceOrderError(PreOrderPresenter presenter, Throwable it) {
        presenter.handleError(it);
    }
}
