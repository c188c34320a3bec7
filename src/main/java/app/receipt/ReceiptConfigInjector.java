/*
 * Sets the fragment's configDataManager field from a provider of TenantSettingsRepository.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectConfig, which can also be called directly.
 */
package app.receipt;

import app.core.TenantSettingsRepository;

import javax.inject.Provider;

public final class ReceiptConfigInjector implements dagger.MembersInjector<ActionDetailsFragment> {
    private final Provider<TenantSettingsRepository> configProvider;

    public ReceiptConfigInjector(Provider<TenantSettingsRepository> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public void injectMembers(ActionDetailsFragment instance) {
        injectConfig(instance, configProvider.get());
    }

    public static void injectConfig(ActionDetailsFragment target, TenantSettingsRepository config) {
        target.configDataManager = config;
    }
}
