package app.util2;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Interceptor;

public final class CacheControlInterceptor implements Interceptor {
    private static final String CACHE_CONTROL = "Cache-Control";
    /**
     * 432000 seconds is 5 × 86,400, which is five days.
     */
    private static final String FIVE_DAYS = "max-age=432000";

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Adds the header to the request from chain.request() before passing it on through chain.proceed.
        return chain.proceed(chain.request().newBuilder()
                .addHeader(CACHE_CONTROL, FIVE_DAYS)
                .build());
    }
}
