package app.vouchers;

/**
 * The component returned by generatedComponent() is cast to this in inject().
 */
public interface VouchersInjector {
  void inject(VouchersFragment vouchersFragment);
}
