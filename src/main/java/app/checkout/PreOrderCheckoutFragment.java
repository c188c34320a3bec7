/*
 * Drives the pre-order checkout screen as the view side of a presenter. The presenter calls the
 * PaymentView methods here, and each one builds a dialog or picker from presenter data such as
 * location, table number, time slots and order state. Button and selection callbacks are then
 * routed back to presenter methods such as placeOrder, changeTimeSlot, updateItemQuantity,
 * updateOrderNote, navigateBack and resetJourney. setupViews wires the header and the clear-basket
 * button on the inflated PreorderCheckoutBinding, and getBindingInflater supplies the inflater for
 * that layout. Dialogs and pickers are attached to the child fragment manager.
 */
package app.checkout;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.basket.OrderState;
import app.basket.PreorderUtils;
import app.basket.TimeSlot;
import app.checkout2.CheckoutOrderItem;
import app.checkout2.CheckoutOrderNote;
import app.config.Placeholder;
import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.optional.ViewUtilsKt;
import app.databinding.FragmentOrderCheckoutBinding;
import app.databinding.OrderCheckoutToolbarBinding;
import app.databinding.PreorderCheckoutBinding;
import app.dialogs.EnterFieldDialogFragment;
import app.dialogs.PreorderOc2BasketQuantityDialog;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.schedule.TimeSlotPickerFragment;
import app.util2.KeyboardUtils;

import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.theporter.app.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

import kotlin.Unit;

/**
 * Serves as its own PaymentView, so viewContract and getViewContract both yield this instance. The
 * generic arguments tie it to BasePaymentPresenter and the PreorderCheckoutBinding layout.
 */
