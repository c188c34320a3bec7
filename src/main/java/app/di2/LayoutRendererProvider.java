/*
 * Builds a ModuleRepository from six injected providers: app resources, templated UI settings, the
 * API repository, the layout cache, the event bus and the storage helper. get() pulls one value
 * from each provider and hands them to the static creator, which delegates to
 * AppModule.provideLayoutRenderer. Code that already holds the six values can call the static
 * creator directly, without a factory instance.
 */
package app.di2;

import app.api.service.LayoutCache;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AppResources;
import app.modules.ModuleRepository;
import app.ui.theme.TemplatedUiSettings;
import eventbus.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LayoutRendererProvider implements Factory<ModuleRepository>
{
    /**
     * Each field holds a Provider rather than a value, so dependencies are resolved at each get()
     * call, not when the factory is constructed.
     */
    private final Provider<AppResources> appResourcesProvider;
    private final Provider<TemplatedUiSettings> templatedUiSettingsProvider;
    private final Provider<PepperApiRepository> pepperApiRepositoryProvider;
    private final Provider<LayoutCache> layoutCacheProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<PepperStorageHelper> pepperStorageHelperProvider;

    /**
     * Only stores the providers; none is invoked here, so constructing the factory creates no
     * dependency.
     */
    public LayoutRendererProvider(Provider<AppResources> appResourcesProvider, Provider<TemplatedUiSettings> templatedUiSettingsProvider, Provider<PepperApiRepository> pepperApiRepositoryProvider, Provider<LayoutCache> layoutCacheProvider, Provider<EventBus> eventBusProvider, Provider<PepperStorageHelper> pepperStorageHelperProvider) {
        this.appResourcesProvider = appResourcesProvider;
        this.templatedUiSettingsProvider = templatedUiSettingsProvider;
        this.pepperApiRepositoryProvider = pepperApiRepositoryProvider;
        this.layoutCacheProvider = layoutCacheProvider;
        this.eventBusProvider = eventBusProvider;
        this.pepperStorageHelperProvider = pepperStorageHelperProvider;
    }

    @Override
    public ModuleRepository get() {
        // Providers are called left to right in argument order, from AppResources to the storage
        // helper. If the event bus provider is an EventBusProvider, each repository built here
        // gets its own new bus.
        return createLayoutRenderer(appResourcesProvider.get(), templatedUiSettingsProvider.get(), pepperApiRepositoryProvider.get(), layoutCacheProvider.get(), eventBusProvider.get(), pepperStorageHelperProvider.get());
    }

    /**
     * Forwards all six dependencies unchanged to AppModule.provideLayoutRenderer. The new
     * ModuleRepository is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ModuleRepository createLayoutRenderer(final AppResources appResources, final TemplatedUiSettings templatedUiSettings, final PepperApiRepository pepperApiRepository, final LayoutCache layoutCache, final EventBus eventBus, final PepperStorageHelper pepperStorageHelper) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLayoutRenderer(appResources, templatedUiSettings, pepperApiRepository, layoutCache, eventBus, pepperStorageHelper));
    }
}
