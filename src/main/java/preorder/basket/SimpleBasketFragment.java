/*
 * Shows the basket. Items and order notes from the presenter's Observables fill two lazily built
 * list adapters, and their click handlers open a quantity dialog or a note editor whose results go
 * back to the presenter. The submit button calls onCheckout. The presenter answers through the
 * BasketView methods implemented here: success and error dialogs, and finishing the activity to
 * open the bill screen. getViewContract returns the fragment itself as that view.
 */
package preorder.basket;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.base3.BasePresenterFragment;
import app.checkout2.CheckoutOrderItem;
import app.checkout2.CheckoutOrderNote;
import app.checkout2.CheckoutOrderNoteAdapter;
import app.checkout2.OrderItemAdapter;
import app.core.AnalyticsTracker;
import app.core.optional.ViewUtilsKt;
import app.databinding.SimpleMpoBasketBinding;
import app.databinding.OrderCheckoutToolbarBinding;
import app.dialogs.EnterFieldDialogFragment;
import app.dialogs.PreorderOc2BasketQuantityDialog;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.util2.KeyboardUtils;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.theporter.app.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class SimpleBasketFragment extends HiltBaseFragment<BasketView, BasketPresenter, SimpleMpoBasketBinding> implements BasketView {
    public final String fragmentName = "SimpleBasketFragment";

    public String orderNote;
    /**
     * Built on the first getItemAdapter call, so getUiDecorator is read only at that point.
     */
    public final Lazy itemAdapter = LazyKt.lazy(() -> new OrderItemAdapter(
            getUiDecorator(),
            new ItemSelectedHandler(this)
    ));
    public final Lazy noteAdapter = LazyKt.lazy(() -> {
        CheckoutOrderNoteAdapter adapter = new CheckoutOrderNoteAdapter(
                getUiDecorator(),
                new OrderNoteSelectedHandler(this)
        );
        // RecyclerView rejects this call once observers are registered; setting it inside the
        // initializer puts it before setAdapter attaches the adapter.
        adapter.setHasStableIds(true);
        return adapter;
    });
    public final BasketView viewRef = this;

    @Override
    public void setupViews() {
        SimpleMpoBasketBinding binding = getBinding();

        final FragmentActivity activity = getActivity();
        final PreOrderOC2Activity prebOrderActivity;
        // Only a PreOrderOC2Activity host binds the header; in any other host it keeps its layout
        // defaults, but the title below is set either way.
        if (activity instanceof PreOrderOC2Activity) {
            prebOrderActivity = (PreOrderOC2Activity) activity;
        } else {
            prebOrderActivity = null;
        }
        if (prebOrderActivity != null) {
            OrderCheckoutToolbarBinding headerBinding = binding.preOrderHeader;
            Intrinsics.checkNotNullExpressionValue(headerBinding, "preOrderHeader");
            prebOrderActivity.bindLayout(headerBinding);
        }
        binding.preOrderHeader.titleTv.setText(getResourceManager().getString(R.string.mpo_basket_screen_title));

        getUiDecorator().decorateBackground(binding.contentContainer, false);
        getUiDecorator().decorateCard(binding.itemsRvContainer);
        getUiDecorator().decorateCard(binding.orderNotesContainer);
        getUiDecorator().decorateTitle(binding.orderNotesContainerTitleTv);
        getUiDecorator().decorateButton(binding.submitBtn);

        binding.itemsRv.setAdapter(getItemAdapter());
        binding.orderNotesRv.setAdapter(getNoteAdapter());

        // Each new item list replaces the adapter's contents through submitList; the subscription
        // is kept with addDisposable.
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(
                getPresenter().getBasketItems(),
                new Function1<List<CheckoutOrderItem>, Unit>() {
                    @Override
                    public Unit invoke(List<CheckoutOrderItem> items) {
                        Intrinsics.checkNotNullParameter(items, "it");
                        SimpleBasketFragment.itemAdapterOf(SimpleBasketFragment.this).submitList(items);
                        return Unit.INSTANCE;
                    }
                }
        ));
        addDisposable(ViewUtilsKt.subscribeObservableOnNext(
                getPresenter().getOrderNotes(),
                new Function1<List<CheckoutOrderNote>, Unit>() {
                    @Override
                    public Unit invoke(List<CheckoutOrderNote> notes) {
                        Intrinsics.checkNotNullParameter(notes, "it");
                        SimpleBasketFragment.noteAdapterOf(SimpleBasketFragment.this).submitList(notes);
                        MaterialCardView orderNotesContainer = binding.orderNotesContainer;
                        Intrinsics.checkNotNullExpressionValue(orderNotesContainer, "orderNotesContainer");
                        // The notes card is shown only when the list has entries; an emitted []
                        // hides it.
                        ViewUtilsKt.setVisible(orderNotesContainer, !notes.isEmpty());
                        return Unit.INSTANCE;
                    }
                }
        ));

        binding.submitBtn.setOnClickListener(v -> SimpleBasketFragment.this.getPresenter().onCheckout());
    }

    @Override
    public void showOrderSuccess(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        // The dialog cannot be cancelled, so its button is the only way out; that button finishes
        // the activity and opens the order.
        CustomDialog dialog = CustomDialog.newInstance(
                DialogType.DIALOG_MPO_SUCCESS
        );
        dialog.setCancelable(false);
        dialog.setButtonOneListener(v -> SimpleBasketFragment.this.finishAndOpenOrder(orderId));
        showOrQueueDialog(dialog);
    }

    @Override
    public void showEmptyBasketError() {
        CustomDialog dialog = CustomDialog.newInstance(
                DialogType.DIALOG_ERROR_NO_ITEMS_IN_BASKET
        );
        dialog.setCancelable(false);
        // Closing the empty-basket dialog asks the presenter to close the basket. The dialog is
        // shown on the child fragment manager.
        dialog.setButtonOneListener(v -> SimpleBasketFragment.this.getPresenter().onCloseBasket());
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        KeyboardUtils.showDialog(dialog, fragmentManager);
    }

    @Override
    public void finishAndOpenOrder(String orderId) {
        // The host activity finishes in every case. The bill screen opens only for a non-blank id;
        // for example, "" or "  " finishes without navigating.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }

        if (orderId != null && !StringsKt.isBlank(orderId)) {
            getNavigationCallback().showBillMain(orderId);
        }
    }

    public final void onBasketItemSelected(CheckoutOrderItem item) {
        // Only items whose extra is an OrderV4Item open the quantity dialog; taps on other items
        // are ignored.
        if (item.getExtra() instanceof OrderV4Item) {
            showQuantityDialog((OrderV4Item) item.getExtra());
        }
    }

    public final void showQuantityDialog(final OrderV4Item item) {
        // The dialog starts at the item's current quantity; the chosen Number goes to
        // updateQuantity as an int.
        PreorderOc2BasketQuantityDialog dialog = PreorderOc2BasketQuantityDialog.Companion.newInstance(
                item,
                item.getQuantity(),
                new Function1<Number, Unit>() {
                    @Override
                    public Unit invoke(Number quantity) {
                        SimpleBasketFragment.this.getPresenter().updateQuantity(item, quantity.intValue());
                        return Unit.INSTANCE;
                    }
                }
        );
        dialog.show(getChildFragmentManager(), "PreorderOC2BasketQuantityDialog");
    }

    public final void showOrderNoteDialog(final CheckoutOrderNote note) {
        // Logs the click by note title, then opens a text dialog prefilled with the note's current
        // content; OrderNoteListener handles the result.
        AnalyticsTracker.getInstance().trackPreorderOrderNoteClick(note.getTitle());
        EnterFieldDialogFragment.Factory.newInstance(
                R.string.empty, note.getTitle(),
                note.getDescription(),
                null, note.getContent(), null,
                getResourceManager().getString(R.string.basket_order_note_save),
                null,
                new OrderNoteListener(note, this),
                null,
                null
        ).show(getChildFragmentManager(), "EnterOrderNoteDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().onInit();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, SimpleMpoBasketBinding> getBindingInflater() {
        // Returns the single shared instance instead of building a new one per call.
        return InflateBindingFunction.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return fragmentName;
    }

    @Override
    public String getTitleKey() {
        return orderNote;
    }

    public final OrderItemAdapter getItemAdapter() {
        return (OrderItemAdapter) itemAdapter.getValue();
    }

    public final CheckoutOrderNoteAdapter getNoteAdapter() {
        return (CheckoutOrderNoteAdapter) noteAdapter.getValue();
    }

    @Override
    public BasketView getViewContract() {
        return viewRef;
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        showErrorDialog(message, null, true);
    }

    /**
     * Static accessors and forwarders used by the anonymous subscribers in setupViews and by the
     * handler classes below.
     */
    public static final OrderItemAdapter itemAdapterOf(SimpleBasketFragment fragment) {
        return fragment.getItemAdapter();
    }

    public static final CheckoutOrderNoteAdapter noteAdapterOf(SimpleBasketFragment fragment) {
        return fragment.getNoteAdapter();
    }

    public static final void handleItemSelected(SimpleBasketFragment fragment, CheckoutOrderItem item) {
        fragment.onBasketItemSelected(item);
    }

    public static final void handleNoteClick(SimpleBasketFragment fragment, CheckoutOrderNote note) {
        fragment.showOrderNoteDialog(note);
    }

    /**
     * Function reference to SimpleMpoBasketBinding.inflate, used to build this screen's
     * binding. It holds no state, so one shared instance serves every fragment.
     */
    public static final class InflateBindingFunction extends FunctionReferenceImpl implements Function3 {
        public static final InflateBindingFunction INSTANCE = new InflateBindingFunction();

        public InflateBindingFunction() {
            super(3, SimpleMpoBasketBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/SimpleMpoBasketBinding;", 0);
        }

        /**
         * Only the inflater is checked for null; parent is passed through as given.
         */
        public final SimpleMpoBasketBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            Intrinsics.checkNotNullParameter(inflater, "p0");
            return SimpleMpoBasketBinding.inflate(inflater, parent, attachToParent);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // attachToParent is unboxed from Boolean, so a null value throws a
            // NullPointerException.
            return inflateBinding((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }
    }

    /**
     * Given to OrderItemAdapter; a tapped item goes to onBasketItemSelected.
     */
    public static final class ItemSelectedHandler extends Lambda<Unit> implements Function1<CheckoutOrderItem, Unit> {
        public final SimpleBasketFragment fragment;

        public ItemSelectedHandler(SimpleBasketFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(CheckoutOrderItem item) {
            Intrinsics.checkNotNullParameter(item, "it");
            handleItemSelected(fragment, item);
            return Unit.INSTANCE;
        }
    }

    /**
     * Given to CheckoutOrderNoteAdapter; a tapped note opens the note editor.
     */
    public static final class OrderNoteSelectedHandler extends Lambda<Unit> implements Function1<CheckoutOrderNote, Unit> {
        public final SimpleBasketFragment fragment;

        public OrderNoteSelectedHandler(SimpleBasketFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(CheckoutOrderNote note) {
            Intrinsics.checkNotNullParameter(note, "it");
            handleNoteClick(fragment, note);
            return Unit.INSTANCE;
        }
    }

    /**
     * Confirm records the save and passes the typed text to the presenter. Dismiss only records the
     * event and leaves the note unchanged.
     */
    public static final class OrderNoteListener implements EnterFieldDialogFragment.ResultListener {
        public final CheckoutOrderNote note;
        public final SimpleBasketFragment fragment;

        public OrderNoteListener(final CheckoutOrderNote note, SimpleBasketFragment fragment) {
            this.note = note;
            this.fragment = fragment;
        }

        @Override
        public void onConfirm(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            AnalyticsTracker.getInstance().trackPreorderOrderNoteSaved(note.getTitle());
            // The entered text goes to the presenter unchanged, with the note it belongs to.
            fragment.getPresenter().updateOrderNote(note, input);
        }

        @Override
        public void onDismiss() {
            AnalyticsTracker.getInstance().trackPreorderOrderNoteDismissed(note.getTitle());
        }
    }

}
