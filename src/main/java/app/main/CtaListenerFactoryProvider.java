package app.main;

import com.elnono.tenants.tenantname.managers.CheckInManager;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.core.AppResources;
import app.core.PlaceholderReplacer;
import app.core.PrepayChecker;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation.AppNavigator;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.util2.BarcodeProvider;

import dagger.Lazy;

/**
 * Static provider that builds the CTA listener factory through UiComponentFactory. Every
 * dependency is passed through unchanged in the order createCtaListenerFactory declares.
 */
public final class CtaListenerFactoryProvider implements Factory<CTAListenerFactory> {
  public static CTAListenerFactory provideCtaListenerFactory(UiComponentFactory module,
      PepperApiRepository pepperApiRepository,
      AppNavigator navigator,
      ProgressDialogFactory progressDialogFactory,
      PepperStorageHelper storageHelper,
      Lazy<PlaceholderReplacer> placeholderReplacerProvider,
      CheckInManager checkInManager,
      AppResources resourceManager,
      TenantSettingsRepository checkInStateProvider,
      BarcodeProvider ctaUtils,
      PrepayChecker prepayChecker) {
    // The placeholder replacer goes in as Lazy<PlaceholderReplacer>, not as an instance; the result
    // passes through Preconditions.d.
    return Preconditions.checkNotNullFromProvides(module.createCtaListenerFactory(pepperApiRepository, navigator, progressDialogFactory, storageHelper, placeholderReplacerProvider, checkInManager, resourceManager, checkInStateProvider, ctaUtils, prepayChecker));
  }
}
