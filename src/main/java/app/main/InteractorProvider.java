/*
 * Produces a LayoutEngineProvider for injection by resolving eight dependencies, including a
 * CTAListenerFactory, and passing them with the module to UiComponentFactory.createLayoutEngine.
 * Construction stores providers only. get() resolves all of them eagerly on every call and
 * forwards to the static provideInteractor. No instance is cached here, so each get() call goes
 * through the module again.
 */
package app.main;

import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.core.AppResources;
import app.core.LayoutEngineProvider;
import app.core.TenantSettingsRepository;

import eventbus.EventBus;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import app.modules.ModuleRepository;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.ui.theme.TemplatedUiSettings;

public final class InteractorProvider implements Factory<LayoutEngineProvider> {
  /**
   * Module whose createLayoutEngine builds the result; held directly rather than through a
   * Provider.
   */
  private final UiComponentFactory module;
  private final Provider<PepperStorageHelper> pepperStorageHelperProvider;
  private final Provider<CTAListenerFactory> ctaListenerFactoryProvider;
  private final Provider<TemplatedUiSettings> templateManagerProvider;
  private final Provider<PepperApiRepository> pepperApiRepositoryProvider;
  private final Provider<ModuleRepository> moduleRepositoryProvider;
  private final Provider<EventBus> eventBusProvider;
  /**
   * Supplies the TenantSettingsRepository that reaches the module under the checkInStateProvider
   * parameter name.
   */
  private final Provider<TenantSettingsRepository> checkInStateProviderProvider;
  private final Provider<AppResources> resourceManagerProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public InteractorProvider(UiComponentFactory module, Provider<PepperStorageHelper> pepperStorageHelperProvider, Provider<CTAListenerFactory> ctaListenerFactoryProvider, Provider<TemplatedUiSettings> templateManagerProvider, Provider<PepperApiRepository> pepperApiRepositoryProvider, Provider<ModuleRepository> moduleRepositoryProvider, Provider<EventBus> eventBusProvider, Provider<TenantSettingsRepository> checkInStateProviderProvider, Provider<AppResources> resourceManagerProvider) {
    this.module = module;
    this.pepperStorageHelperProvider = pepperStorageHelperProvider;
    this.ctaListenerFactoryProvider = ctaListenerFactoryProvider;
    this.templateManagerProvider = templateManagerProvider;
    this.pepperApiRepositoryProvider = pepperApiRepositoryProvider;
    this.moduleRepositoryProvider = moduleRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.checkInStateProviderProvider = checkInStateProviderProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public LayoutEngineProvider get() {
    // Every dependency here is resolved eagerly, unlike CtaListenerFactoryProvider, which passes
    // one of its dependencies as Lazy.
    return provideInteractor(module, pepperStorageHelperProvider.get(), ctaListenerFactoryProvider.get(), templateManagerProvider.get(), pepperApiRepositoryProvider.get(), moduleRepositoryProvider.get(), eventBusProvider.get(), checkInStateProviderProvider.get(), resourceManagerProvider.get());
  }

  public static LayoutEngineProvider provideInteractor(UiComponentFactory module,
      PepperStorageHelper pepperStorageHelper,
      CTAListenerFactory ctaListenerFactory,
      TemplatedUiSettings templateManager,
      PepperApiRepository pepperApiRepository,
      ModuleRepository moduleRepository,
      EventBus eventBus,
      TenantSettingsRepository checkInStateProvider,
      AppResources resourceManager) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so null
    // never reaches the code that receives the result.
    return Preconditions.checkNotNullFromProvides(module.createLayoutEngine(pepperStorageHelper, ctaListenerFactory, templateManager, pepperApiRepository, moduleRepository, eventBus, checkInStateProvider, resourceManager));
  }
}
