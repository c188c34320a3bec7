package app.di2;

import android.content.Context;

import app.core.AppResources;
import app.core.NotificationHelper;
import kj.e_2;
import kj.h_2;

public final class NotificationsManagerProvider implements e_2<NotificationHelper>
{
    /**
     * Each call creates a separate NotificationHelper through AppModule and passes it through
     * h_2.d before returning.
     */
    public static NotificationHelper createNotificationsManager(final Context context, final AppResources appResources) {
        return h_2.d(AppModule.INSTANCE.provideNotificationsManager(context, appResources));
    }
}
