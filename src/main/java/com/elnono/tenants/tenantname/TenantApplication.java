/*
 * Bootstraps the process: onCreate runs one-time setup in a fixed order (cache migration,
 * analytics, Rx error handling, strings, crash reporting, API cache and base URL, maps, then
 * tracking managers and version checks), then configures image loading. The manager fields are
 * public and read through getters, so whatever assigns them must do so before onCreate reaches
 * those calls. handleRxError is the global RxJava error sink, and Slugifier turns the app title
 * into the ASCII prefix of an API cache key.
 */
package com.elnono.tenants.tenantname;

import android.os.Build;

import app.api.PepperApi;

import base.BaseApplication;

import com.elnono.tenants.tenantname.data.versioning.VersioningProvider;
import com.elnono.tenants.tenantname.managers.CheckInTrackingManager;
import com.elnono.tenants.tenantname.managers.OC2OrderTrackingManager;
import com.elnono.tenants.tenantname.managers.TabTrackingManager;
import com.theporter.app.R;
import com.uber.rxdogtag.RxDogTag;

import app.core.AnalyticsTracker;
import app.core.TenantSettingsRepository;
import app.core.InstanceIdProvider;

import crash.CrashReporter;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.InterruptedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.localization.Localization;

import com.google.android.gms.maps.MapsInitializer;

import app.api.service.PepperStorageHelper;

import kotlin.text.Regex;

import app.util2.CacheMigration;
import app.util2.ImageLoader;

public final class TenantApplication extends BaseApplication {

    /**
     * Static and stateless, so one shared instance serves every caller.
     */
    public static final Slugifier slugifier = new Slugifier();

    public Localization localizableStringsManager;
    public PepperStorageHelper storageHelper;
    public TabTrackingManager tabTrackingManager;
    public TenantSettingsRepository configDataManager;
    public CheckInTrackingManager checkInTrackingManager;
    public OC2OrderTrackingManager oc2OrderTrackingManager;
    public InstanceIdProvider staticInstanceIdManager;
    public VersioningProvider versioningProvider;

    /**
     * Reports undeliverable errors, ignores interrupted I/O and hands everything else
     * to the default uncaught exception handler.
     */
    public static final void handleRxError(Throwable throwable) {
        // RxJava wraps errors it could not deliver to a subscriber; only the cause is recorded,
        // and one with a null cause is dropped without any trace.
        if (throwable instanceof UndeliverableException) {
            Throwable cause = throwable.getCause();
            if (cause != null) {
                CrashReporter.getInstance().recordException(cause);
                cause.printStackTrace();
            }
            return;
        }
        // Interrupted I/O is discarded silently; any other error goes to the default handler, and
        // if no default handler is set it is dropped as well.
        if (!(throwable instanceof InterruptedIOException)) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    public final void setupRxErrorHandler() {
        // DogTag is installed before the error handler is set, so errors reaching handleRxError
        // already carry the subscribe-site details it adds.
        RxDogTag.install();
        RxJavaPlugins.setErrorHandler(throwable -> handleRxError(throwable));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any component that reads cached data is initialised.
        CacheMigration.migrate(this);
        AnalyticsTracker.instance.init(this);
        setupRxErrorHandler();
        getLocalizableStringsManager().reload();
        initCrashReporting();

        String title = getString(R.string.title);
        // Removes one API cache entry whose key is built from the slugged title, for example title
        // "Menü Café" on SDK 33 gives "MenuCafe/1144 Android/33".
        PepperApi.removeCacheEntry(slugifier.slugify(title) + "/1144 Android/" + Build.VERSION.SDK_INT);

        // Base URL comes from tenant settings, then the cache is evicted using the stored token.
        PepperApi.setBaseUrl(getConfigDataManager().getV4TemplateUrl());
        PepperApi.evictCache(getStorageHelper().getToken());

        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST, null);

        getTabTrackingManager().observeCurrentTab();

        getCheckInTrackingManager().registerLifecycleObserver();

        getOc2OrderTrackingManager().register();
        getStaticInstanceIdManager().refreshInstanceId();
        getVersioningProvider().register();

        ImageLoader.INSTANCE.setupPicasso(this);
    }

    public final void initCrashReporting() {
        CrashReporter.getInstance().setCollectionEnabled(true);
    }

    public final CheckInTrackingManager getCheckInTrackingManager() {
        return checkInTrackingManager;
    }

    public final TenantSettingsRepository getConfigDataManager() {
        return configDataManager;
    }

    public final Localization getLocalizableStringsManager() {
        return localizableStringsManager;
    }

    public final OC2OrderTrackingManager getOc2OrderTrackingManager() {
        return oc2OrderTrackingManager;
    }

    public final InstanceIdProvider getStaticInstanceIdManager() {
        return staticInstanceIdManager;
    }

    public final PepperStorageHelper getStorageHelper() {
        return storageHelper;
    }

    public final TabTrackingManager getTabTrackingManager() {
        return tabTrackingManager;
    }

    public final VersioningProvider getVersioningProvider() {
        return versioningProvider;
    }

    public static final class Slugifier {
        /**
         * Replaces u-umlaut and e-acute with their plain letters and drops everything
         * that is not an ASCII letter or digit.
         */
        public final String slugify(String data) {
            Charset charset = StandardCharsets.UTF_8;
            // The UTF-8 round trip turns any character that cannot be encoded into the charset's
            // replacement, which the final regex then removes.
            String decoded = charset.decode(charset.encode(data)).toString();
            String withoutUmlaut = new Regex("\u00fc").replace(decoded, "u");
            String withoutAccent = new Regex("\u00e9").replace(withoutUmlaut, "e");
            // Run after the two substitutions so that ü and é survive as letters, e.g. "Menü Café
            // 2" becomes "MenuCafe2"; other accented letters, including uppercase Ü, are dropped.
            return new Regex("[^a-zA-Z0-9]+").replace(withoutAccent, "");
        }
    }
}
