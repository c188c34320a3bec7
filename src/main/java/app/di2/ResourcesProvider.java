package app.di2;

import android.content.Context;
import android.content.res.Resources;

import kj.e_2;
import kj.h_2;

public final class ResourcesProvider implements e_2<Resources>
{
    /**
     * Returns the context's Resources wrapped in LocalizedResources, through h_2.d.
     */
    public static Resources createResources(final Context context) {
        return h_2.d(AppModule.INSTANCE.provideResources(context));
    }
}
