/*
 * The package-private constructor makes Builder the way in from other packages, and the tag is
 * read on each request, so a changed tag applies to later calls.
 */
package interceptors;

import java.io.IOException;

import net.RequestLogger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the client on every request: the logger's tag goes out as the User-Agent.
 */
public class LogInterceptor implements Interceptor {

    private final RequestLogger logger;

    LogInterceptor(RequestLogger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String tag = logger != null ? logger.getTag() : null;
        // With no logger or a null or empty tag, the request goes out unchanged and keeps any
        // User-Agent it had.
        if (tag == null || tag.isEmpty()) {
            return chain.proceed(request);
        }
        // header replaces any existing User-Agent instead of adding a second one.
        return chain.proceed(request.newBuilder().header("User-Agent", tag).build());
    }

    public static class Builder {

        private RequestLogger logger;

        public Builder setLogger(RequestLogger logger) {
            this.logger = logger;
            return this;
        }

        public LogInterceptor build() {
            return new LogInterceptor(logger);
        }
    }
}
