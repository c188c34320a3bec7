package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Error answers pass on unchanged: the call adapter fails the call with an HttpException, which
 * PepperApi may read first (a claim's 409 carries the order) and RxTransformers then turns into a
 * RestError.
 */
public class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
