package interceptors;

import java.io.IOException;

import collection.SupplierMap;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the application id, the API version of the service (unless the call sets its own) and, for
 * an order call tagged with its request ids, the id kept for the call's path (the same id again
 * when a failed call is retried).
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
        SupplierMap requestIds = request.tag(SupplierMap.class);
        if (requestIds != null) {
            builder.header("x-request-id", requestIds.lookup(request.url().encodedPath()));
        }
        return chain.proceed(builder.build());
    }
}
