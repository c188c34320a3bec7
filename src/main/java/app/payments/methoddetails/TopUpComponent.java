/*
 * Component contract that injects a PaymentMethodDetailsFragment's fields.
 */
package app.payments.methoddetails;

public interface TopUpComponent {
    void inject(PaymentMethodDetailsFragment fragment);
}
