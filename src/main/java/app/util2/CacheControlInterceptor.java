package app.util2;

import java.io.IOException;

import rn.d0_2;
import rn.w_2;

public final class CacheControlInterceptor implements w_2 {
    private static final String CACHE_CONTROL = "Cache-Control";
    /**
     * 432000 seconds is 5 × 86,400, which is five days.
     */
    private static final String FIVE_DAYS = "max-age=432000";

    @Override
    public final d0_2 intercept(w_2.a_2 chain) throws IOException {
        // Adds the header to the value from chain.f() before passing it on through chain.a.
        return chain.a(chain.f().i()
                .a(CACHE_CONTROL, FIVE_DAYS)
                .b());
    }
}
