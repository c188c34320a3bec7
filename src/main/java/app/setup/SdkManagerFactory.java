/*
 * Initialises the shared static Localization instance with the given context, API repository and
 * tenant settings, then returns it, so every call reconfigures and hands back that same object.
 */
package app.setup;

import android.content.Context;

import app.api.service.PepperApiRepository;
import app.core.TenantSettingsRepository;
import app.localization.Localization;

import kotlin.jvm.internal.Intrinsics;

public final class SdkManagerFactory {
    public final Localization createManager(
            PepperApiRepository sdkHelper,
            Context context,
            TenantSettingsRepository configDataManager
    ) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Localization localization = Localization.instance;
        localization.init(context, sdkHelper, configDataManager);
        return localization;
    }
}
