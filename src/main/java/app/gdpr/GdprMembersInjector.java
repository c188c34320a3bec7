/*
 * Sets GdprFragment's two @Inject fields from Dagger providers. injectMembers takes one value from
 * each provider and writes it through the static helpers, configDataManager first and then
 * termsTextHelper.
 */
package app.gdpr;

import app.core.GdprTextFormatter;
import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GdprMembersInjector implements MembersInjector<GdprFragment> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;
    private final Provider<GdprTextFormatter> termsTextHelperProvider;

    public GdprMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider, Provider<GdprTextFormatter> termsTextHelperProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
        this.termsTextHelperProvider = termsTextHelperProvider;
    }

    @Override
    public void injectMembers(GdprFragment instance) {
        // get() runs on every injection, so whether the fragment gets a shared or a new object
        // depends on the provider's binding.
        injectConfigDataManager(instance, configDataManagerProvider.get());
        injectTermsTextHelper(instance, termsTextHelperProvider.get());
    }


    public static void injectConfigDataManager(GdprFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }

    public static void injectTermsTextHelper(GdprFragment instance, GdprTextFormatter termsTextHelper) {
        instance.termsTextHelper = termsTextHelper;
    }
}
