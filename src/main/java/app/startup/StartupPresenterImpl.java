/*
 * Drives app startup. onInit evicts the API cache for a signed-in token, waits for localized
 * strings, then checks the app version. Only a NoUpdate result goes on to the tenant-settings
 * refresh, which applies the recording flag and fetches the active layout. A true layout result
 * routes to landing when signed in and to welcome otherwise. Forced and optional updates show the
 * update dialog instead, and failures are reported through showStartupError. startBoot enters the
 * chain at the settings refresh, skipping the version check.
 */
package app.startup;

import com.elnono.tenants.tenantname.data.versioning.VersioningProvider;
import com.dorvono.peppersdk.model.error.PepperError;
import com.theporter.app.R;

import app.api.PepperApi;
import app.api.service.PepperStorageHelper;
import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.LogoutManager;
import app.core.TenantSettingsRepository;
import app.core.optional.ViewUtilsKt;
import app.localization.Localization;
import app.modules.ModuleRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import dagger.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * 启动流程：本地化就绪 → 版本校验 → 配置 → 布局 → 跳转
 */
public final class StartupPresenterImpl extends StartupPresenter {
    public final ModuleRepository layoutFetcher;
    public final PepperStorageHelper storageHelper;
    public final VersioningProvider versioningProvider;
    public final AppResources resourceManager;
    /**
     * Lazy, so the logout manager is obtained only on a ForceUpdate response.
     */
    public final Lazy<LogoutManager> logoutManager;
    public final Localization localizableStringsManager;
    public final TenantSettingsRepository configDataManager;

    public StartupPresenterImpl(ModuleRepository layoutFetcher, PepperStorageHelper storageHelper, VersioningProvider versioningProvider, AppResources resourceManager, Lazy<LogoutManager> logoutManager, Localization localizableStringsManager, TenantSettingsRepository configDataManager) {
        Intrinsics.checkNotNullParameter(layoutFetcher, "layoutFetcher");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(versioningProvider, "versioningProvider");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(logoutManager, "logoutManager");
        Intrinsics.checkNotNullParameter(localizableStringsManager, "localizableStringsManager");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        this.layoutFetcher = layoutFetcher;
        this.storageHelper = storageHelper;
        this.versioningProvider = versioningProvider;
        this.resourceManager = resourceManager;
        this.logoutManager = logoutManager;
        this.localizableStringsManager = localizableStringsManager;
        this.configDataManager = configDataManager;
        // The update-gate completable is subscribed once per presenter, at construction. Its
        // subscription is registered with addDisposable, like the startup steps.
        addDisposable(ViewUtilsKt.subscribeCompletableEmpty(versioningProvider.createUpdateGate()));
    }

    /**
     * On success applyRecordingSetting runs before fetchLayout, so the recording flag reflects the
     * refreshed settings before navigation. Errors are reported with updateStatus false.
     */
    public final void checkConfig() {
        // Both follow-up steps sit in the success callback, so a failed refresh changes neither
        // the recording flag nor the layout.
        Disposable settingsRefresh = this.configDataManager.refreshTenantSettings().subscribe(() -> {
            applyRecordingSetting();
            fetchLayout();
        }, throwable -> {
            throwable.printStackTrace();
            showStartupError(false, throwable);
        });
        // Fails fast if subscribe returned null; the string is only the failure message.
        Intrinsics.checkNotNullExpressionValue(settingsRefresh, "configDataManager.checkA\u2026false, it)\n            })");
        addDisposable(settingsRefresh);
    }

