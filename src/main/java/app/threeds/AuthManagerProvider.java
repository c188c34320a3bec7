package app.threeds;

import kj.e_2;
import kj.h_2;

import app.core.TenantSettingsRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Passes all three provider managers on, so that createAuthManager calls get() only on the one the
 * tenant settings select.
 */
public final class AuthManagerProvider implements e_2<ThreeDSAuthManager> {
    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull TenantSettingsRepository configDataManager, @NotNull dagger.Lazy<ThreeDSAuthManager> stripeAuthManager, @NotNull dagger.Lazy<ThreeDSAuthManager> worldpayAuthManager, @NotNull dagger.Lazy<ThreeDSAuthManager> squareAuthManager) {
        return h_2.d(factory.createAuthManager(configDataManager, stripeAuthManager, worldpayAuthManager, squareAuthManager));
    }
}
