package app.locations;

import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.core.TenantSettingsRepository;

import app.util2.IntentLauncher;

import zi.a_2;

/**
 * Static field setters for LocationsFragment. Parameter names differ from the fields they set:
 * session goes to tracker and router goes to externalLinksUtils.
 */
public final class PresenterInjector implements zi.b_2<LocationsFragment> {
    public static void injectSession(LocationsFragment instance, TenantSettingsRepository session) {
        instance.tracker = session;
    }

    public static void injectRouter(LocationsFragment instance, a_2<IntentLauncher> router) {
        instance.externalLinksUtils = router;
    }

    public static void injectPermissions(LocationsFragment instance, PermissionsManager permissions) {
        instance.permissionsManager = permissions;
    }
}
