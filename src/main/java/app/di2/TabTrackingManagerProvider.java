/*
 * Builds a TabTrackingManager from eight dependencies: context, app resources, storage helper,
 * notification helper, event bus, bill splitter, tenant settings repository and API repository.
 * Each dependency sits behind its own Provider and is resolved only when get() runs; the static
 * creator then forwards them to AppModule.provideTabTrackingManager. No instance is kept, so every
 * get() yields a new manager.
 */
package app.di2;

import android.content.Context;

import com.elnono.tenants.tenantname.managers.TabTrackingManager;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AppResources;
import app.core.NotificationHelper;
import app.core.TenantSettingsRepository;
import app.util2.BillSplitter;
import eventbus.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TabTrackingManagerProvider implements Factory<TabTrackingManager>
{
    /**
     * Fields mirror the constructor parameters one to one, and each provider is read once per
     * get().
     */
    private final Provider<Context> contextProvider;
    private final Provider<AppResources> appResourcesProvider;
    private final Provider<PepperStorageHelper> pepperStorageHelperProvider;
    private final Provider<NotificationHelper> notificationHelperProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<BillSplitter> billSplitterProvider;
    private final Provider<TenantSettingsRepository> tenantSettingsRepositoryProvider;
    private final Provider<PepperApiRepository> pepperApiRepositoryProvider;

    /**
     * Only stores the providers; no dependency is created until get() is called.
     */
    public TabTrackingManagerProvider(Provider<Context> contextProvider, Provider<AppResources> appResourcesProvider, Provider<PepperStorageHelper> pepperStorageHelperProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<EventBus> eventBusProvider, Provider<BillSplitter> billSplitterProvider, Provider<TenantSettingsRepository> tenantSettingsRepositoryProvider, Provider<PepperApiRepository> pepperApiRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.appResourcesProvider = appResourcesProvider;
        this.pepperStorageHelperProvider = pepperStorageHelperProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.eventBusProvider = eventBusProvider;
        this.billSplitterProvider = billSplitterProvider;
        this.tenantSettingsRepositoryProvider = tenantSettingsRepositoryProvider;
        this.pepperApiRepositoryProvider = pepperApiRepositoryProvider;
    }

    @Override
    public TabTrackingManager get() {
        // Providers run in argument order, from context to API repository. If
        // NotificationsManagerProvider and EventBusProvider sit behind the fourth and fifth
        // providers, each manager gets its own new NotificationHelper and EventBus, so it shares a
        // bus with other components only when a provider returning one common EventBus is wired in
        // instead.
        return createTabTrackingManager(contextProvider.get(), appResourcesProvider.get(), pepperStorageHelperProvider.get(), notificationHelperProvider.get(), eventBusProvider.get(), billSplitterProvider.get(), tenantSettingsRepositoryProvider.get(), pepperApiRepositoryProvider.get());
    }

    /**
     * Forwards all eight dependencies unchanged, in the same order, to
     * AppModule.provideTabTrackingManager. Each call builds a new TabTrackingManager, which is
     * passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static TabTrackingManager createTabTrackingManager(final Context context, final AppResources appResources, final PepperStorageHelper pepperStorageHelper, final NotificationHelper notificationHelper, final EventBus eventBus, final BillSplitter billSplitter, final TenantSettingsRepository tenantSettingsRepository, final PepperApiRepository pepperApiRepository) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTabTrackingManager(context, appResources, pepperStorageHelper, notificationHelper, eventBus, billSplitter, tenantSettingsRepository, pepperApiRepository));
    }
}
