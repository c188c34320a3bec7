package app.onboarding;

import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

/**
 * Sets OnboardingFragment's injected fields directly. Those fields must stay writable from this
 * class, or injection cannot set them.
 */
public final class OnboardingMembersInjector implements MembersInjector<OnboardingFragment> {

  public static void injectConfigDataManager(OnboardingFragment instance,
      TenantSettingsRepository configDataManager) {
    instance.configDataManager = configDataManager;
  }

  public static void injectPermissionsManager(OnboardingFragment instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }
}
