/*
 * Declares the single injection call that HiltViewBindingFragment makes on its component.
 */
package app.base2;

public interface FragmentInjector {
    void injectFragment(DebugConfigSettingsDialogFragment fragment);
}
