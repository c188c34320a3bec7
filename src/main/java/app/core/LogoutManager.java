package app.core;

import android.content.Context;

import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.theporter.app.R;

import app.api.PepperApi;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.menu.product.Result;
import app.util2.AppRestarter;
import app.core.optional.Optional;

import events.Events;

import io.reactivex.Completable;
import io.reactivex.f_2;

import eventbus.Subscribe;

import x2.d_2;

import yj.s_2;

import zi.a_2;

/**
 * Logs the user out on the server and locally. Collaborators sit behind a_2 and are reached
 * through get() at the point of use.
 */
public final class LogoutManager {
    public final a_2<FavouriteLocationsManager> favouriteLocationsManager;
    public final a_2<AvatarManager> avatarManager;
    public final a_2<PepperStorageHelper> storageHelper;
    public final Context context;
    public final a_2<NotificationHelper> notificationsManager;
    public final a_2<PepperApiRepository> sdkHelper;
    public final a_2<DeviceIdProvider> deviceIDManager;
    public final a_2<ProgressDialogFactory> loadingManager;
    public final a_2<TenantSettingsRepository> configDataManager;

    public LogoutManager(a_2<FavouriteLocationsManager> favouriteLocationsManager, a_2<AvatarManager> avatarManager, a_2<PepperStorageHelper> storageHelper, Context context, a_2<NotificationHelper> notificationsManager, a_2<PepperApiRepository> sdkHelper, a_2<DeviceIdProvider> deviceIDManager, a_2<ProgressDialogFactory> loadingManager, a_2<TenantSettingsRepository> configDataManager) {
        kk.Intrinsics.h(favouriteLocationsManager, "favouriteLocationsManager");
        kk.Intrinsics.h(avatarManager, "avatarManager");
        kk.Intrinsics.h(storageHelper, "storageHelper");
        kk.Intrinsics.h(context, "context");
        kk.Intrinsics.h(notificationsManager, "notificationsManager");
        kk.Intrinsics.h(sdkHelper, "sdkHelper");
        kk.Intrinsics.h(deviceIDManager, "deviceIDManager");
        kk.Intrinsics.h(loadingManager, "loadingManager");
        kk.Intrinsics.h(configDataManager, "configDataManager");
        this.favouriteLocationsManager = favouriteLocationsManager;
        this.avatarManager = avatarManager;
        this.storageHelper = storageHelper;
        this.context = context;
        this.notificationsManager = notificationsManager;
        this.sdkHelper = sdkHelper;
        this.deviceIDManager = deviceIDManager;
        this.loadingManager = loadingManager;
        this.configDataManager = configDataManager;
    }

    /**
     * Runs after the server request succeeds. It clears local state with no restart reason.
     */
    public static final void onLogoutComplete(LogoutManager logoutManager, boolean restart) {
        kk.Intrinsics.h(logoutManager, "this$0");
        LogoutManager.performLogoutWithDefaults(logoutManager, restart, null, 2, null);
    }

    /**
     * Server failures are always logged. Local state is cleared only when dismissDialog is true;
     * otherwise the user stays logged in locally.
     */
    public static final void onLogoutError(boolean dismissDialog, LogoutManager logoutManager, boolean restart, Throwable throwable) {
        kk.Intrinsics.h(logoutManager, "this$0");
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        kk.Intrinsics.g(throwable, "error");
        errorLogger.logError("Failed to logout", throwable);
        if (dismissDialog) {
            LogoutManager.performLogoutWithDefaults(logoutManager, restart, null, 2, null);
        }
    }

    // Bit 1 of the mask makes restart default to true, bit 2 makes the reason default to null.
    public static void performLogoutWithDefaults(LogoutManager logoutManager, boolean z, Result result, int i, Object object) {
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            result = null;
        }
        logoutManager.performLogout(z, result);
    }

    /**
     * Does nothing unless logged in, so a second call is a no-op. Cache, notifications and temp
     * files are cleared before the logged-in flag drops. The restart comes last, after all of that
     * is done.
     */
    public final void performLogout(boolean restart, Result reason) {
        if (!this.storageHelper.get().isLoggedIn()) {
            return;
        }
        PepperApi.evictCache(null);
        this.notificationsManager.get().cancelAll();
        this.avatarManager.get().deleteTempFiles();
        this.storageHelper.get().setLoggedIn(false);
        if (restart) {
            // reason may be null. It travels with the restart under "restart_reason".
            AppRestarter.INSTANCE.restartApp(this.context, d_2.a(s_2.a("restart_reason", reason)));
        }
    }

    /**
     * Any auth error event forces a local logout with restart. The event message, when present,
     * becomes the failure reason.
     */
    @Subscribe
    public final void onAuthError(Events.EventException error) {
        kk.Intrinsics.h(error, "error");
        String message = error.getMessage();
        performLogout(true, message != null ? new Result.Failure(message) : null);
    }

    /**
     * Sends the server request using the device ID carried in optional. The progress dialog is
     * built only when progress is true.
     */
    public static final f_2 requestLogout(LogoutManager logoutManager, boolean progress, Optional optional) {
        kk.Intrinsics.h(logoutManager, "this$0");
        kk.Intrinsics.h((Object)optional, "it");
        return ((PepperApiRepository)logoutManager.sdkHelper.get()).requestBill(((TenantSettingsRepository)logoutManager.configDataManager.get()).isDeviceUniquenessEnabled(), (String)optional.getValue(), progress ? ProgressDialogFactory.createDialogFromResIdsWithDefaults((ProgressDialogFactory)logoutManager.loadingManager.get(), R.string.progress_logout, 0, false, null, 14, null) : null);
    }

    /**
     * When not logged in, returns an already completed Completable and makes no server call.
     */
    public final Completable logout(boolean restart, boolean dismissDialog, boolean progress) {
        if (!this.storageHelper.get().isLoggedIn()) {
            Completable completed = Completable.complete();
            kk.Intrinsics.g(completed, "complete()");
            return completed;
        }
        // Order: device ID, then server request, then local cleanup on success. Errors go to
        // onLogoutError.
        Completable logoutCompletable = this.deviceIDManager.get().getDeviceID().r(optional -> LogoutManager.requestLogout(this, progress, optional)).k(() -> LogoutManager.onLogoutComplete(this, restart)).m(t -> LogoutManager.onLogoutError(dismissDialog, this, restart, t));
        kk.Intrinsics.g(logoutCompletable, "deviceIDManager.get().ge\u2026ce(restart)\n            }");
        return logoutCompletable;
    }
}
