/*
 * Factory that returns the default SharedPreferences for the Context pulled from its provider,
 * through AppModule.provideSharedPreferences.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesProvider implements Factory<SharedPreferences>
{
    private final Provider<Context> contextProvider;

    public SharedPreferencesProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // The Context is fetched on each get(); contexts of the same package resolve to the same
        // default preferences file, so a value written through one consumer is seen by the others.
        return createSharedPreferences(contextProvider.get());
    }

    /**
     * Returns the context's default SharedPreferences file, passed through Preconditions.checkNotNullFromProvides.
     */
    public static SharedPreferences createSharedPreferences(final Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(context));
    }
}
