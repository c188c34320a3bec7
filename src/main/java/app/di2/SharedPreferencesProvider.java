package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import kj.e_2;
import kj.h_2;

public final class SharedPreferencesProvider implements e_2<SharedPreferences>
{
    /**
     * Returns the context's default SharedPreferences file, passed through h_2.d.
     */
    public static SharedPreferences createSharedPreferences(final Context context) {
        return h_2.d(AppModule.INSTANCE.provideSharedPreferences(context));
    }
}
