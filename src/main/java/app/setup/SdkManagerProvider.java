package app.setup;

import android.content.Context;

import app.api.service.PepperApiRepository;
import app.core.TenantSettingsRepository;
import app.localization.Localization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkManagerProvider implements Factory<Localization> {
    /**
     * Provision goes through the factory, so every injected Localization is that same shared,
     * initialised instance.
     */
    public static Localization provide(SdkManagerFactory sdkManagerFactory, PepperApiRepository sdkHelper, Context context, TenantSettingsRepository configDataManager) {
        return Preconditions.d(sdkManagerFactory.createManager(sdkHelper, context, configDataManager));
    }
}
