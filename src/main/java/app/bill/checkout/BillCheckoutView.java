package app.bill.checkout;

import app.checkout.model.OrderCheckoutState;
import app.core.view.BillView;

/**
 * The bill's checkout screen as its presenter sees it: the checkout view, and the outcome of a
 * payment.
 */
public interface BillCheckoutView extends BillView {
    void onPaymentResult(OrderCheckoutState state);

    void hideLoading();
}
