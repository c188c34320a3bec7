/*
 * Factory that turns a Context from its provider into a Resources object through
 * AppModule.provideResources.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesProvider implements Factory<Resources>
{
    private final Provider<Context> contextProvider;

    public ResourcesProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Resources get() {
        // The Context is fetched on every get(), and each call produces a new wrapper object;
        // callers see only the Resources type.
        return createResources(contextProvider.get());
    }

    /**
     * Returns the context's Resources wrapped in LocalizedResources, through Preconditions.checkNotNullFromProvides.
     */
    public static Resources createResources(final Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResources(context));
    }
}