    public final void checkAppVersion() {
        Disposable versionCheck = this.versioningProvider.fetchVersionStatus().subscribe(checkVersionResponse -> {
            // At most one branch runs per response. A status of any other type matches no branch,
            // so nothing further happens.
            if (checkVersionResponse instanceof VersioningProvider.UpdateStatus.NoUpdate) {
                loadConfig();
            } else if (checkVersionResponse instanceof VersioningProvider.UpdateStatus.ForceUpdate) {
                // Signs the user out before the forced-update dialog is requested.
                ViewUtilsKt.subscribeCompletableEmpty(this.logoutManager.get().logout(false, true, false));
                whenAttached(HideProgressAction.INSTANCE);
            } else if (checkVersionResponse instanceof VersioningProvider.UpdateStatus.OptionalUpdate) {
                // An optional update also ends the chain here, because loadConfig is not called
                // from this branch.
                whenAttached(ShowProgressAction.INSTANCE);
            } else if (checkVersionResponse instanceof VersioningProvider.UpdateStatus.ErrorStatus) {
                Throwable error = ((VersioningProvider.UpdateStatus.ErrorStatus) checkVersionResponse).getReason();
                PepperError pepperError;
                // Example: a reason that is already a PepperError is shown unchanged. An
                // IOException, or a null reason, is replaced by a PepperError carrying the
                // version-check string resource.
                if (error instanceof PepperError) {
                    pepperError = (PepperError) error;
                } else {
                    pepperError = null;
                }
                showStartupError(false, pepperError == null
                        ? new PepperError(this.resourceManager.getString(R.string.error_validate_app_version))
                        : pepperError);
            }
        }, throwable -> {
            // Errors from fetchVersionStatus itself are also reported with updateStatus false.
            throwable.printStackTrace();
            showStartupError(false, throwable);
        });
        Intrinsics.checkNotNullExpressionValue(versionCheck, "versioningProvider.check\u2026false, it)\n            })");
        addDisposable(versionCheck);
    }

    public final void fetchLayout() {
        // observeOn moves the result to the Android main thread before the branch runs.
        Disposable layoutFetch = this.layoutFetcher.fetchActiveLayout().observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
            if ((boolean) success) {
                navigateToNextScreen();
            } else {
                // A false result is the only case reported with updateStatus true, and it passes a
                // null throwable.
                showStartupError(true, null);
            }
        }, throwable -> {
            throwable.printStackTrace();
            showStartupError(false, throwable);
        });
        Intrinsics.checkNotNullExpressionValue(layoutFetch, "layoutFetcher.fetch()\n  …false, it)\n            })");
        addDisposable(layoutFetch);
    }

    public final void navigateToNextScreen() {
        // Signed-in users go to landing; everyone else goes to openWelcome via
        // ShowVersionRejectedAction.
        if (this.storageHelper.isLoggedIn()) {
            whenAttached(RouteToLandingAction.INSTANCE);
        } else {
            whenAttached(ShowVersionRejectedAction.INSTANCE);
        }
    }

    @Override
    public void onInit() {
        // The cache is evicted only for a signed-in user, keyed by the stored token.
        if (this.storageHelper.isLoggedIn()) {
            PepperApi.evictCache(this.storageHelper.getToken());
        }
        // checkAppVersion starts only after whenReady completes; if it never completes, the
        // startup chain does not begin.
        Disposable localization = this.localizableStringsManager.whenReady().subscribe(() -> checkAppVersion());
        Intrinsics.checkNotNullExpressionValue(localization, "localizableStringsManage…nAppVersionValidation() }");
        addDisposable(localization);
    }

    public final void applyRecordingSetting() {
        // Copies the tenant setting into the static AnalyticsTracker instance, so the change is
        // not limited to this presenter.
        AnalyticsTracker.INSTANCE.setRecordingEnabled(this.configDataManager.isSmartlookEnabled());
    }

    public final void showStartupError(boolean updateStatus, Throwable throwable) {
        // A new action is built per call so each one carries its own status and throwable.
        whenAttached(new ShowErrorAction(updateStatus, throwable));
    }

    public final void loadConfig() {
        // checkConfig is the shared entry for both the NoUpdate path and startBoot.
        checkConfig();
    }

    @Override
    public void startBoot() {
        // Starts at the settings refresh, without the version check or the cache eviction that
        // onInit performs.
        loadConfig();
    }
}
