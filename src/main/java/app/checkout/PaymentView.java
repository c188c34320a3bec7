/*
 * Extends BillView with pre-order and order-to-table confirmation and success screens, slot
 * picking, quantity and note editing, and an empty-basket prompt.
 */
package app.checkout;

import com.dorvono.peppersdk.model.order.OrderV4Item;

import java.util.List;

import app.basket.OrderState;
import app.basket.TimeSlot;
import app.checkout2.CheckoutOrderNote;
import app.core.view.BillView;

/**
 * Display calls made by a payment presenter.
 */
public interface PaymentView extends BillView {

  void showPreOrderSuccess(OrderState result);

  void showTimeSlotPicker(List<TimeSlot> availableSlots, int prepTimePadding);

  /**
   * Takes a boxed Integer, so unlike the int padding in showTimeSlotPicker it may receive null.
   */
  void confirmPreOrder(TimeSlot selectedSlot, Integer preparationTimePadding);

  void finish();

  void showQuantityDialog(OrderV4Item item);

  void showOrderToTableSuccess(OrderState result);

  void showEmptyBasketDialog();

  void confirmOrderToTable();

  void showOrderNoteEditor(CheckoutOrderNote orderNote);
}
