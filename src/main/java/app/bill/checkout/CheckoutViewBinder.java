package app.bill.checkout;

/**
 * Injects the bill's checkout screen; HiltBaseFragment casts its fragment component to this type.
 */
public interface CheckoutViewBinder {
    void bindView(BillCheckoutFragment fragment);
}
