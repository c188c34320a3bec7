package app.basket2;

import app.core.TenantSettingsRepository;
import zi.b_2;

public final class ConfigDataInjector implements b_2<RecentOrderItemsFragment> {

    /**
     * Writes the repository into the fragment's helper field; the fragment must already exist.
     */
    public static void injectConfigDataManager(RecentOrderItemsFragment recentOrderItemsFragment, TenantSettingsRepository tenantSettingsRepository) {
        recentOrderItemsFragment.helper = tenantSettingsRepository;
    }
}
