/*
 * Factory for Gson that needs no dependencies; get() forwards to the static creator, which takes
 * its Gson from AppModule.provideGson.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonProvider implements Factory<Gson>
{
    public GsonProvider() {
    }

    @Override
    public Gson get() {
        // Nothing is cached in this factory, so each get() produces a separate Gson.
        return createGson();
    }

    /**
     * Every call yields a new default Gson, passed through Preconditions.checkNotNullFromProvides.
     */
    public static Gson createGson() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGson());
    }
}
