/*
 * Factory for AppResources that reads a Context on each get() and passes it to
 * AppModule.provideResourceManager, which wraps it in LocalizedContextWrapper before building
 * AppResources.
 */
package app.di2;

import android.content.Context;

import app.core.AppResources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourceManagerProvider implements Factory<AppResources>
{
    private final Provider<Context> contextProvider;

    public ResourceManagerProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppResources get() {
        return createResourceManager(contextProvider.get());
    }

    public static AppResources createResourceManager(final Context context) {
        // Each call builds a new AppResources and a new context wrapper, then passes the result
        // through the Dagger not-null check.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResourceManager(context));
    }
}
