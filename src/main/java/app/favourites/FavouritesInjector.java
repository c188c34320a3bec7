/*
 * Sets the TenantSettingsRepository field on a ProductDetailsOc2Fragment. injectMembers pulls one
 * instance from the provider on each call and passes it to the static setter, which callers can
 * also use directly with a value they already hold.
 */
package app.favourites;

import javax.inject.Provider;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

public final class FavouritesInjector implements MembersInjector<ProductDetailsOc2Fragment> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public FavouritesInjector(Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public void injectMembers(ProductDetailsOc2Fragment instance) {
        // A fresh get() runs on every injection; whether it returns a shared instance depends on
        // how the provider is bound.
        injectConfigManager(instance, configDataManagerProvider.get());
    }


    /**
     * Writes the field directly, so configDataManager must stay visible to this package.
     */
    public static void injectConfigManager(ProductDetailsOc2Fragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
