/*
 * Dagger members injector for PreferencesFragment. injectMembers fetches a TipManager from its
 * provider on each call and stores it in the fragment's public tipManager field, the field that
 * getTipManager reads.
 */
package app.preferences.ui;

import app.core.TipManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesMembersInjector implements MembersInjector<PreferencesFragment> {
    private final Provider<TipManager> tipManagerProvider;

    public PreferencesMembersInjector(Provider<TipManager> tipManagerProvider) {
        this.tipManagerProvider = tipManagerProvider;
    }

    @Override
    public void injectMembers(PreferencesFragment instance) {
        injectTipManager(instance, tipManagerProvider.get());
    }

    public static void injectTipManager(PreferencesFragment preferencesFragment, TipManager tipManager) {
        preferencesFragment.tipManager = tipManager;
    }
}
