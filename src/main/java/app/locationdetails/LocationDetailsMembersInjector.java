/*
 * Dagger members injector for LocationDetailsFragment. It holds one provider for each injected
 * dependency and, when asked to inject, gets a value from each provider and writes it straight
 * into the fragment's public field through the static helpers. The fragment's getters throw for a
 * field that is still null, so injection has to finish before those getters are used.
 */
package app.locationdetails;

import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.api.service.PepperStorageHelper;
import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationDetailsMembersInjector implements MembersInjector<LocationDetailsFragment> {
  private final Provider<PepperStorageHelper> pepperStorageHelperProvider;
  private final Provider<CTAListenerFactory> ctaListenerFactoryProvider;
  private final Provider<TenantSettingsRepository> configDataManagerProvider;

  public LocationDetailsMembersInjector(Provider<PepperStorageHelper> pepperStorageHelperProvider,
      Provider<CTAListenerFactory> ctaListenerFactoryProvider,
      Provider<TenantSettingsRepository> configDataManagerProvider) {
    this.pepperStorageHelperProvider = pepperStorageHelperProvider;
    this.ctaListenerFactoryProvider = ctaListenerFactoryProvider;
    this.configDataManagerProvider = configDataManagerProvider;
  }

  @Override
  public void injectMembers(LocationDetailsFragment instance) {
    // Fetches a value from each provider on every call and assigns the fields in this order:
    // storage helper, CTA listener factory, settings repository.
    injectPepperStorageHelper(instance, pepperStorageHelperProvider.get());
    injectCtaListenerFactory(instance, ctaListenerFactoryProvider.get());
    injectConfigDataManager(instance, configDataManagerProvider.get());
  }

  /**
   * Like the two helpers below, it can be called alone to set a single field without going through
   * the providers.
   */
  public static void injectPepperStorageHelper(LocationDetailsFragment instance,
      PepperStorageHelper pepperStorageHelper) {
    instance.pepperStorageHelper = pepperStorageHelper;
  }

  public static void injectCtaListenerFactory(LocationDetailsFragment instance,
      CTAListenerFactory ctaListenerFactory) {
    instance.ctaListenerFactory = ctaListenerFactory;
  }

  public static void injectConfigDataManager(LocationDetailsFragment instance,
      TenantSettingsRepository configDataManager) {
    instance.configDataManager = configDataManager;
  }

}
