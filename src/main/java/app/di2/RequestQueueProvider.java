/*
 * Factory for the PepperApi client: get() reads a Context and forwards it to
 * AppModule.providePepperApi, which sets up a disk cache and initialises the API before returning
 * its instance.
 */
package app.di2;

import android.content.Context;

import app.api.PepperApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestQueueProvider implements Factory<PepperApi>
{
    private final Provider<Context> contextProvider;

    public RequestQueueProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PepperApi get() {
        // Nothing is cached in this factory, so each get() repeats the cache setup and the
        // initialise step.
        return createPepperApi(contextProvider.get());
    }

    public static PepperApi createPepperApi(final Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePepperApi(context));
    }
}
