/*
 * Injection entry point that HiltBaseFragment casts its generated component to.
 */
package app.fragments;

public interface FragmentInjector {
  void injectFragment(DebugFragment debugFragment);
}
