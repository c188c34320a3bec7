package app.opentab;

/**
 * The component returned by u() is cast to this in inject().
 */
public interface OpenTabInjector {
  void inject(OpenOrDranoLioFragment openOrDranoLioFragment);
}
