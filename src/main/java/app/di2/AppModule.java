/*
 * Builds the app-wide objects that the provider classes in this package hand out; each method
 * takes its dependencies as parameters and returns either a freshly built object or a library-held
 * instance. Several outputs feed others: AppResources goes into NotificationHelper,
 * CredentialValidator, ModuleRepository, TemplatedUiStyler, TabTrackingManager and
 * UiSettingsProvider, while UiSettingsProvider supplies the TemplatedUiSettings that
 * ModuleRepository and TemplatedUiStyler take. The module holds no state of its own, so whether
 * objects are shared depends on how callers keep the results.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.elnono.tenants.tenantname.managers.TabTrackingManager;
import com.elnono.tenants.tenantname.managers.UiSettingsProvider;
import com.theporter.app.R;

import app.api.PepperApi;
import app.api.service.LayoutCache;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AppResources;
import app.core.NotificationHelper;
import app.core.TenantSettingsRepository;
import app.localization.LocalizedContextWrapper;
import app.localization.LocalizedResources;
import app.modules.ModuleRepository;
import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;
import app.util2.BillSplitter;
import app.util2.CredentialValidator;
import storage.DiskCacheUtils;
import eventbus.EventBus;
import events.Events;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;

import java.io.File;

public final class AppModule
{
    /**
     * Single stateless instance that the providers' static create methods call instead of
     * constructing the module.
     */
    public static final AppModule INSTANCE = new AppModule();

    public final Markwon provideMarkwon(final Context context) {
        // The anonymous plugin gets the theme builder and adjusts it through configureTheme before
        // build() runs.
        final Markwon build = Markwon.builder(context).usePlugin(new AbstractMarkwonPlugin() {
            @Override
            public void configureTheme(final MarkwonTheme.Builder builder) {
                // A zero heading break height means no break line is drawn below headings in
                // rendered markdown.
                builder.headingBreakHeight(0);
            }
        }).build();
        return build;
    }
    
    public final PepperApi providePepperApi(final Context context) {
        // The cache directory name is fixed, so every call points at the same folder for the given
        // context.
        final File cacheFile = DiskCacheUtils.createCacheDir(context, "api-sdk-cache");
        // The size is computed from the directory created on the line above, so this step depends
        // on that one running first.
        final long size = DiskCacheUtils.calculateDiskCacheSize(cacheFile);
        // initialise runs with the application id string resource before getInstance is read, and
        // it runs again on every call to this method.
        PepperApi.initialise(context.getString(R.string.applicationid), cacheFile, size);
        final PepperApi instance = PepperApi.getInstance();
        return instance;
    }
    
    public final NotificationHelper provideNotificationsManager(final Context context, final AppResources appResources) {
        return new NotificationHelper(context, appResources);
    }
    
    public final CredentialValidator provideOrderFormatter(final AppResources appResources, final PhoneNumberUtil phoneNumberUtil, final TenantSettingsRepository tenantSettingsRepository) {
        return new CredentialValidator(appResources, phoneNumberUtil, tenantSettingsRepository);
    }
    
    public final EventBus provideEventBus() {
        // Returns a new EventBus on every call. Components share one bus only if the caller reuses
        // the result.
        return new EventBus();
    }
    
    public final Gson provideGson() {
        // Default Gson with no custom adapters or settings; provideUiSettingsProvider takes one of
        // these.
        return new Gson();
    }
    
    public final ModuleRepository provideLayoutRenderer(final AppResources appResources, final TemplatedUiSettings templatedUiSettings, final PepperApiRepository pepperApiRepository, final LayoutCache layoutCache, final EventBus eventBus, final PepperStorageHelper pepperStorageHelper) {
        // ModuleRepository takes the EventBus passed in; because provideEventBus returns a new bus
        // per call, it shares a bus with other components only if the same instance is handed to
        // them too.
        return new ModuleRepository(appResources, templatedUiSettings, pepperApiRepository, layoutCache, eventBus, pepperStorageHelper);
    }
    
    public final PhoneNumberUtil providePhoneNumberUtil() {
        final PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
        return instance;
    }
    
    public final Resources provideResources(final Context context) {
        final Resources resources = context.getResources();
        // The declared return type is Resources, so consumers of this binding get the
        // LocalizedResources wrapper without seeing its type.
        return new LocalizedResources(resources);
    }
    
    public final SharedPreferences provideSharedPreferences(final Context context) {
        // Default preferences file for the context's package; every caller of this binding reads
        // and writes that same file.
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSharedPreferences;
    }
    
    public final TemplatedUiSettings provideTemplatedUiSettings(final UiSettingsProvider uiSettingsProvider) {
        // No object is built here; the result is whatever state object the given
        // UiSettingsProvider returns at the moment of the call.
        return uiSettingsProvider.getSettingsState();
    }
    
    public final TemplatedUiStyler provideTemplateRenderer(final TemplatedUiSettings templatedUiSettings, final AppResources appResources) {
        return new TemplatedUiStyler(templatedUiSettings, appResources);
    }
    
    public final AppResources provideResourceManager(final Context context) {
        // AppResources is built over a LocalizedContextWrapper rather than the raw context, so
        // lookups through it go via that wrapper.
        return new AppResources(new LocalizedContextWrapper(context));
    }
    
    public final TabTrackingManager provideTabTrackingManager(final Context context, final AppResources appResources, final PepperStorageHelper pepperStorageHelper, final NotificationHelper notificationHelper, final EventBus eventBus, final BillSplitter billSplitter, final TenantSettingsRepository tenantSettingsRepository, final PepperApiRepository pepperApiRepository) {
        return new TabTrackingManager(context, appResources, pepperStorageHelper, notificationHelper, eventBus, billSplitter, tenantSettingsRepository, pepperApiRepository);
    }
    
    public final UiSettingsProvider provideUiSettingsProvider(final Context context, final Gson gson, final AppResources appResources) {
        // The UiSettingsProvider built here is the source that provideTemplatedUiSettings reads
        // from.
        return new UiSettingsProvider(context, gson, appResources);
    }
}
