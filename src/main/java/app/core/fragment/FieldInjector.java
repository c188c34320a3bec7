/*
 * Populates the two injected fields of a BaseCheckoutFragment from Dagger providers. injectMembers
 * asks each provider for a value at the moment of injection and passes it to a static helper that
 * writes the matching field directly. Those static helpers can also be called on their own to set
 * just one field. The type parameters only mirror the fragment's own generics, so one injector
 * class serves any concrete checkout fragment.
 */
package app.core.fragment;

import app.checkout2.CheckoutPaymentManager;
import app.core.TenantSettingsRepository;
import app.core.view.BillPresenter;
import app.core.view.BillView;
import androidx.viewbinding.ViewBinding;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FieldInjector<PresenterView extends BillView, Presenter extends BillPresenter<PresenterView>, CustomViewBinding extends ViewBinding> implements MembersInjector<BaseCheckoutFragment<PresenterView, Presenter, CustomViewBinding>> {
  private final Provider<CheckoutPaymentManager> checkoutHelperProvider;
  private final Provider<TenantSettingsRepository> configDataManagerProvider;

  public FieldInjector(Provider<CheckoutPaymentManager> checkoutHelperProvider, Provider<TenantSettingsRepository> configDataManagerProvider) {
    this.checkoutHelperProvider = checkoutHelperProvider;
    this.configDataManagerProvider = configDataManagerProvider;
  }

  @Override
  public void injectMembers(BaseCheckoutFragment<PresenterView, Presenter, CustomViewBinding> instance) {
    // Provider.get runs once per injection, so the provider's scoping decides whether separate
    // fragments share one CheckoutPaymentManager or receive fresh ones.
    injectCheckoutHelper(instance, checkoutHelperProvider.get());
    injectConfigDataManager(instance, configDataManagerProvider.get());
  }

  public static <PresenterView extends BillView, Presenter extends BillPresenter<PresenterView>, CustomViewBinding extends ViewBinding> void injectCheckoutHelper(BaseCheckoutFragment<PresenterView, Presenter, CustomViewBinding> instance, CheckoutPaymentManager checkoutHelper) {
    instance.checkoutHelper = checkoutHelper;
  }

  public static <PresenterView extends BillView, Presenter extends BillPresenter<PresenterView>, CustomViewBinding extends ViewBinding> void injectConfigDataManager(BaseCheckoutFragment<PresenterView, Presenter, CustomViewBinding> instance, TenantSettingsRepository configDataManager) {
    instance.configDataManager = configDataManager;
  }
}
