package app.gdpr;

import app.core.GdprTextFormatter;
import app.core.TenantSettingsRepository;

import zi.b_2;

public final class GdprMembersInjector implements b_2<GdprFragment> {

    /**
     * Static setters that write straight into the fragment's public injected fields, one per
     * dependency.
     */
    public static void injectConfigDataManager(GdprFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }

    public static void injectTermsTextHelper(GdprFragment instance, GdprTextFormatter termsTextHelper) {
        instance.termsTextHelper = termsTextHelper;
    }
}
