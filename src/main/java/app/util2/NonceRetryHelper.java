/*
 * Wraps an RxJava Single so that the shared UuidMap key is reset when the request succeeds or
 * fails with a client-side RestError. retryTransformer packages retryWithNonce for use with
 * compose, and the two callbacks decide when resetKey runs.
 */
package app.util2;

import app.menu.product.UuidMap;

import com.dorvono.peppersdk.model.error.RestError;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resets a nonce once a request succeeds or fails with a client error.
 */
public final class NonceRetryHelper {
    public static final NonceRetryHelper INSTANCE = new NonceRetryHelper();

    private NonceRetryHelper() {
    }

    public static <T> SingleTransformer<T, T> retryTransformer(final UuidMap nonce) {
        Intrinsics.checkNotNullParameter(nonce, "nonce");
        return upstream -> retryWithNonce(nonce, upstream);
    }

    /**
     * Resets the nonce on each emitted value and on errors with a status code below 500.
     */
    public static <T> SingleSource<T> retryWithNonce(
        final UuidMap nonce,
        final Single<T> upstream
    ) {
        Intrinsics.checkNotNullParameter(nonce, "$nonce");
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        // Side-effect operators only; the value or error passes downstream unchanged.
        return upstream.doOnSuccess(next -> invalidateNonce(nonce, next)).doOnError(throwable -> invalidateOnClientError(nonce, throwable));
    }

    public static void invalidateNonce(final UuidMap nonce, final Object next) {
        Intrinsics.checkNotNullParameter(nonce, "$nonce");
        nonce.resetKey();
    }

    public static void invalidateOnClientError(final UuidMap nonce, final Throwable throwable) {
        Intrinsics.checkNotNullParameter(nonce, "$nonce");
        if (throwable instanceof RestError) {
            // Codes below 500 reset the key. 5xx RestErrors and throwables that are not RestErrors
            // leave it unchanged.
            if (((RestError) throwable).getCode() < 500) {
                nonce.resetKey();
            }
        }
    }
}
