/*
 * Cast target for the Hilt component in BaseHiltFragment.injectFragment.
 */
package ui.base;

public interface FragmentInjector {
    void inject(DebugLocalizationDialogFragment fragment);
}
