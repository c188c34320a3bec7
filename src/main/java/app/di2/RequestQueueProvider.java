package app.di2;

import android.content.Context;

import app.api.PepperApi;
import kj.e_2;
import kj.h_2;

public final class RequestQueueProvider implements e_2<PepperApi>
{
    /**
     * Each call initialises PepperApi again through AppModule, then returns its instance.
     */
    public static PepperApi createRequestQueue(final Context context) {
        return h_2.d(AppModule.INSTANCE.provideRequestQueue(context));
    }
}
