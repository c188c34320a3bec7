/*
 * Fills an OnboardingFragment's tenant-settings and permissions fields from two providers, calling
 * get on each provider once per injectMembers call. The static setters write the fragment's public
 * fields directly.
 */
package app.onboarding;

import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingMembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<TenantSettingsRepository> configDataManagerProvider;
  private final Provider<PermissionsManager> permissionsManagerProvider;

  public OnboardingMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider, Provider<PermissionsManager> permissionsManagerProvider) {
    this.configDataManagerProvider = configDataManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // No null check is made, so whatever the providers return is stored as is.
    injectConfigDataManager(instance, configDataManagerProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
  }

  /**
   * Static, so a value can be assigned without a provider; it replaces any earlier value of the
   * field.
   */
  public static void injectConfigDataManager(OnboardingFragment instance,
      TenantSettingsRepository configDataManager) {
    instance.configDataManager = configDataManager;
  }

  public static void injectPermissionsManager(OnboardingFragment instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }
}
