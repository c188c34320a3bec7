package interceptors;

import java.io.IOException;

import app.request.RequestIdProvider;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the application id, the API version of the service (unless the call sets its own) and the
 * request id of calls tagged with a RequestIdProvider.
 */
public class HeaderInterceptor implements Interceptor {

    private final String applicationId;
    private final String version;

    public HeaderInterceptor(String applicationId, String version) {
        this.applicationId = applicationId;
        this.version = version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (applicationId != null) {
            builder.header("x-application-id", applicationId);
        }
        if (version != null && request.header("x-api-version") == null) {
            builder.header("x-api-version", version);
        }
        RequestIdProvider requestId = request.tag(RequestIdProvider.class);
        if (requestId != null) {
            builder.header("x-request-id", requestId.getRequestId());
        }
        return chain.proceed(builder.build());
    }
}
