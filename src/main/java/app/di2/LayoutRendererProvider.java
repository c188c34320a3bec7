package app.di2;

import app.api.service.LayoutCache;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AppResources;
import app.modules.ModuleRepository;
import app.ui.theme.TemplatedUiSettings;
import eventbus.EventBus;
import kj.e_2;
import kj.h_2;

public final class LayoutRendererProvider implements e_2<ModuleRepository>
{
    /**
     * Forwards all six dependencies unchanged to AppModule.provideLayoutRenderer. The new
     * ModuleRepository is passed through h_2.d before it is returned.
     */
    public static ModuleRepository createLayoutRenderer(final AppResources appResources, final TemplatedUiSettings templatedUiSettings, final PepperApiRepository pepperApiRepository, final LayoutCache layoutCache, final EventBus eventBus, final PepperStorageHelper pepperStorageHelper) {
        return h_2.d(AppModule.INSTANCE.provideLayoutRenderer(appResources, templatedUiSettings, pepperApiRepository, layoutCache, eventBus, pepperStorageHelper));
    }
}
