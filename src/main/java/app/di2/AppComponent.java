/*
 * Creates the app-wide objects, each as a Provider that builds its value on the first get(), and
 * hands them to the application, to the push service and, through the components it builds, to
 * each activity. Most providers are wrapped by single, so the same instance comes back for the
 * component's lifetime; the templated UI settings and styler providers are not wrapped. Each
 * retained component built here creates an ActivityComponentImpl per activity. That component
 * keeps this object in its app field, so per-activity objects are layered over these singletons.
 */
package app.di2;

import app.core.FcmTokenManager;
import app.util2.BarcodeProvider;
import com.elnono.tenants.tenantname.services.fcm.PepperFcmService;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.data.versioning.VersioningProvider;
import com.elnono.tenants.tenantname.managers.CheckInTrackingManager;
import com.elnono.tenants.tenantname.managers.OC2OrderTrackingManager;
import com.elnono.tenants.tenantname.managers.TabTrackingManager;
import com.google.gson.Gson;

import android.app.Activity;

import com.elnono.tenants.tenantname.managers.UiSettingsProvider;

import app.api.PepperApi;
import app.api.service.LayoutCache;
import app.api.service.LocationHolder;
import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AppResources;
import app.core.InstanceIdProvider;
import app.core.NotificationHelper;
import app.core.TenantSettingsRepository;
import app.localization.Localization;
import app.setup.SdkManagerFactory;
import app.setup.SdkManagerProvider;
import app.util2.BillSplitter;
import app.util2.ErrorHandler;
import app.version.VersionApi;
import app.version.VersionApiModule;
import app.version.VersionApiProvider;
import base.ApplicationInjector;
import dagger.internal.DoubleCheck;
import dagger.hilt.internal.GeneratedComponent;
import eventbus.EventBus;

import javax.inject.Provider;

/**
 * The app's singleton component: builds each shared object once, from the providers of this
 * package and AppModule, and injects TenantApplication. Built by BaseApplication.
 */
