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

/**
 * Each method assigns one public MainFragment field directly. Only the eight dependency fields
 * declared in MainFragment are set here.
 */
public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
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

  /**
   * The TenantSettingsRepository goes into the field named checkInStateProvider; the name does not
   * match the type.
   */
  public static void injectCheckInStateProvider(MainFragment instance,
      TenantSettingsRepository checkInStateProvider) {
    instance.checkInStateProvider = checkInStateProvider;
  }

  public static void injectViewBinder(MainFragment instance, FragmentViewFactory viewBinder) {
    instance.viewBinder = viewBinder;
  }

  public static void injectTabController(MainFragment instance, ModuleViewFactory tabController) {
    instance.tabController = tabController;
  }

  /**
   * The PrepayChecker goes into userManager, which updateAccountBalance reads through isPrepay().
   */
  public static void injectUserManager(MainFragment instance, PrepayChecker userManager) {
    instance.userManager = userManager;
  }

  public static void injectPermissionsManager(MainFragment instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }
}
