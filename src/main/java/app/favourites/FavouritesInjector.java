package app.favourites;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

public final class FavouritesInjector implements MembersInjector<ProductDetailsOc2Fragment> {

    /**
     * Writes the field directly, so configManager must stay visible to this package.
     */
    public static void injectConfigManager(ProductDetailsOc2Fragment instance, TenantSettingsRepository configDataManager) {
        instance.configManager = configDataManager;
    }
}