public final class AppComponent implements GeneratedComponent, ApplicationInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /**
     * Hands back the constructor's context on every call. Several providers receive this provider
     * object at construction, so it is assigned first.
     */
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<PepperStorageHelper> storageHelperProvider;
    public final Provider<PepperApi> pepperApiProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<AppResources> appResourcesProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;
    public final Provider<PepperApiRepository> pepperApiRepositoryProvider;
    public final Provider<TenantSettingsRepository> tenantSettingsRepositoryProvider;
    public final Provider<Localization> localizationProvider;
    public final Provider<NotificationHelper> notificationHelperProvider;
    public final Provider<BillSplitter> billSplitterProvider;
    public final Provider<TabTrackingManager> tabTrackingManagerProvider;
    public final Provider<CheckInTrackingManager> checkInTrackingManagerProvider;
    public final Provider<OC2OrderTrackingManager> oc2OrderTrackingManagerProvider;
    public final Provider<InstanceIdProvider> instanceIdProvider;
    public final Provider<VersionApi> versionApiProvider;
    public final Provider<VersioningProvider> versioningProvider;
    public final Provider<UiSettingsProvider> uiSettingsProvider;
    public final Provider<TemplatedUiSettings> templatedUiSettingsProvider;
    public final Provider<TemplatedUiStyler> templatedUiStylerProvider;
    public final Provider<LayoutCache> layoutCacheProvider;
    public final Provider<LocationHolder> locationHolderProvider;
    public final Provider<FcmTokenManager> fcmTokenManagerProvider;
    public final Provider<BarcodeProvider> barcodeProvider;

    /**
     * Fields are assigned in dependency order, and each line names only providers assigned above
     * it. Provider objects passed straight into constructors, such as contextProvider or
     * appResourcesProvider, are read at that moment. The lambdas read final fields that Java
     * requires to be assigned before the lambda is written. The lambdas run only at the first
     * get().
     */
    public AppComponent(Context context) {
        contextProvider = () -> context;
        sharedPreferencesProvider = single(new SharedPreferencesProvider(contextProvider));
        gsonProvider = single(new GsonProvider());
        // The storage helper combines the single SharedPreferences and Gson, so every user of
        // storageHelperProvider works through one helper over the same preferences.
        storageHelperProvider = single(() -> new PepperStorageHelper(sharedPreferencesProvider.get(), gsonProvider.get()));
        pepperApiProvider = single(new RequestQueueProvider(contextProvider));
        eventBusProvider = single(new EventBusProvider());
        appResourcesProvider = single(new ResourceManagerProvider(contextProvider));
        errorHandlerProvider = single(() -> new ErrorHandler(eventBusProvider.get(), appResourcesProvider.get()));
        // The API repository gets get() results, so its first get() builds the storage helper, the
        // API client, the event bus and the error handler if they do not exist yet.
        pepperApiRepositoryProvider = single(() -> new PepperApiRepository(storageHelperProvider.get(), pepperApiProvider.get(), eventBusProvider.get(), errorHandlerProvider.get()));
        // Takes the context directly and the API repository as a provider, so when that repository
        // is built is left to TenantSettingsRepository.
        tenantSettingsRepositoryProvider = single(() -> new TenantSettingsRepository(context, pepperApiRepositoryProvider));
        // Localization is given the API repository, context and settings providers rather than
        // instances, and one SdkManagerFactory made here.
        localizationProvider = single(new SdkManagerProvider(new SdkManagerFactory(), pepperApiRepositoryProvider, contextProvider, tenantSettingsRepositoryProvider));
        notificationHelperProvider = single(new NotificationsManagerProvider(contextProvider, appResourcesProvider));
        billSplitterProvider = single(() -> new BillSplitter(storageHelperProvider.get()));
        tabTrackingManagerProvider = single(new TabTrackingManagerProvider(contextProvider, appResourcesProvider, storageHelperProvider, notificationHelperProvider, eventBusProvider, billSplitterProvider, tenantSettingsRepositoryProvider, pepperApiRepositoryProvider));
        checkInTrackingManagerProvider = single(() -> new CheckInTrackingManager(pepperApiRepositoryProvider.get(), storageHelperProvider.get()));
        oc2OrderTrackingManagerProvider = single(() -> new OC2OrderTrackingManager(storageHelperProvider.get(), eventBusProvider.get(), tenantSettingsRepositoryProvider.get()));
        instanceIdProvider = single(() -> new InstanceIdProvider(storageHelperProvider.get()));
        // The version check URL is read from the settings repository at the first get(). Because
        // single keeps the result, the VersionApi keeps that URL for the component's life, even if
        // the settings report a different one later.
        versionApiProvider = single(() -> VersionApiProvider.provideVersionApi(new VersionApiModule(tenantSettingsRepositoryProvider.get().getVersionCheckUrl())));
        // VersioningProvider receives providers, so building the VersionApi, and the URL lookup it
        // needs, waits until VersioningProvider calls get().
        versioningProvider = single(() -> new VersioningProvider(versionApiProvider, tenantSettingsRepositoryProvider, errorHandlerProvider, eventBusProvider));
        uiSettingsProvider = single(new UiSettingsManagerProvider(contextProvider, gsonProvider, appResourcesProvider));
        // This provider is not wrapped in single, so whether repeated gets return one object is up
        // to TemplatedUiSettingsProvider. It reads the single UiSettingsProvider.
        templatedUiSettingsProvider = new TemplatedUiSettingsProvider(uiSettingsProvider);
        // This provider is also not wrapped in single. It reads the templated settings provider
        // above and the resources.
        templatedUiStylerProvider = new TemplateRendererProvider(templatedUiSettingsProvider, appResourcesProvider);
        layoutCacheProvider = single(() -> new LayoutCache(context, gsonProvider.get()));
        // The constructor reference serves as the Provider, and single keeps one LocationHolder
        // for the whole app.
        locationHolderProvider = single(LocationHolder::new);
        fcmTokenManagerProvider = single(() -> new FcmTokenManager(storageHelperProvider.get(), pepperApiRepositoryProvider.get()));
        barcodeProvider = single(() -> new BarcodeProvider(appResourcesProvider.get(), storageHelperProvider.get(), tenantSettingsRepositoryProvider.get()));
    }

    /**
     * Each activity gets a retained component (kept across configuration changes by Hilt's
     * ActivityRetainedComponentManager), which builds the activity's own component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build() makes a new RetainedComponent, which holds only its own lifecycle
                // object.
                return new RetainedComponent();
            }
        };
    }

    public final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * One lifecycle object per retained component, created together with it.
         */
        private final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();

        /** Hilt clears it when the activity is finished for good (its ViewModelStore is cleared). */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return retainedLifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // Every build() creates a new ActivityComponentImpl for the activity set by
                    // activity(). Per-activity singles are therefore never shared between two
                    // activity components, while app-wide objects are shared through
                    // AppComponent.this.
                    return new ActivityComponentImpl(AppComponent.this, activity);
                }
            };
        }
    }

    private static <T> Provider<T> single(Provider<T> provider) {
        // Caches the first value and returns it on every later get(), creating one instance even
        // under concurrent first calls.
        return DoubleCheck.provider(provider);
    }

    /**
     * The API client is made first: the application sets its base URL in onCreate.
     */
    @Override
    public void inject(TenantApplication application) {
        // get() is called only for its effect of building the single API client now; the returned
        // value is not kept.
        pepperApiProvider.get();
        // Each remaining provider is a single, so the application holds the same instances that
        // activities reach through their app field.
        application.localizableStringsManager = localizationProvider.get();
        application.storageHelper = storageHelperProvider.get();
        application.tabTrackingManager = tabTrackingManagerProvider.get();
        application.configDataManager = tenantSettingsRepositoryProvider.get();
        application.checkInTrackingManager = checkInTrackingManagerProvider.get();
        application.oc2OrderTrackingManager = oc2OrderTrackingManagerProvider.get();
        application.staticInstanceIdManager = instanceIdProvider.get();
        application.versioningProvider = versioningProvider.get();
    }

    /** The fields of the push service (BaseFcmService calls this from onCreate). */
    public void inject(PepperFcmService service) {
        // Every value comes from a single, so the service shares instances with the application
        // and the activity components. featureFlags receives the API repository, and preferences
        // receives the storage helper.
        service.eventBus = eventBusProvider.get();
        service.fcmTokenManager = fcmTokenManagerProvider.get();
        service.notificationsManager = notificationHelperProvider.get();
        service.configDataManager = tenantSettingsRepositoryProvider.get();
        service.featureFlags = pepperApiRepositoryProvider.get();
        service.preferences = storageHelperProvider.get();
    }

    /** No module disables Hilt's fragment context fix, so a detached fragment's getContext() is null. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
