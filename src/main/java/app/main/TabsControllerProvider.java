/*
 * Builds the ModuleViewFactory for injection from nine dependencies plus the UiComponentFactory
 * module. Construction only stores providers. get() resolves eight of them right away, wraps the
 * AddOnRequestHelper provider with DoubleCheck.lazy, and forwards everything to the static
 * provideTabsController. That static method calls the module and rejects a null result with a
 * NullPointerException.
 */
package app.main;

import api.AddOnRequestHelper;

import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.core.AppResources;
import app.core.TenantSettingsRepository;

import ui.home.ModuleViewFactory;

import eventbus.EventBus;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;

import dagger.Lazy;

/**
 * createCustomAddOnManager yields the ModuleViewFactory that MainFragment holds as tabController.
 * AddOnRequestHelper is passed as Lazy, not as an instance.
 */
public final class TabsControllerProvider implements Factory<ModuleViewFactory> {
  private final UiComponentFactory module;
  private final Provider<TemplatedUiSettings> templateManagerProvider;
  /**
   * Supplies a CTAListenerFactory, the same type CtaListenerFactoryProvider builds; it is resolved
   * eagerly in get().
   */
  private final Provider<CTAListenerFactory> ctaListenerFactoryProvider;
  private final Provider<AddOnRequestHelper> addOnRequestHelperProvider;
  private final Provider<PepperStorageHelper> storageHelperProvider;
  private final Provider<TemplatedUiStyler> templateStylerProvider;
  private final Provider<AppResources> resourceManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  /**
   * Provides the TenantSettingsRepository passed to the module as checkInStateProvider.
   */
  private final Provider<TenantSettingsRepository> checkInStateProviderProvider;
  private final Provider<PepperApiRepository> pepperApiRepositoryProvider;

  /**
   * No provider is called here, so nothing is created until get().
   */
  public TabsControllerProvider(UiComponentFactory module, Provider<TemplatedUiSettings> templateManagerProvider, Provider<CTAListenerFactory> ctaListenerFactoryProvider, Provider<AddOnRequestHelper> addOnRequestHelperProvider, Provider<PepperStorageHelper> storageHelperProvider, Provider<TemplatedUiStyler> templateStylerProvider, Provider<AppResources> resourceManagerProvider, Provider<EventBus> eventBusProvider, Provider<TenantSettingsRepository> checkInStateProviderProvider, Provider<PepperApiRepository> pepperApiRepositoryProvider) {
    this.module = module;
    this.templateManagerProvider = templateManagerProvider;
    this.ctaListenerFactoryProvider = ctaListenerFactoryProvider;
    this.addOnRequestHelperProvider = addOnRequestHelperProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.templateStylerProvider = templateStylerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.checkInStateProviderProvider = checkInStateProviderProvider;
    this.pepperApiRepositoryProvider = pepperApiRepositoryProvider;
  }

  @Override
  public ModuleViewFactory get() {
    // DoubleCheck.lazy memoizes: the helper's provider is called only on the first Lazy.get(), and
    // the same instance is returned afterwards. If get() is never called, the helper is never
    // created.
    return provideTabsController(module, templateManagerProvider.get(), ctaListenerFactoryProvider.get(), DoubleCheck.lazy(addOnRequestHelperProvider), storageHelperProvider.get(), templateStylerProvider.get(), resourceManagerProvider.get(), eventBusProvider.get(), checkInStateProviderProvider.get(), pepperApiRepositoryProvider.get());
  }

  /**
   * Static entry that takes resolved instances directly; each call invokes
   * createCustomAddOnManager again, so every get() on this factory reaches the module.
   */
  public static ModuleViewFactory provideTabsController(UiComponentFactory module,
      TemplatedUiSettings templateManager,
      CTAListenerFactory ctaListenerFactory,
      Lazy<AddOnRequestHelper> addOnRequestHelperProvider,
      PepperStorageHelper storageHelper,
      TemplatedUiStyler templateStyler,
      AppResources resourceManager,
      EventBus eventBus,
      TenantSettingsRepository checkInStateProvider,
      PepperApiRepository pepperApiRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null ModuleViewFactory.
    return Preconditions.checkNotNullFromProvides(module.createCustomAddOnManager(templateManager, ctaListenerFactory, addOnRequestHelperProvider, storageHelper, templateStyler, resourceManager, eventBus, checkInStateProvider, pepperApiRepository));
  }
}
