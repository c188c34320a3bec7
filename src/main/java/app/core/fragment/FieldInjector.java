package app.core.fragment;

import app.checkout2.CheckoutPaymentManager;
import app.core.TenantSettingsRepository;
import app.core.view.BillPresenter;
import app.core.view.BillView;

/**
 * Static setters that write fields straight into an existing fragment. They must run before the
 * fragment first reads those fields.
 */
public final class FieldInjector<PresenterView extends BillView, Presenter extends BillPresenter<PresenterView>, CustomViewBinding extends k4.a_2> implements zi.b_2<BaseCheckoutFragment<PresenterView, Presenter, CustomViewBinding>> {

  public static <PresenterView extends BillView, Presenter extends BillPresenter<PresenterView>, CustomViewBinding extends k4.a_2> void injectComponent(BaseCheckoutFragment<PresenterView, Presenter, CustomViewBinding> instance, CheckoutPaymentManager checkoutHelper) {
    // injectComponent sets checkoutHelper, whatever its name says.
    instance.checkoutHelper = checkoutHelper;
  }

  public static <PresenterView extends BillView, Presenter extends BillPresenter<PresenterView>, CustomViewBinding extends k4.a_2> void injectNavigator(BaseCheckoutFragment<PresenterView, Presenter, CustomViewBinding> instance, TenantSettingsRepository configDataManager) {
    // injectNavigator sets configDataManager.
    instance.configDataManager = configDataManager;
  }
}
