package app.main;

import api.AddOnRequestHelper;

import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.core.AppResources;
import app.core.TenantSettingsRepository;

import ui.home.ModuleViewFactory;

import eventbus.EventBus;

import dagger.internal.Factory;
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
    return Preconditions.checkNotNullFromProvides(module.createCustomAddOnManager(templateManager, ctaListenerFactory, addOnRequestHelperProvider, storageHelper, templateStyler, resourceManager, eventBus, checkInStateProvider, pepperApiRepository));
  }
}
