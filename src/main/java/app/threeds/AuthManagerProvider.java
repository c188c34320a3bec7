/*
 * Dagger factory for the ThreeDSAuthManager chosen by ThreeDSAuthManagerFactory from the tenant's
 * payments provider. get takes the tenant settings and three dagger.Lazy handles from their
 * providers and passes them to the static provide. Only Lazy wrappers are handed over, so the
 * Stripe, Worldpay and Square managers are not created here, and createAuthManager resolves just
 * the one it returns. Preconditions.checkNotNullFromProvides makes a null result fail with an
 * exception.
 */
package app.threeds;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.TenantSettingsRepository;

import org.jetbrains.annotations.NotNull;

public final class AuthManagerProvider implements Factory<ThreeDSAuthManager> {
    private final ThreeDSAuthManagerFactory factory;
    private final Provider<TenantSettingsRepository> configDataManagerProvider;
    private final Provider<dagger.Lazy<ThreeDSAuthManager>> stripeAuthManagerProvider;
    private final Provider<dagger.Lazy<ThreeDSAuthManager>> worldpayAuthManagerProvider;
    private final Provider<dagger.Lazy<ThreeDSAuthManager>> squareAuthManagerProvider;

    public AuthManagerProvider(ThreeDSAuthManagerFactory factory, Provider<TenantSettingsRepository> configDataManagerProvider, Provider<dagger.Lazy<ThreeDSAuthManager>> stripeAuthManagerProvider, Provider<dagger.Lazy<ThreeDSAuthManager>> worldpayAuthManagerProvider, Provider<dagger.Lazy<ThreeDSAuthManager>> squareAuthManagerProvider) {
        this.factory = factory;
        this.configDataManagerProvider = configDataManagerProvider;
        this.stripeAuthManagerProvider = stripeAuthManagerProvider;
        this.worldpayAuthManagerProvider = worldpayAuthManagerProvider;
        this.squareAuthManagerProvider = squareAuthManagerProvider;
    }

    @Override
    public ThreeDSAuthManager get() {
        // Each call reads the settings again through the factory, so a changed payments provider
        // can lead to a different manager.
        return provide(factory, configDataManagerProvider.get(), stripeAuthManagerProvider.get(), worldpayAuthManagerProvider.get(), squareAuthManagerProvider.get());
    }

    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull TenantSettingsRepository configDataManager, @NotNull dagger.Lazy<ThreeDSAuthManager> stripeAuthManager, @NotNull dagger.Lazy<ThreeDSAuthManager> worldpayAuthManager, @NotNull dagger.Lazy<ThreeDSAuthManager> squareAuthManager) {
        return Preconditions.checkNotNullFromProvides(factory.createAuthManager(configDataManager, stripeAuthManager, worldpayAuthManager, squareAuthManager));
    }
}
