package app.basket2;

import app.core.TenantSettingsRepository;
import dagger.MembersInjector;

public final class ConfigDataInjector implements MembersInjector<RecentOrderItemsFragment> {

    /**
     * Writes the repository into the fragment's helper field; the fragment must already exist.
     */
    public static void injectConfigDataManager(RecentOrderItemsFragment recentOrderItemsFragment, TenantSettingsRepository tenantSettingsRepository) {
        recentOrderItemsFragment.helper = tenantSettingsRepository;
    }
}
