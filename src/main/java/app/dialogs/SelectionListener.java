package app.dialogs;

/**
 * Callback that receives a PaymentMethodPickerDialog through its one method.
 */
public interface SelectionListener {
    void onSelection(PaymentMethodPickerDialog paymentMethodPickerDialog);
}
