/*
 * Dagger injector for PaymentMethodPickerDialog: each injectMembers call fetches a
 * CheckoutPaymentManager from the provider. It writes that value to the dialog's checkoutHelper
 * field through the static helper, which can also be called directly.
 */
package app.dialogs;

import app.checkout2.CheckoutPaymentManager;

import javax.inject.Provider;

/**
 * Sets the checkout helper of a {@link PaymentMethodPickerDialog}.
 */
public final class SelectionHostMembersInjector implements dagger.MembersInjector<PaymentMethodPickerDialog> {
  private final Provider<CheckoutPaymentManager> checkoutHelperProvider;

  public SelectionHostMembersInjector(Provider<CheckoutPaymentManager> checkoutHelperProvider) {
    this.checkoutHelperProvider = checkoutHelperProvider;
  }

  @Override
  public void injectMembers(PaymentMethodPickerDialog instance) {
    injectCheckoutHelper(instance, checkoutHelperProvider.get());
  }


  public static void injectCheckoutHelper(PaymentMethodPickerDialog instance,
      CheckoutPaymentManager checkoutHelper) {
    instance.checkoutHelper = checkoutHelper;
  }
}
