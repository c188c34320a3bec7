/*
 * Ends a user session in two layers. For a logged-in user, logout returns a lazy Completable that
 * fetches the device id and asks the server to log out, passing the tenant's device-uniqueness
 * setting and an optional progress dialog. On success it runs the local teardown in performLogout.
 * performLogout clears the API cache, notifications, avatar temp files and the logged-in flag,
 * then restarts the app with a reason. Auth-error events skip the server and go straight to the
 * local teardown with a restart.
 */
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
import io.reactivex.CompletableSource;

import eventbus.Subscribe;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import dagger.Lazy;

/**
 * Logs the user out on the server and locally. Collaborators sit behind Lazy and are reached
 * through get() at the point of use.
 */
public final class LogoutManager {
    public final Lazy<FavouriteLocationsManager> favouriteLocationsManager;
    public final Lazy<AvatarManager> avatarManager;
    public final Lazy<PepperStorageHelper> storageHelper;
    public final Context context;
    public final Lazy<NotificationHelper> notificationsManager;
    public final Lazy<PepperApiRepository> sdkHelper;
    public final Lazy<DeviceIdProvider> deviceIDManager;
    public final Lazy<ProgressDialogFactory> loadingManager;
    public final Lazy<TenantSettingsRepository> configDataManager;

    public LogoutManager(Lazy<FavouriteLocationsManager> favouriteLocationsManager, Lazy<AvatarManager> avatarManager, Lazy<PepperStorageHelper> storageHelper, Context context, Lazy<NotificationHelper> notificationsManager, Lazy<PepperApiRepository> sdkHelper, Lazy<DeviceIdProvider> deviceIDManager, Lazy<ProgressDialogFactory> loadingManager, Lazy<TenantSettingsRepository> configDataManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favouriteLocationsManager, "favouriteLocationsManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(avatarManager, "avatarManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationsManager, "notificationsManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceIDManager, "deviceIDManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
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
     * Runs after a successful server logout. Mask 2 sets the reason to null while keeping the
     * given restart choice.
     */
    public static final void onLogoutComplete(LogoutManager logoutManager, boolean restart) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoutManager, "this$0");
        LogoutManager.performLogoutWithDefaults(logoutManager, restart, null, 2, null);
    }

    /**
     * Only logs the failure unless dismissDialog is true, in which case the local logout still
     * runs without a reason. doOnError does not consume the error, so the subscriber of logout
     * still receives it either way.
     */
    public static final void onLogoutError(boolean dismissDialog, LogoutManager logoutManager, boolean restart, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoutManager, "this$0");
        Logger errorLogger = Logger.INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "error");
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

    public final void performLogout(boolean restart, Result reason) {
        // The logged-in flag guards every step. Repeated calls, such as several auth errors in a
        // row, therefore tear down and restart at most once until the user logs in again.
        if (!this.storageHelper.get().isLoggedIn()) {
            return;
        }
        PepperApi.evictCache(null);
        this.notificationsManager.get().cancelAll();
        this.avatarManager.get().deleteTempFiles();
        // The flag is cleared only after the cleanup calls and before any restart, so the
        // restarted app starts logged out.
        this.storageHelper.get().setLoggedIn(false);
        if (restart) {
            // The reason may be null; it is stored under "restart_reason" for the restarted app.
            AppRestarter.INSTANCE.restartApp(this.context, BundleKt.bundleOf(TuplesKt.to("restart_reason", reason)));
        }
    }

    @Subscribe
    public final void onAuthError(Events.EventException error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        String message = error.getMessage();
        performLogout(true, message != null ? new Result.Failure(message) : null);
    }

    /**
     * Builds the server logout call for one device id. With progress false no dialog is created
     * and null is passed instead.
     */
    public static final CompletableSource requestLogout(LogoutManager logoutManager, boolean progress, Optional optional) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoutManager, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)optional, "it");
        return ((PepperApiRepository)logoutManager.sdkHelper.get()).logoutUser(((TenantSettingsRepository)logoutManager.configDataManager.get()).isDeviceUniquenessEnabled(), (String)optional.getValue(), progress ? ProgressDialogFactory.createDialogFromResIdsDefaults((ProgressDialogFactory)logoutManager.loadingManager.get(), R.string.progress_logout, 0, false, null, 14, null) : null);
    }

    public final Completable logout(boolean restart, boolean dismissDialog, boolean progress) {
        // With no logged-in user nothing is requested, and the result completes at once.
        if (!this.storageHelper.get().isLoggedIn()) {
            Completable completed = Completable.complete();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completed, "complete()");
            return completed;
        }
        // Nothing here runs until the Completable is subscribed. The device id lookup comes first,
        // and the local logout happens only after the server call completes.
        Completable logoutCompletable = this.deviceIDManager.get().getDeviceId().flatMapCompletable(optional -> LogoutManager.requestLogout(this, progress, optional)).doOnComplete(() -> LogoutManager.onLogoutComplete(this, restart)).doOnError(t -> LogoutManager.onLogoutError(dismissDialog, this, restart, t));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logoutCompletable, "deviceIDManager.get().ge\u2026ce(restart)\n            }");
        return logoutCompletable;
    }
}
