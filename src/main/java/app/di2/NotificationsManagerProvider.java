/*
 * Factory for NotificationHelper: get() reads a Context and AppResources from their providers and
 * passes both to AppModule.provideNotificationsManager through the static creator.
 */
package app.di2;

import android.content.Context;

import app.core.AppResources;
import app.core.NotificationHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationsManagerProvider implements Factory<NotificationHelper>
{
    /**
     * Both providers are consulted on every get(), not at construction, so each helper is built
     * from the values current at that call.
     */
    private final Provider<Context> contextProvider;
    private final Provider<AppResources> appResourcesProvider;

    public NotificationsManagerProvider(Provider<Context> contextProvider, Provider<AppResources> appResourcesProvider) {
        this.contextProvider = contextProvider;
        this.appResourcesProvider = appResourcesProvider;
    }

    @Override
    public NotificationHelper get() {
        // The Context is fetched before AppResources, matching the creator's parameter order.
        return createNotificationsManager(contextProvider.get(), appResourcesProvider.get());
    }

    /**
     * Each call creates a separate NotificationHelper through AppModule and passes it through
     * Preconditions.checkNotNullFromProvides before returning.
     */
    public static NotificationHelper createNotificationsManager(final Context context, final AppResources appResources) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationsManager(context, appResources));
    }
}
