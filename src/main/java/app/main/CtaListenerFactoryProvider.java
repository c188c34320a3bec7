/*
 * Builds a CTAListenerFactory for injection by resolving ten dependencies and handing them, with
 * the module instance, to UiComponentFactory.createCtaListenerFactory. The constructor only stores
 * providers. get() resolves them at call time and forwards to the static
 * provideCtaListenerFactory, which can also be called directly with instances that are already
 * resolved. Nothing is cached here, so each get() call invokes the module method again, and a null
 * result from the module is rejected with a NullPointerException.
 */
package app.main;

import com.elnono.tenants.tenantname.managers.CheckInManager;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.core.AppResources;
import app.core.PlaceholderReplacer;
import app.core.PrepayChecker;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import app.navigation.AppNavigator;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.util2.BarcodeProvider;

import dagger.Lazy;

public final class CtaListenerFactoryProvider implements Factory<CTAListenerFactory> {
  /**
   * Module instance whose createCtaListenerFactory does the actual construction; it is held
   * directly rather than resolved from a provider.
   */
  private final UiComponentFactory module;
  private final Provider<PepperApiRepository> pepperApiRepositoryProvider;
  private final Provider<AppNavigator> navigatorProvider;
  private final Provider<ProgressDialogFactory> progressDialogFactoryProvider;
  private final Provider<PepperStorageHelper> storageHelperProvider;
  private final Provider<PlaceholderReplacer> placeholderReplacerProvider;
  private final Provider<CheckInManager> checkInManagerProvider;
  private final Provider<AppResources> resourceManagerProvider;
  /**
   * Supplies the TenantSettingsRepository that reaches the module as the checkInStateProvider
   * argument.
   */
  private final Provider<TenantSettingsRepository> checkInStateProviderProvider;
  private final Provider<BarcodeProvider> ctaUtilsProvider;
  private final Provider<PrepayChecker> prepayCheckerProvider;

  /**
   * Only stores the providers; none is called here, so resolving dependencies waits until get().
   */
  public CtaListenerFactoryProvider(UiComponentFactory module, Provider<PepperApiRepository> pepperApiRepositoryProvider, Provider<AppNavigator> navigatorProvider, Provider<ProgressDialogFactory> progressDialogFactoryProvider, Provider<PepperStorageHelper> storageHelperProvider, Provider<PlaceholderReplacer> placeholderReplacerProvider, Provider<CheckInManager> checkInManagerProvider, Provider<AppResources> resourceManagerProvider, Provider<TenantSettingsRepository> checkInStateProviderProvider, Provider<BarcodeProvider> ctaUtilsProvider, Provider<PrepayChecker> prepayCheckerProvider) {
    this.module = module;
    this.pepperApiRepositoryProvider = pepperApiRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.progressDialogFactoryProvider = progressDialogFactoryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.placeholderReplacerProvider = placeholderReplacerProvider;
    this.checkInManagerProvider = checkInManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.checkInStateProviderProvider = checkInStateProviderProvider;
    this.ctaUtilsProvider = ctaUtilsProvider;
    this.prepayCheckerProvider = prepayCheckerProvider;
  }

  @Override
  public CTAListenerFactory get() {
    // Each provider is asked once per call, except the placeholder replacer. DoubleCheck.lazy
    // wraps its provider, so the replacer is fetched only on the first Lazy.get() and the same
    // instance is returned afterwards.
    return provideCtaListenerFactory(module, pepperApiRepositoryProvider.get(), navigatorProvider.get(), progressDialogFactoryProvider.get(), storageHelperProvider.get(), DoubleCheck.lazy(placeholderReplacerProvider), checkInManagerProvider.get(), resourceManagerProvider.get(), checkInStateProviderProvider.get(), ctaUtilsProvider.get(), prepayCheckerProvider.get());
  }

  /**
   * Being static, this can be called without a factory instance, using arguments that are already
   * resolved; checkNotNullFromProvides throws a NullPointerException if the module returns null
   * instead of a factory.
   */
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
