package about;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 处理重试count
 */
public final class ScreenRetryPresenter extends AboutPresenter {
    /**
     * Counts consecutive version taps and is set back to 0 by the timer or on the sixth tap.
     */
    public final AtomicInteger versionTapCount;
    public io.reactivex.disposables.Disposable tapCountReset;
    public final io.reactivex.Completable timer = io.reactivex.Completable.timer(1, TimeUnit.SECONDS);

    public ScreenRetryPresenter() {
        this.versionTapCount = new AtomicInteger(0);
    }

    /**
     * cancelTapCountReset runs after the base release, so no reset handle outlives the release.
     */
    @Override
    public void release() {
        super.release();
        cancelTapCountReset();
    }

    /**
     * cancelTapCountReset runs first, so tapCountReset only ever holds the latest pending reset.
     */
    @Override
    public void countVersionTap() {
        cancelTapCountReset();

        // 超过5次则重置计数并通知视图；否则1秒后计数清零
        int count = versionTapCount.incrementAndGet();
        // Calls 1 to 5 each arm a new reset. The sixth call sees count 6, sets it back to 0 and
        // asks the view for the debug confirmation without arming a timer.
        if (count > 5) {
            versionTapCount.set(0);
            whenAttached(RetryExhaustedAction.INSTANCE);
            return;
        }

        tapCountReset = timer.subscribe(() -> versionTapCount.set(0), io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    /**
     * Always leaves tapCountReset null, so calling it twice or with nothing pending is harmless.
     */
    public final void cancelTapCountReset() {
        if (tapCountReset != null) {
            tapCountReset.dispose();
        }
        tapCountReset = null;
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
