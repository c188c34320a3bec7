package app.di2;

import android.content.Context;

import app.core.AppResources;
import kj.e_2;
import kj.h_2;

public final class ResourceManagerProvider implements e_2<AppResources>
{
    /**
     * Each call returns a new AppResources over a LocalizedContextWrapper.
     */
    public static AppResources createResourceManager(final Context context) {
        return h_2.d(AppModule.INSTANCE.provideResourceManager(context));
    }
}
