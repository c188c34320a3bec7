/*
 * Dagger members injector for RecentOrderItemsFragment. injectMembers takes a
 * TenantSettingsRepository from the provider on each call and writes it into the fragment's helper
 * field through the static injectConfigDataManager, which can also be called on its own with any
 * repository instance.
 */
package app.basket2;

import javax.inject.Provider;

import app.core.TenantSettingsRepository;
import dagger.MembersInjector;

public final class ConfigDataInjector implements MembersInjector<RecentOrderItemsFragment> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public ConfigDataInjector(Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public void injectMembers(RecentOrderItemsFragment instance) {
        // The provider is asked again on every injection, so which instance arrives depends on how
        // it is bound.
        injectConfigDataManager(instance, configDataManagerProvider.get());
    }


    public static void injectConfigDataManager(RecentOrderItemsFragment recentOrderItemsFragment, TenantSettingsRepository tenantSettingsRepository) {
        recentOrderItemsFragment.helper = tenantSettingsRepository;
    }
}