public final class PreOrderCheckoutFragment
        extends BaseHiltPresenterFragment<PaymentView, BasePaymentPresenter, PreorderCheckoutBinding>
        implements PaymentView {
    /**
     * Fixed screen name, returned by getScreenName.
     */
    @NotNull
    public final String screenTag = "PreOrderCheckoutNewFragment";
    /**
     * Starts as null and nothing in this class assigns it; getTitleKey returns whatever it holds.
     */
    public String tableNumber;

    /**
     * Always this fragment, captured when the instance is built.
     */
    @NotNull
    public final PaymentView viewContract = this;
    /**
     * Handed out by createOrderItemClickHandler. Each tapped item goes to selectOrderItem, which passes
     * it on to the presenter's selectOrderItem.
     */
    public final Function1<CheckoutOrderItem, Unit> orderItemClickListener = (item) -> {
        selectOrderItem(item);
        // Function1 needs a return value, so the lambda yields Unit.INSTANCE after forwarding the
        // item.
        return Unit.INSTANCE;
    };

    /**
     * Shows the no-items-in-basket dialog. It cannot be cancelled, so it closes only through its
     * buttons. Button one calls navigateBack on the presenter.
     */
    @Override
    public void showEmptyBasketDialog() {
        // Only button one gets a listener here; button two is left without one.
        CustomDialog summaryDialog = CustomDialog.Companion.newInstance(DialogType.DIALOG_ERROR_NO_ITEMS_IN_BASKET, "");
        summaryDialog.setCancelable(false);
        summaryDialog.setButtonOneListener(view -> {
            getPresenter().navigateBack();
        });

        // Shown on the child fragment manager, so the dialog belongs to this fragment rather than
        // to the activity. The null check throws if no manager is returned.
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        KeyboardUtils.showDialog(summaryDialog, fragmentManager);
    }

    /**
     * Builds a confirmation message from the location and the table number. With no table number,
     * the one-placeholder string is used. Otherwise the table number fills the table placeholder.
     * Button one calls placeOrder.
     */
    @Override
    public void confirmOrderToTable() {
        String msg;
        // Blank includes both empty and whitespace-only values, so a table number of " " also
        // takes the one-placeholder branch.
        String tableNumber = getPresenter().getTableNumber();
        // no table number entered
        if (tableNumber == null || StringsKt.isBlank(tableNumber)) {
            AppResources resourceManager = getResourceManager();
            Object[] objArr = new Object[1];
            Placeholder.Companion companion = Placeholder.Companion;
            // A null location or a null title falls back to an empty string for the location
            // placeholder. The other branch does the same.
            Location location = getPresenter().getLocation();
            String title = location != null ? location.getTitle() : null;
            objArr[0] = companion.location(title != null ? title : "");
            msg = resourceManager.getString(R.string.dialog_confirm_ott_body_no_table_number, objArr);
        } else {
            AppResources resourceManager2 = getResourceManager();
            Object[] objArr2 = new Object[2];
            Placeholder.Companion companion2 = Placeholder.Companion;
            Location location2 = getPresenter().getLocation();
            String title2 = location2 != null ? location2.getTitle() : null;
            objArr2[0] = companion2.location(title2 != null ? title2 : "");
            // The table number is read from the presenter again, and a null falls back to an empty
            // table value, mirroring the location handling.
            String tableNumber2 = getPresenter().getTableNumber();
            objArr2[1] = companion2.table(tableNumber2 != null ? tableNumber2 : "");
            msg = resourceManager2.getString(R.string.dialog_confirm_ott_body, objArr2);
        }

        String msg1 = msg;
        // Throws NullPointerException if getString returned null, before any dialog is built.
        Intrinsics.checkNotNullExpressionValue(msg1, "if (presenter.tableNumbe…          )\n            }");
        CustomDialog summaryDialog = CustomDialog.Companion.newInstance(DialogType.DIALOG_CONFIRM_OTT, msg1);
        summaryDialog.setButtonOneListener(view -> {
            getPresenter().placeOrder();
        });
        // Button two gets an empty listener, so cancelling triggers no presenter call.
        summaryDialog.setButtonTwoListener(view -> {

        });

        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        KeyboardUtils.showDialog(summaryDialog, fragmentManager);
    }

    @Override
    public void finish() {
        // Pops through the navigation callback. The time-slot picker's second callback calls this,
        // and onTipDialogRequested does the same pop directly.
        getNavigationCallback().popBackStack();
    }

    @Override
    public void setupViews() {
        // Base setup runs before the header and clear-basket wiring below.
        super.setupViews();
        PreOrderOC2Activity activity1;
        // preOrderHeader and checkoutContent below are nested bindings inside this inflated
        // PreorderCheckoutBinding.
        PreorderCheckoutBinding binding = getBinding();
        FragmentActivity activity = getActivity();
        // Only a PreOrderOC2Activity host binds the toolbar header. Any other host, or a null
        // activity, skips that step.
        if (activity instanceof PreOrderOC2Activity) {
            activity1 = (PreOrderOC2Activity) activity;
        } else {
            activity1 = null;
        }
        if (activity1 != null) {
            OrderCheckoutToolbarBinding layoutOrderCheckoutToolbarBinding = binding.preOrderHeader;
            Intrinsics.checkNotNullExpressionValue(layoutOrderCheckoutToolbarBinding, "incPreOrderHeaderContainer");
            activity1.bindLayout(layoutOrderCheckoutToolbarBinding);
        }
        // The header title is set to bill_checkout_title whether or not the host bound the header.
        binding.preOrderHeader.titleTv.setText(getResourceManager().getString(R.string.bill_checkout_title));

        getUiDecorator().applyStrokedCardStyle(binding.contentCard, false);
        PepperTextView cleanBasketBtn = binding.checkoutContent.cleanBasketBtn;
        Intrinsics.checkNotNullExpressionValue(cleanBasketBtn, "incOrderCheckoutContent.cleanBasketBtn");
        // The clear-basket button is forced visible. A tap opens the confirmation dialog and logs
        // the tap, and the basket is reset only from that dialog's button two.
        ViewUtilsKt.setVisible(cleanBasketBtn, true);
        binding.checkoutContent.cleanBasketBtn.setOnClickListener((view) -> {
            showClearBasketDialog();
            AnalyticsTracker.INSTANCE.trackCheckoutClearItemsTapped();
        });
    }

    /**
     * Confirms a pre-order. A null slot, or the ASAP one (TimeSlot.Companion.getFirstSlot()), gives the
     * ready-window text. Any other slot gives the ahead-of-time text that names that slot.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    public void confirmPreOrder(@Nullable TimeSlot selectedSlot, @Nullable Integer preparationTimePadding) {
        Location location;
        Location location2;
        CustomDialog dialog;

        // areEqual compares with equals and tolerates null, so any slot equal to the first slot
        // counts as ASAP, not only that same instance.
        if (selectedSlot == null || Intrinsics.areEqual(selectedSlot, TimeSlot.Companion.getFirstSlot())) {
            String arg = "";
            // A null padding becomes 0 in both margin calculations below.
            int value2 = 0;

            CustomDialog.Companion companion = CustomDialog.Companion;
            DialogType dialogType = DialogType.DIALOG_CONFIRM_PREORDER;
            location2 = getPresenter().getLocation();
            String title2 = location2 != null ? location2.getTitle() : null;
            // Ready time with margin fills the from placeholder and prep time with margin fills
            // the to placeholder. Both are computed with the same padding.
            String string = getString(R.string.dialog_preorder_confirm_text,
                    Placeholder.Companion.location(title2 != null ? title2 : arg),
                    Placeholder.Companion.from(PreorderUtils.instance.getReadyTimeWithMargin(getConfigDataManager(), preparationTimePadding != null ? preparationTimePadding.intValue() : value2)),
                    Placeholder.Companion.to(PreorderUtils.instance.getPrepTimeWithMargin(getConfigDataManager(), preparationTimePadding != null ? preparationTimePadding.intValue() : value2)));

            dialog = companion.newInstance(dialogType, string);
        } else {
            String arg = "";
            int value = 0;

            CustomDialog.Companion companion = CustomDialog.Companion;
            DialogType dialogType = DialogType.DIALOG_CONFIRM_PREORDER_AHEAD;
            location = getPresenter().getLocation();
            // This branch does not use preparationTimePadding. The padding passed to
            // formatPreorderStatus comes from the presenter's stream instead.
            String title = location != null ? location.getTitle() : null;
            // blockingFirst(0) blocks the calling thread until observePrepTimePadding emits. It yields 0 if
            // the stream completes without emitting.
            String string = getString(R.string.dialog_preorder_ahead_confirm_text,
                    Placeholder.Companion.location(title != null ? title : arg),
                    Placeholder.Companion.timeslot(PreorderUtils.instance.formatPreorderStatus(selectedSlot,
                            getResourceManager(),
                            getConfigDataManager(),
                            getPresenter().observePrepTimePadding().blockingFirst(value))));

            dialog = companion.newInstance(dialogType, string);
        }

        // Both branches share these listeners. Confirming logs and calls placeOrder;
        // cancelling only logs.
        dialog.setButtonOneListener((view) -> {
            AnalyticsTracker.INSTANCE.logEvent("Preorder_Basket_Confirm_Order_D_Confirm");
            getPresenter().placeOrder();
        });
        dialog.setButtonTwoListener((view) -> {
            AnalyticsTracker.INSTANCE.logEvent("Preorder_Basket_Confirm_Order_D_Canceled");
        });

        // Same child-manager display path as the other CustomDialogs here.
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        KeyboardUtils.showDialog(dialog, fragmentManager);
    }

    public final void selectOrderItem(CheckoutOrderItem checkoutOrderItem) {
        getPresenter().selectOrderItem(checkoutOrderItem);
    }

    @Override
    public void onTipDialogRequested() {
        // Popping the back stack is the whole response; this class shows no tip dialog.
        getNavigationCallback().popBackStack();
    }

    @NotNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreorderCheckoutBinding> getBindingInflater() {
        // The shared CheckoutBindingInflater forwards its three arguments to
        // PreorderCheckoutBinding.inflate, so each call inflates a new binding.
        return CheckoutBindingInflater.INSTANCE;
    }

    @NotNull
    @Override
    public FragmentOrderCheckoutBinding getBaseViewBinding() {
        // The cast narrows getBinding to PreorderCheckoutBinding. The nested checkoutContent
        // returned here is the same binding setupViews uses for cleanBasketBtn, and a null value
        // throws.
        FragmentOrderCheckoutBinding fragmentOrderCheckoutBinding = ((PreorderCheckoutBinding) getBinding()).checkoutContent;
        Intrinsics.checkNotNullExpressionValue(fragmentOrderCheckoutBinding, "binding.incOrderCheckoutContent");
        return fragmentOrderCheckoutBinding;
    }

    @Override
    @NotNull
    public String getScreenName() {
        return this.screenTag;
    }

    @Override
    @Nullable
    public Function1<CheckoutOrderItem, Unit> createOrderItemClickHandler() {
        // Declared nullable, but it always returns the non-null orderItemClickListener field, so
        // callers get the same listener on every call.
        return this.orderItemClickListener;
    }

    @NotNull
    @Override
    public PaymentView getViewContract() {
        return this.viewContract;
    }

    /**
     * Opens the slot picker with the given slots, passing prepTimePadding through unchanged. A picked
     * slot is sent to changeTimeSlot on the presenter. The other callback closes the screen through
     * finish.
     */
    @Override
    public void showTimeSlotPicker(@NotNull List<TimeSlot> availableSlots, int prepTimePadding) {
        Intrinsics.checkNotNullParameter(availableSlots, "availableSlots");

        // The three strings supply the slot-not-available body and the labels for its confirm and
        // cancel buttons.
        TimeSlotPickerFragment pickerFragment = TimeSlotPickerFragment.Companion.newInstance(
                null, availableSlots, prepTimePadding, getString(R.string.dialog_preorder_time_slot_not_available_body),
                getString(R.string.dialog_preorder_time_slot_not_available_confirm_btn),
                getString(R.string.dialog_preorder_time_slot_not_available_cancel_btn),
                false,
                new Function1<TimeSlot, Unit>() {

                    @Override
                    public Unit invoke(TimeSlot p1) {
                        // A picked slot goes to the presenter unchanged; Unit.INSTANCE satisfies
                        // the Function1 return.
                        getPresenter().changeTimeSlot(p1);
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {

                    @Override
                    public final Unit invoke() {
                        // The picker's other callback leaves the whole checkout screen through
                        // finish, not only the picker.
                        finish();
                        return Unit.INSTANCE;
                    }
                });

        // Tagged "TimeSlotPickerFragment" on the child fragment manager, so the picker is scoped
        // to this fragment.
        pickerFragment.show(getChildFragmentManager(), "TimeSlotPickerFragment");
    }

    @Override
    public String getTitleKey() {
        return tableNumber;
    }

    @Override
    public void showOrderNoteEditor(@NotNull CheckoutOrderNote checkoutOrderNote) {
        Intrinsics.checkNotNullParameter(checkoutOrderNote, "orderNote");

        // The click is logged with the note's title before the editor opens. The listener then
        // logs a save or a dismiss against that same title.
        AnalyticsTracker.INSTANCE.trackPreorderOrderNoteClick(checkoutOrderNote.getTitle());

        // The note's title, description and current content prefill the editor, and the save label
        // comes from basket_order_note_save. OrderNoteInputListener sends the confirmed text to
        // updateOrderNote.
        EnterFieldDialogFragment dialog = EnterFieldDialogFragment.Factory.newInstance(R.string.empty, checkoutOrderNote.getTitle(),
                checkoutOrderNote.getDescription(),
                null, checkoutOrderNote.getContent(), null,
                getResourceManager().getString(R.string.basket_order_note_save),
                null,
                new OrderNoteInputListener(checkoutOrderNote, this),
                null,
                null);

        dialog.show(getChildFragmentManager(), "EnterFieldBottomSheetDialogFragment");
    }

    @Override
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public void showOrderToTableSuccess(@NotNull OrderState result) {
        Intrinsics.checkNotNullParameter(result, "result");

        CustomDialog dialog;
        // OrderPending and OrderConfirmed share the card success dialog, and
        // OrderPaidWithGooglePay gets the Google Pay dialog. Any other OrderState throws
        // NoWhenBranchMatchedException.
        if (!(result instanceof OrderState.OrderPending) && !(result instanceof OrderState.OrderConfirmed)) {
            if (result instanceof OrderState.OrderPaidWithGooglePay) {
                // A null check id becomes an empty order id, in both the title and the body.
                String checkId = result.getOrder().getCheckId();
                String title = getResourceManager().getString(
                        R.string.dialog_ott_success_title,
                        new Object[]{Placeholder.Companion.orderId(checkId == null ? "" : checkId)});
                Intrinsics.checkNotNullExpressionValue(title, "resourceManager.getStrin… ?: \"\")\n                )");
                OrderState.OrderPaidWithGooglePay paidResult = (OrderState.OrderPaidWithGooglePay) result;
                // gPayDetails is built from the card network and card details. It then fills the
                // body's payment placeholder and is searched for again below so it can be bolded.
                String gPayDetails = getResourceManager().getString(
                        R.string.google_pay_result_placeholder,
                        new Object[]{paidResult
                                .getPayment()
                                .getCardNetwork(), paidResult
                                .getPayment()
                                .getCardDetails()});
                Intrinsics.checkNotNullExpressionValue(gPayDetails, "resourceManager.getStrin…Details\n                )");
                String checkId1 = result.getOrder().getCheckId();
                String successBody = getResourceManager().getString(
                        R.string.dialog_ott_w_gpay_success_body,
                        new Object[]{Placeholder.Companion.payment(gPayDetails),
                                Placeholder.Companion.orderId(checkId1 != null ? checkId1 : "")});
                Intrinsics.checkNotNullExpressionValue(successBody, "resourceManager.getStrin… ?: \"\")\n                )");
                SpannableStringBuilder textWithDetails = new SpannableStringBuilder(successBody);
                // bold the Google Pay details inside the body
                int start = StringsKt.indexOf(successBody, gPayDetails, 0, false);
                // end is the first match's start plus the length of the details. For example, a
                // body "Paid with X 1234" with details "X 1234" gives start 10 and end 16.
                int end = StringsKt.indexOf(successBody, gPayDetails, 0, false) + gPayDetails.length();

                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either
                // edge of the span is not bolded.
                textWithDetails.setSpan(new StyleSpan(Typeface.BOLD), start, end, 33);
                dialog = CustomDialog.Companion.newInstanceWithTitle(
                        DialogType.DIALOG_OTT_SUCCESS_GPAY,
                        title,
                        textWithDetails);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            String checkId = result.getOrder().getCheckId();
            String title = getResourceManager().getString(R.string.dialog_ott_success_title,
                    new Object[]{Placeholder.Companion.orderId(checkId == null ? "" : checkId)});
            Intrinsics.checkNotNullExpressionValue(title, "resourceManager.getStrin… ?: \"\")\n                )");
            String checkId1 = result.getOrder().getCheckId();
            String message = getResourceManager().getString(R.string.dialog_ott_w_card_success_body,
                    new Object[]{Placeholder.Companion.orderId(checkId1 != null ? checkId1 : "")});
            Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getStrin… ?: \"\")\n                )");
            dialog = CustomDialog.Companion.newInstanceWithTitle(
                    DialogType.DIALOG_OTT_SUCCESS_CARD, title, message);
        }

        // Shown through showDialog rather than the KeyboardUtils.showDialog path used by the other
        // CustomDialogs here.
        showDialog(dialog);
    }

    /**
     * Same mapping as showOrderToTableSuccess, but with the pre-order success strings and dialog types.
     */
    @Override
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public void showPreOrderSuccess(@NotNull OrderState result) {
        Intrinsics.checkNotNullParameter(result, "result");

        CustomDialog dialog;
        // Branches the same way as showOrderToTableSuccess; any other OrderState throws here as
        // well.
        if (!(result instanceof OrderState.OrderPending) && !(result instanceof OrderState.OrderConfirmed)) {
            if (result instanceof OrderState.OrderPaidWithGooglePay) {
                String checkId = result.getOrder().getCheckId();
                String title = getResourceManager().getString(
                        R.string.dialog_preorder_success_title,
                        new Object[]{Placeholder.Companion.orderId(checkId == null ? "" : checkId)});
                Intrinsics.checkNotNullExpressionValue(title, "resourceManager.getStrin… ?: \"\")\n                )");
                OrderState.OrderPaidWithGooglePay paidResult = (OrderState.OrderPaidWithGooglePay) result;
                String gPayDetails = getResourceManager().getString(
                        R.string.google_pay_result_placeholder,
                        new Object[]{paidResult
                                .getPayment()
                                .getCardNetwork(), paidResult
                                .getPayment()
                                .getCardDetails()});
                Intrinsics.checkNotNullExpressionValue(gPayDetails, "resourceManager.getStrin…Details\n                )");
                String checkId1 = result.getOrder().getCheckId();
                // Uses the pre-order Google Pay body. The bold span below relies on gPayDetails
                // appearing in this text.
                String successBody = getResourceManager().getString(
                        R.string.dialog_preorder_w_gpay_success_body,
                        new Object[]{Placeholder.Companion.payment(gPayDetails),
                                Placeholder.Companion.orderId(checkId1 != null ? checkId1 : "")});
                Intrinsics.checkNotNullExpressionValue(successBody, "resourceManager.getStrin… ?: \"\")\n                )");
                SpannableStringBuilder textWithDetails = new SpannableStringBuilder(successBody);
                // bold the Google Pay details inside the body
                int start = StringsKt.indexOf(successBody, gPayDetails, 0, false);
                int end = StringsKt.indexOf(successBody, gPayDetails, 0, false) + gPayDetails.length();

                textWithDetails.setSpan(new StyleSpan(Typeface.BOLD), start, end, 33);
                dialog = CustomDialog.Companion.newInstanceWithTitle(
                        DialogType.DIALOG_PREORDER_SUCCESS_GPAY,
                        title,
                        textWithDetails);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            String checkId = result.getOrder().getCheckId();
            String title = getResourceManager().getString(R.string.dialog_preorder_success_title,
                    new Object[]{Placeholder.Companion.orderId(checkId == null ? "" : checkId)});
            Intrinsics.checkNotNullExpressionValue(title, "resourceManager.getStrin… ?: \"\")\n                )");
            String checkId1 = result.getOrder().getCheckId();
            String message = getResourceManager().getString(R.string.dialog_preorder_w_card_success_body,
                    new Object[]{Placeholder.Companion.orderId(checkId1 != null ? checkId1 : "")});
            Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getStrin… ?: \"\")\n                )");
            dialog = CustomDialog.Companion.newInstanceWithTitle(
                    DialogType.DIALOG_PREORDER_SUCCESS_CARD, title, message);
        }

        showDialog(dialog);
    }

    @Override
    public void showQuantityDialog(@NotNull OrderV4Item item) {
        Intrinsics.checkNotNullParameter(item, "item");

        PreorderOc2BasketQuantityDialog.Companion companion = PreorderOc2BasketQuantityDialog.Companion;
        // The item's current quantity prefills the dialog. The chosen Integer is unboxed and sent
        // with the same item to updateItemQuantity, so a null value throws on intValue.
        PreorderOc2BasketQuantityDialog dialog = companion.newInstance(item,
                item.getQuantity(),
                new Function1<Integer, Unit>() {
                    @Override
                    public final Unit invoke(Integer quantity) {
                        getPresenter().updateItemQuantity(item, quantity.intValue());
                        return Unit.INSTANCE;
                    }
                });
        // Tagged on the child fragment manager, like the other dialogs here.
        dialog.show(getChildFragmentManager(), "PreorderOC2BasketQuantityDialog");
    }

    /**
     * Asks before clearing the basket. Only button two gets a listener here, and it calls
     * resetJourney.
     */
    public final void showClearBasketDialog() {
        CustomDialog summaryDialog = CustomDialog.Companion.newInstance(DialogType.DIALOG_CLEAR_BASKET, "");

        summaryDialog.setButtonTwoListener(view -> {
            getPresenter().resetJourney();
        });
        // Displayed like the other CustomDialogs, through KeyboardUtils on the child manager.
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        KeyboardUtils.showDialog(summaryDialog, fragmentManager);
    }
}
