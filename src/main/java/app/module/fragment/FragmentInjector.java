/*
 * Injection contract the Hilt component is cast to in BaseHiltFragment.inject.
 */
package app.module.fragment;

public interface FragmentInjector {

  void inject(NativeModuleFragment fragment);
}
