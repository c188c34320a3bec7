package app.main;

import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.core.AppResources;
import app.core.LayoutEngineProvider;
import app.core.TenantSettingsRepository;

import eventbus.b_2;

import kj.e_2;
import kj.h_2;

import app.modules.ModuleRepository;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.ui.theme.TemplatedUiSettings;

/**
 * Builds the LayoutEngineProvider via createInteractor. It needs the CTAListenerFactory from
 * CtaListenerFactoryProvider, so that one must be built first.
 */
public final class InteractorProvider implements e_2<LayoutEngineProvider> {
  public static LayoutEngineProvider provideInteractor(UiComponentFactory module,
      PepperStorageHelper pepperStorageHelper,
      CTAListenerFactory ctaListenerFactory,
      TemplatedUiSettings templateManager,
      PepperApiRepository pepperApiRepository,
      ModuleRepository moduleRepository,
      b_2 eventBus,
      TenantSettingsRepository checkInStateProvider,
      AppResources resourceManager) {
    return h_2.d(module.createInteractor(pepperStorageHelper, ctaListenerFactory, templateManager, pepperApiRepository, moduleRepository, eventBus, checkInStateProvider, resourceManager));
  }
}
