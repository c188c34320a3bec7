package app.dialogs;

/**
 * Implemented by the generated component. HiltSettingsDialogFragment calls it once per dialog.
 */
public interface PaymentMethodPickerInjector {
    void inject(PaymentMethodPickerDialog paymentMethodPickerDialog);
}
