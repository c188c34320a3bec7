package app.main;

import com.elnono.tenants.tenantname.managers.CheckInManager;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.core.AppResources;
import app.core.PlaceholderReplacer;
import app.core.PrepayChecker;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import kj.e_2;
import kj.h_2;

import app.navigation.AppNavigator;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import util.CtaUtils;

import zi.a_2;

/**
 * Static provider that builds the CTA listener factory through UiComponentFactory. Every
 * dependency is passed through unchanged in the order createCtaListenerFactory declares.
 */
public final class CtaListenerFactoryProvider implements e_2<CTAListenerFactory> {
  public static CTAListenerFactory provideCtaListenerFactory(UiComponentFactory module,
      PepperApiRepository pepperApiRepository,
      AppNavigator navigator,
      ProgressDialogFactory progressDialogFactory,
      PepperStorageHelper storageHelper,
      a_2<PlaceholderReplacer> placeholderReplacerProvider,
      CheckInManager checkInManager,
      AppResources resourceManager,
      TenantSettingsRepository checkInStateProvider,
      CtaUtils ctaUtils,
      PrepayChecker prepayChecker) {
    // The placeholder replacer goes in as a_2<PlaceholderReplacer>, not as an instance; the result
    // passes through h_2.d.
    return h_2.d(module.createCtaListenerFactory(pepperApiRepository, navigator, progressDialogFactory, storageHelper, placeholderReplacerProvider, checkInManager, resourceManager, checkInStateProvider, ctaUtils, prepayChecker));
  }
}
