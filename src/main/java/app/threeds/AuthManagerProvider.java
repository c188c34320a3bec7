package app.threeds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.TenantSettingsRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Passes all three provider managers on, so that createAuthManager calls get() only on the one the
 * tenant settings select.
 */
public final class AuthManagerProvider implements Factory<ThreeDSAuthManager> {
    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull TenantSettingsRepository configDataManager, @NotNull dagger.Lazy<ThreeDSAuthManager> stripeAuthManager, @NotNull dagger.Lazy<ThreeDSAuthManager> worldpayAuthManager, @NotNull dagger.Lazy<ThreeDSAuthManager> squareAuthManager) {
        return Preconditions.checkNotNullFromProvides(factory.createAuthManager(configDataManager, stripeAuthManager, worldpayAuthManager, squareAuthManager));
    }
}
