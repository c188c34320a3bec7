package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkProvider implements Factory<pj.e_2>
{
    private final Provider<Context> contextProvider;

    public SdkProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public pj.e_2 get() {
        return createSdk(contextProvider.get());
    }

    /**
     * Builds a new SDK through AppModule.provideSdk and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static pj.e_2 createSdk(final Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSdk(context));
    }
}
