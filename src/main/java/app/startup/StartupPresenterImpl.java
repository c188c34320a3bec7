package app.startup;

import com.elnono.tenants.tenantname.data.versioning.VersioningProvider;
import com.dorvono.peppersdk.model.error.PepperError;
import com.theporter.app.R;

import app.api.PepperApi;
import app.api.service.StorageHelper;
import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.LogoutManager;
import app.core.TenantSettingsRepository;
import app.core.optional.ViewUtilsKt;
import app.localization.Localization;
import app.modules.ModuleRepository;

import io.reactivex.disposables.b_2;

import zi.a_2;

/**
 * 启动流程：本地化就绪 → 版本校验 → 配置 → 布局 → 跳转
 */
public final class StartupPresenterImpl extends StartupPresenter {
    public final ModuleRepository layoutFetcher;
    public final StorageHelper storageHelper;
    public final VersioningProvider versioningProvider;
    public final AppResources resourceManager;
    public final a_2<LogoutManager> logoutManager;
    public final Localization localizableStringsManager;
    public final TenantSettingsRepository configDataManager;

    /**
     * Subscribes to the update gate at construction, before onInit, and registers it with
     * addDisposable like the later steps.
     */
    public StartupPresenterImpl(ModuleRepository layoutFetcher, StorageHelper storageHelper, VersioningProvider versioningProvider, AppResources resourceManager, a_2<LogoutManager> logoutManager, Localization localizableStringsManager, TenantSettingsRepository configDataManager) {
        kk.r_2.h(layoutFetcher, "layoutFetcher");
        kk.r_2.h(storageHelper, "storageHelper");
        kk.r_2.h(versioningProvider, "versioningProvider");
        kk.r_2.h(resourceManager, "resourceManager");
        kk.r_2.h(logoutManager, "logoutManager");
        kk.r_2.h(localizableStringsManager, "localizableStringsManager");
        kk.r_2.h(configDataManager, "configDataManager");
        this.layoutFetcher = layoutFetcher;
        this.storageHelper = storageHelper;
        this.versioningProvider = versioningProvider;
        this.resourceManager = resourceManager;
        this.logoutManager = logoutManager;
        this.localizableStringsManager = localizableStringsManager;
        this.configDataManager = configDataManager;
        addDisposable(ViewUtilsKt.subscribeCompletableEmpty(versioningProvider.createUpdateGate()));
    }

    /**
     * On success resetSession runs before fetchLayout, so the recording flag reflects the
     * refreshed settings before navigation. Errors are reported with updateStatus false.
     */
    public final void checkConfig() {
        b_2 checkAppVersion = this.configDataManager.refreshTenantSettings().subscribe(() -> {
            resetSession();
            fetchLayout();
        }, throwable -> {
            throwable.printStackTrace();
            showStartupError(false, throwable);
        });
        kk.r_2.g(checkAppVersion, "configDataManager.checkA\u2026false, it)\n            })");
        addDisposable(checkAppVersion);
    }

    public final void checkAppVersion() {
        // A response matching none of the four types is ignored, and the flow stops there.
        b_2 splash = this.versioningProvider.fetchVersionStatus().subscribe(checkVersionResponse -> {
            if (checkVersionResponse instanceof VersioningProvider.CheckVersionResponse.Valid) {
                loadConfig();
            } else if (checkVersionResponse instanceof VersioningProvider.CheckVersionResponse.LogoutRequired) {
                ViewUtilsKt.subscribeCompletableEmpty(this.logoutManager.get().logout(false, true, false));
                whenAttached(HideProgressAction.INSTANCE);
            } else if (checkVersionResponse instanceof VersioningProvider.CheckVersionResponse.UpdateRequired) {
                whenAttached(ShowProgressAction.INSTANCE);
            } else if (checkVersionResponse instanceof VersioningProvider.CheckVersionResponse.Failure) {
                Throwable error = ((VersioningProvider.CheckVersionResponse.Failure) checkVersionResponse).getError();
                PepperError pepperError;
                // A Failure whose error is not a PepperError, or is null, is replaced by a
                // PepperError built from error_validate_app_version. A PepperError passes through
                // unchanged.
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
            throwable.printStackTrace();
            showStartupError(false, throwable);
        });
        kk.r_2.g(splash, "versioningProvider.check\u2026false, it)\n            })");
        addDisposable(splash);
    }

    public final void fetchLayout() {
        b_2 organizationId = this.layoutFetcher.fetchActiveLayout().y(io.reactivex.android.schedulers.a_2.a()).subscribe(success -> {
            // A false result is the only path that reports updateStatus true, and it passes a null
            // throwable.
            if ((boolean) success) {
                navigateToNextScreen();
            } else {
                showStartupError(true, null);
            }
        }, throwable -> {
            throwable.printStackTrace();
            showStartupError(false, throwable);
        });
        kk.r_2.g(organizationId, "layoutFetcher.fetch()\n  …false, it)\n            })");
        addDisposable(organizationId);
    }

    public final void navigateToNextScreen() {
        if (this.storageHelper.isLoggedIn()) {
            whenAttached(RouteToLandingAction.INSTANCE);
        } else {
            whenAttached(ShowVersionRejectedAction.INSTANCE);
        }
    }

    @Override
    public void onInit() {
        // The cache is evicted with the stored token only when logged in. The version check then
        // waits until localization is ready.
        if (this.storageHelper.isLoggedIn()) {
            PepperApi.evictCache(this.storageHelper.getToken());
        }
        b_2 localization = this.localizableStringsManager.whenReady().subscribe(() -> checkAppVersion());
        kk.r_2.g(localization, "localizableStringsManage…nAppVersionValidation() }");
        addDisposable(localization);
    }

    /**
     * This is re-read on every successful config refresh, so the analytics recording switch
     * follows the latest isSmartlookEnabled value.
     */
    public final void resetSession() {
        AnalyticsTracker.INSTANCE.setRecordingEnabled(this.configDataManager.isSmartlookEnabled());
    }

    public final void showStartupError(boolean updateStatus, Throwable throwable) {
        whenAttached(new ShowErrorAction(updateStatus, throwable));
    }

    /**
     * Both a Valid version response and startBoot enter here, so startBoot skips the localization
     * wait and the version check.
     */
    public final void loadConfig() {
        checkConfig();
    }

    @Override
    public void startBoot() {
        loadConfig();
    }
}
