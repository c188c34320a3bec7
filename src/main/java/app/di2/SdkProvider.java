/*
 * Factory for a Markwon markdown renderer: get() reads a Context and hands it to
 * AppModule.provideMarkwon, which builds Markwon with a plugin that sets the heading break height
 * to zero.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import io.noties.markwon.Markwon;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkProvider implements Factory<Markwon>
{
    private final Provider<Context> contextProvider;

    public SdkProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Markwon get() {
        // A new Markwon, including its plugin setup, is built on every get(); callers that want
        // one shared renderer must keep the result.
        return createMarkwon(contextProvider.get());
    }

    /**
     * Builds a new Markwon through AppModule.provideMarkwon and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static Markwon createMarkwon(final Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMarkwon(context));
    }
}
