/*
 * Supplies Localization through its Factory interface. get() pulls a fresh value from each of its
 * three providers at call time and passes them, with the held SdkManagerFactory, to the static
 * provide method. provide delegates to createManager and rejects a null result.
 */
package app.setup;

import android.content.Context;

import app.api.service.PepperApiRepository;
import app.core.TenantSettingsRepository;
import app.localization.Localization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkManagerProvider implements Factory<Localization> {
    private final SdkManagerFactory sdkManagerFactory;
    private final Provider<PepperApiRepository> sdkHelperProvider;
    private final Provider<Context> contextProvider;
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public SdkManagerProvider(SdkManagerFactory sdkManagerFactory, Provider<PepperApiRepository> sdkHelperProvider, Provider<Context> contextProvider, Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.sdkManagerFactory = sdkManagerFactory;
        this.sdkHelperProvider = sdkHelperProvider;
        this.contextProvider = contextProvider;
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public Localization get() {
        // The providers are queried on every get(), so each call reinitialises the shared
        // Localization instance with the dependencies current at that moment.
        return provide(sdkManagerFactory, sdkHelperProvider.get(), contextProvider.get(), configDataManagerProvider.get());
    }
    /**
     * Static, so it can be called with already-resolved arguments without a provider instance;
     * checkNotNullFromProvides throws if createManager returns null.
     */
    public static Localization provide(SdkManagerFactory sdkManagerFactory, PepperApiRepository sdkHelper, Context context, TenantSettingsRepository configDataManager) {
        return Preconditions.checkNotNullFromProvides(sdkManagerFactory.createManager(sdkHelper, context, configDataManager));
    }
}
