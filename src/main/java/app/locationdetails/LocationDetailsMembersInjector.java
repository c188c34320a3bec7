package app.locationdetails;

import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.api.service.PepperStorageHelper;
import app.core.TenantSettingsRepository;

import zi.b_2;

/**
 * Writes each dependency straight into the fragment's public field. The fragment's getters throw
 * until the matching setter here has run.
 */
public final class LocationDetailsMembersInjector implements b_2<LocationDetailsFragment> {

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
