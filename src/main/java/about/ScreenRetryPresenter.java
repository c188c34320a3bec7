package about;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 处理重试count
 */
public final class ScreenRetryPresenter extends AboutPresenter {
    /**
     * Counts consecutive retries and is set back to 0 by the timer or when retries run out.
     */
    public final AtomicInteger retryCount;
    public io.reactivex.disposables.Disposable retryDisposable;
    public final io.reactivex.Completable timer = io.reactivex.Completable.timer(1, TimeUnit.SECONDS);

    public ScreenRetryPresenter() {
        this.retryCount = new AtomicInteger(0);
    }

    /**
     * cancelRetry runs after the base release, so no reset handle outlives the release.
     */
    @Override
    public void release() {
        super.release();
        cancelRetry();
    }

    /**
     * cancelRetry runs first, so retryDisposable only ever holds the latest pending reset.
     */
    @Override
    public void scheduleRetry() {
        cancelRetry();

        // 超过5次则重置计数并通知视图；否则1秒后计数清零
        int count = retryCount.incrementAndGet();
        // Calls 1 to 5 each arm a new reset. The sixth call sees count 6, sets it back to 0 and
        // asks the view for the debug confirmation without arming a timer.
        if (count > 5) {
            retryCount.set(0);
            whenAttached(RetryExhaustedAction.INSTANCE);
            return;
        }

        retryDisposable = timer.subscribe(() -> retryCount.set(0), io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    /**
     * Always leaves retryDisposable null, so calling it twice or with nothing pending is harmless.
     */
    public final void cancelRetry() {
        if (retryDisposable != null) {
            retryDisposable.dispose();
        }
        retryDisposable = null;
    }

    @Override
    public void sendFeedbackEmail() {
        whenAttached(OfflineAction.INSTANCE);
    }

    @Override
    public void showFaq() {
        whenAttached(LoadingAction.INSTANCE);
    }

    @Override
    public void showWebsite() {
        whenAttached(MaintenanceAction.INSTANCE);
    }

    @Override
    public void showPrivacyPolicy() {
        whenAttached(LoginAction.INSTANCE);
    }

    @Override
    public void showTerms() {
        whenAttached(UpdateAction.INSTANCE);
    }
}
