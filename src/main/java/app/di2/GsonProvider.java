package app.di2;

import com.google.gson.Gson;

import kj.e_2;
import kj.h_2;

public final class GsonProvider implements e_2<Gson>
{
    /**
     * Every call yields a new default Gson, passed through h_2.d.
     */
    public static Gson createGson() {
        return h_2.d(AppModule.INSTANCE.provideGson());
    }
}
