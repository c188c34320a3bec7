package app.main;

import api.AddOnRequestHelper;

import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.core.AppResources;
import app.core.TenantSettingsRepository;

import ui.home.ModuleViewFactory;

import eventbus.b_2;

import kj.e_2;
import kj.h_2;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;

import zi.a_2;

/**
 * createCustomAddOnManager yields the ModuleViewFactory that MainFragment holds as tabController.
 * AddOnRequestHelper is passed as a_2, not as an instance.
 */
public final class TabsControllerProvider implements e_2<ModuleViewFactory> {
  public static ModuleViewFactory provideTabsController(UiComponentFactory module,
      TemplatedUiSettings templateManager,
      CTAListenerFactory ctaListenerFactory,
      a_2<AddOnRequestHelper> addOnRequestHelperProvider,
      PepperStorageHelper storageHelper,
      TemplatedUiStyler templateStyler,
      AppResources resourceManager,
      b_2 eventBus,
      TenantSettingsRepository checkInStateProvider,
      PepperApiRepository pepperApiRepository) {
    return h_2.d(module.createCustomAddOnManager(templateManager, ctaListenerFactory, addOnRequestHelperProvider, storageHelper, templateStyler, resourceManager, eventBus, checkInStateProvider, pepperApiRepository));
  }
}
