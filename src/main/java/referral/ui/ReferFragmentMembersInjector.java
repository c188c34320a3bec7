/*
 * Dagger members injector that fills ReferFragment's configDataManager field from a provider.
 * injectMembers takes the value from the provider on each call. The static helper then writes it
 * straight into the field, so the field must not be private.
 */
package referral.ui;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferFragmentMembersInjector implements MembersInjector<ReferFragment> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public ReferFragmentMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public void injectMembers(ReferFragment instance) {
        injectConfigDataManager(instance, configDataManagerProvider.get());
    }

    public static void injectConfigDataManager(
            ReferFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
