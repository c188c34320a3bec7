package app.preferences.ui;

import app.core.TipManager;

import zi.b_2;

public final class PreferencesMembersInjector implements b_2<PreferencesFragment> {
    /**
     * Sets the field that getTipManager reads. Until this runs, getTipManager throws.
     */
    public static void injectTipManager(PreferencesFragment preferencesFragment, TipManager tipManager) {
        preferencesFragment.tipManager = tipManager;
    }
}
