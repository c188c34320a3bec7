package app.main;

import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.core.AppResources;
import app.core.LayoutEngineProvider;
import app.core.TenantSettingsRepository;

import eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.modules.ModuleRepository;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.ui.theme.TemplatedUiSettings;

/**
 * Builds the LayoutEngineProvider via createInteractor. It needs the CTAListenerFactory from
 * CtaListenerFactoryProvider, so that one must be built first.
 */
public final class InteractorProvider implements Factory<LayoutEngineProvider> {
  public static LayoutEngineProvider provideInteractor(UiComponentFactory module,
      PepperStorageHelper pepperStorageHelper,
      CTAListenerFactory ctaListenerFactory,
      TemplatedUiSettings templateManager,
      PepperApiRepository pepperApiRepository,
      ModuleRepository moduleRepository,
      EventBus eventBus,
      TenantSettingsRepository checkInStateProvider,
      AppResources resourceManager) {
    return Preconditions.checkNotNullFromProvides(module.createLayoutEngine(pepperStorageHelper, ctaListenerFactory, templateManager, pepperApiRepository, moduleRepository, eventBus, checkInStateProvider, resourceManager));
  }
}
