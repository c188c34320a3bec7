package app.vouchers;

/**
 * The component returned by u() is cast to this in inject().
 */
public interface VouchersInjector {
  void inject(VouchersFragment vouchersFragment);
}
