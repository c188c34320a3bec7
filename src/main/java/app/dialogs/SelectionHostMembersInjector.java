package app.dialogs;

import app.checkout2.CheckoutPaymentManager;

/**
 * Sets the checkout helper of a {@link PaymentMethodPickerDialog}.
 */
public final class SelectionHostMembersInjector implements dagger.MembersInjector<PaymentMethodPickerDialog> {

  /**
   * Writes the public checkoutHelper field directly, replacing any earlier value.
   */
  public static void injectCheckoutHelper(PaymentMethodPickerDialog instance,
      CheckoutPaymentManager checkoutHelper) {
    instance.checkoutHelper = checkoutHelper;
  }
}
