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
import kj.e_2;
import kj.h_2;

public final class TabTrackingManagerProvider implements e_2<TabTrackingManager>
{
    /**
     * Forwards all eight dependencies unchanged, in the same order, to
     * AppModule.provideTabTrackingManager. Each call builds a new TabTrackingManager, which is
     * passed through h_2.d before it is returned.
     */
    public static TabTrackingManager createTabTrackingManager(final Context context, final AppResources appResources, final PepperStorageHelper pepperStorageHelper, final NotificationHelper notificationHelper, final EventBus eventBus, final BillSplitter billSplitter, final TenantSettingsRepository tenantSettingsRepository, final PepperApiRepository pepperApiRepository) {
        return h_2.d(AppModule.INSTANCE.provideTabTrackingManager(context, appResources, pepperStorageHelper, notificationHelper, eventBus, billSplitter, tenantSettingsRepository, pepperApiRepository));
    }
}
