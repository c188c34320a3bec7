/*
 * Fills the eight injected service fields of a MainFragment once the fragment exists.
 * injectMembers asks each stored provider for one instance per call and hands it to a static
 * setter, which writes the matching public field directly. The static setters can also be called
 * individually to set one field with a given instance.
 */
package app.main;

import com.elnono.tenants.tenantname.managers.AnchorCheckInAutoPromptManager;
import com.elnono.tenants.tenantname.managers.AnchorLocationsManager;
import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.core.FragmentViewFactory;
import app.core.PrepayChecker;
import app.core.TenantSettingsRepository;

import ui.home.ModuleViewFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
  private final Provider<AnchorCheckInAutoPromptManager> checkInAutoPromptManagerProvider;
  private final Provider<AnchorLocationsManager> anchorLocationsManagerProvider;
  private final Provider<AvatarManager> avatarManagerProvider;
  /**
   * Provides the TenantSettingsRepository written to MainFragment.checkInStateProvider.
   */
  private final Provider<TenantSettingsRepository> checkInStateProviderProvider;
  private final Provider<FragmentViewFactory> viewBinderProvider;
  private final Provider<ModuleViewFactory> tabControllerProvider;
  private final Provider<PrepayChecker> userManagerProvider;
  private final Provider<PermissionsManager> permissionsManagerProvider;

  /**
   * Stored providers are not called here; each is resolved only inside injectMembers.
   */
  public MainFragmentMembersInjector(Provider<AnchorCheckInAutoPromptManager> checkInAutoPromptManagerProvider,
      Provider<AnchorLocationsManager> anchorLocationsManagerProvider,
      Provider<AvatarManager> avatarManagerProvider,
      Provider<TenantSettingsRepository> checkInStateProviderProvider,
      Provider<FragmentViewFactory> viewBinderProvider,
      Provider<ModuleViewFactory> tabControllerProvider,
      Provider<PrepayChecker> userManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.checkInAutoPromptManagerProvider = checkInAutoPromptManagerProvider;
    this.anchorLocationsManagerProvider = anchorLocationsManagerProvider;
    this.avatarManagerProvider = avatarManagerProvider;
    this.checkInStateProviderProvider = checkInStateProviderProvider;
    this.viewBinderProvider = viewBinderProvider;
    this.tabControllerProvider = tabControllerProvider;
    this.userManagerProvider = userManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Fields are set in a fixed order, but no setter reads another field. A provider that throws
    // stops injection and leaves the remaining fields unchanged.
    injectCheckInAutoPromptManager(instance, checkInAutoPromptManagerProvider.get());
    injectAnchorLocationsManager(instance, anchorLocationsManagerProvider.get());
    injectAvatarManager(instance, avatarManagerProvider.get());
    injectCheckInStateProvider(instance, checkInStateProviderProvider.get());
    injectViewBinder(instance, viewBinderProvider.get());
    injectTabController(instance, tabControllerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
  }

  /**
   * Overwrites whatever value the field held; no null check is made, so a null argument clears it.
   */
  public static void injectCheckInAutoPromptManager(MainFragment instance,
      AnchorCheckInAutoPromptManager checkInAutoPromptManager) {
    instance.checkInAutoPromptManager = checkInAutoPromptManager;
  }

  public static void injectAnchorLocationsManager(MainFragment instance,
      AnchorLocationsManager anchorLocationsManager) {
    instance.anchorLocationsManager = anchorLocationsManager;
  }

  public static void injectAvatarManager(MainFragment instance, AvatarManager avatarManager) {
    instance.avatarManager = avatarManager;
  }

  public static void injectCheckInStateProvider(MainFragment instance,
      TenantSettingsRepository checkInStateProvider) {
    instance.checkInStateProvider = checkInStateProvider;
  }

  /**
   * viewBinder must be set before onCreateView runs, since that method calls it without a null
   * check.
   */
  public static void injectViewBinder(MainFragment instance, FragmentViewFactory viewBinder) {
    instance.viewBinder = viewBinder;
  }

  /**
   * The ModuleViewFactory assigned here is the tabController that onCreateView hands to the view
   * factory and that the event handlers update.
   */
  public static void injectTabController(MainFragment instance, ModuleViewFactory tabController) {
    instance.tabController = tabController;
  }

  /**
   * The PrepayChecker lands in the field named userManager, which updateAccountBalance uses for
   * isPrepay.
   */
  public static void injectUserManager(MainFragment instance, PrepayChecker userManager) {
    instance.userManager = userManager;
  }

  public static void injectPermissionsManager(MainFragment instance,
      PermissionsManager permissionsManager) {
    // permissionsManager is used by requestLocationPermission to ask for location access.
    instance.permissionsManager = permissionsManager;
  }
}
