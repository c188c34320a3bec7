/*
 * Each method assigns one dependency straight to a field of the given activity, with no checks, so
 * a null argument leaves that field null. Because the fields are assigned directly from this
 * class, they cannot be private to BaseActivity.
 */
package app.base3;

import com.elnono.tenants.tenantname.managers.GlobalEventHandler;

import app.api.service.PepperStorageHelper;
import app.core.LogoutManager;
import app.navigation.AppNavigator;
import app.navigation.FragmentNavigator;
import app.ui.theme.TemplatedUiStyler;
import eventbus.EventBus;

/**
 * Writes the @Inject fields of BaseActivity; the activity components call these.
 */
public final class BaseActivityMembersInjector {

    /**
     * The wildcards accept a BaseActivity with any type arguments.
     */
    public static void injectStorageHelper(BaseActivity<?, ?, ?> instance, PepperStorageHelper storageHelper) {
        instance.storageHelper = storageHelper;
    }

    public static void injectEventBus(BaseActivity<?, ?, ?> instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectFragmentNavigationManager(BaseActivity<?, ?, ?> instance, FragmentNavigator fragmentNavigationManager) {
        instance.fragmentNavigationManager = fragmentNavigationManager;
    }

    public static void injectNavigationCallback(BaseActivity<?, ?, ?> instance, AppNavigator navigationCallback) {
        instance.navigationCallback = navigationCallback;
    }

    public static void injectUiDecorator(BaseActivity<?, ?, ?> instance, TemplatedUiStyler uiDecorator) {
        instance.uiDecorator = uiDecorator;
    }

    public static void injectLogoutManager(BaseActivity<?, ?, ?> instance, LogoutManager logoutManager) {
        instance.logoutManager = logoutManager;
    }

    public static void injectGlobalEventHandler(BaseActivity<?, ?, ?> instance, GlobalEventHandler globalEventHandler) {
        instance.globalEventHandler = globalEventHandler;
    }

    /**
     * Raw types let a presenter of any type be stored whatever the activity's type arguments are,
     * which is why the unchecked and raw type warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void injectPresenter(BaseActivity instance, BasePresenter presenter) {
        instance.presenter = presenter;
    }
}
