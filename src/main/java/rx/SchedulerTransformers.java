package rx;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers that move work off the main thread.
 */
public final class SchedulerTransformers {
    private SchedulerTransformers() {
    }

    /**
     * Subscribes on the I/O scheduler and delivers the result on the main thread.
     */
    public static <T> SingleTransformer<T, T> io() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
