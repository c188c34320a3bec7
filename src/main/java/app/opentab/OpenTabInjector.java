package app.opentab;

/**
 * The component returned by generatedComponent() is cast to this in inject().
 */
public interface OpenTabInjector {
  void inject(OpenOrDranoLioFragment openOrDranoLioFragment);
}
