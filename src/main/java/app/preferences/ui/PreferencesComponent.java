/*
 * Injection contract whose inject method fills the injected fields of PreferencesFragment.
 */
package app.preferences.ui;

public interface PreferencesComponent {
    void inject(PreferencesFragment preferencesFragment);
}
