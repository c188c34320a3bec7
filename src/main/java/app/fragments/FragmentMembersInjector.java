/*
 * Dagger members injector that fills the three dependency fields of DebugFragment. Each call to
 * injectMembers pulls a fresh value from every provider and hands it to one of the static setters,
 * which simply assign the matching field. The static setters can also be called on their own to
 * set a single field.
 */
package app.fragments;

import app.api.service.LocationHolder;
import app.api.service.PepperApiRepository;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<DebugFragment> {
  private final Provider<TenantSettingsRepository> configDataManagerProvider;
  /**
   * Supplies the LocationHolder that ends up in the session field.
   */
  private final Provider<LocationHolder> sessionProvider;
  /**
   * Supplies the PepperApiRepository that ends up in the sdkHelper field.
   */
  private final Provider<PepperApiRepository> sdkHelperProvider;

  public FragmentMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider,
      Provider<LocationHolder> sessionProvider, Provider<PepperApiRepository> sdkHelperProvider) {
    this.configDataManagerProvider = configDataManagerProvider;
    this.sessionProvider = sessionProvider;
    this.sdkHelperProvider = sdkHelperProvider;
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    // Providers are queried at injection time, so scoping decides whether these are shared or new
    // instances.
    injectConfigData(instance, configDataManagerProvider.get());
    injectLocationHolder(instance, sessionProvider.get());
    injectSessionState(instance, sdkHelperProvider.get());
  }


  public static void injectConfigData(DebugFragment instance,
      TenantSettingsRepository configDataManager) {
    instance.configDataManager = configDataManager;
  }

  public static void injectLocationHolder(DebugFragment instance, LocationHolder session) {
    instance.session = session;
  }

  public static void injectSessionState(DebugFragment instance, PepperApiRepository sdkHelper) {
    instance.sdkHelper = sdkHelper;
  }
}
