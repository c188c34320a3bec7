package app.checkout;

import com.dorvono.peppersdk.model.order.OrderV4Item;

import java.util.List;

import app.basket.OrderState;
import app.basket.TimeSlot;
import app.checkout2.CheckoutOrderNote;
import app.core.view.BillView;

/**
 * Display calls made by a payment presenter. Loading state is shown and cleared through the
 * separate showLoading and hideLoading calls.
 */
public interface PaymentView extends BillView {

  void showPaymentMethods(OrderState orderData);

  void showItems(List<TimeSlot> cartItems, int size);

  void showItemAmount(TimeSlot currentBasketItem, Integer integer);

  void finish();

  void showOrder(OrderV4Item order);

  void showCardOptions(OrderState orderData);

  void showLoading();

  void hideLoading();

  void showCredential(CheckoutOrderNote orderNote);
}
