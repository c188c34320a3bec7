package app.di2;

import android.content.Context;

import kj.e_2;
import kj.h_2;

public final class SdkProvider implements e_2<pj.e_2>
{
    /**
     * Builds a new SDK through AppModule.provideSdk and passes it through h_2.d.
     */
    public static pj.e_2 createSdk(final Context context) {
        return h_2.d(AppModule.INSTANCE.provideSdk(context));
    }
}
