/*
 * Sets LocationsFragment's injected fields from three providers. The settings repository and
 * permissions manager are resolved on each injectMembers call, while the intent launcher is handed
 * over as a Lazy, so it is only created when the fragment first asks for it.
 */
package app.locations;

import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.core.TenantSettingsRepository;

import app.util2.IntentLauncher;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Static field setters for LocationsFragment. Parameter names differ from the fields they set:
 * session goes to settingsRepository and router goes to externalLinksUtils.
 */
public final class PresenterInjector implements MembersInjector<LocationsFragment> {
    private final Provider<TenantSettingsRepository> sessionProvider;
    private final Provider<IntentLauncher> routerProvider;
    private final Provider<PermissionsManager> permissionsProvider;

    public PresenterInjector(Provider<TenantSettingsRepository> sessionProvider, Provider<IntentLauncher> routerProvider,
            Provider<PermissionsManager> permissionsProvider) {
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public void injectMembers(LocationsFragment instance) {
        // Providers are queried on every call; whether the same instance comes back depends on how
        // each binding is scoped.
        injectSession(instance, sessionProvider.get());
        // DoubleCheck.lazy memoizes: the first get() resolves the provider and later calls return
        // that same instance.
        injectRouter(instance, DoubleCheck.lazy(routerProvider));
        injectPermissions(instance, permissionsProvider.get());
    }

    public static void injectSession(LocationsFragment instance, TenantSettingsRepository session) {
        instance.settingsRepository = session;
    }

    public static void injectRouter(LocationsFragment instance, Lazy<IntentLauncher> router) {
        instance.externalLinksUtils = router;
    }

    public static void injectPermissions(LocationsFragment instance, PermissionsManager permissions) {
        instance.permissionsManager = permissions;
    }
}
