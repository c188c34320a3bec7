/*
 * Drives the Play In-App Review prompt through a chain of asynchronous tasks. maybeRequestReview
 * checks that a review manager exists and that the user is eligible, meaning remote config allows
 * prompts and markUserGoodToReview has stored the flag. It then requests review info.
 * onReviewInfoReceived passes that info to launchReviewFlow, and on success onReviewFlowLaunched
 * records analytics. A failure at either step is wrapped and reported to Crashlytics instead of
 * being thrown.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.android.play.core.tasks.Task;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Manages Google Play In-App Review for rating prompts.
 */
public final class InAppReviewManager {

    public final Context context;
    public final TenantSettingsRepository configDataManager;

    /**
     * Both values are built on first use. The review manager value may be null when creation
     * fails, so every caller checks it.
     */
    public final Lazy reviewManagerProvider;
    public final Lazy preferencesProvider;

    public InAppReviewManager(Context context, TenantSettingsRepository configDataManager) {
        this.context = context;
        this.configDataManager = configDataManager;

        // The lazy value is computed once, so a failed creation stays cached as null and is not
        // retried for this instance.
        this.reviewManagerProvider = LazyKt.lazy(() -> {
            ReviewManager reviewManager;
            try {
                reviewManager = ReviewManagerFactory.create(this.context);
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                reviewManager = null;
            }
            return reviewManager;
        });

        // Mode 0 is Context.MODE_PRIVATE; the eligibility flag lives in its own preferences file.
        this.preferencesProvider = LazyKt.lazy(
                () -> this.context.getSharedPreferences("app_review_manager", 0)
        );
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Handles the result of the review flow launch, reporting failures.
     */
    public static final void onReviewFlowLaunched(InAppReviewManager manager, Task<Void> task) {
        if (task.isSuccessful()) {
            AnalyticsTracker.INSTANCE.trackReviewFlowRequestSuccess();
            manager.onReviewCompleted();
        } else {
            Exception cause = task.getException();
            // Each stage reports under its own message, and the original exception is attached
            // when the task has one.
            RuntimeException error = cause != null ? new RuntimeException("Launch review flow error", cause)
                    : new RuntimeException("Launch review flow error");
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    /**
     * Launches the review flow with the received review info, reporting failures.
     */
    public static final void onReviewInfoReceived(InAppReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, so a failed task never reaches
            // launchReviewFlow.
            Object result = task.getResult();
            manager.launchReviewFlow((ReviewInfo) result);
        } else {
            Exception cause = task.getException();
            RuntimeException error = cause != null ? new RuntimeException("Request review info error", cause)
                    : new RuntimeException("Request review info error");
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    /**
     * Checks eligibility and launches in-app review if appropriate.
     *
     * @return true if review prompt was requested
     */
    public final boolean maybeRequestReview() {
        // Returns before any analytics event when no manager exists or the user is not eligible.
        if (getReviewManager() == null || !isGoodToReview()) {
            return false;
        }

        AnalyticsTracker.INSTANCE.trackReviewInfoRequested();

        ReviewManager reviewManager = getReviewManager();
        if (reviewManager != null) {
            Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
            if (reviewInfoTask != null) {
                final InAppReviewManager manager = this;

                reviewInfoTask.addOnCompleteListener(task -> onReviewInfoReceived(manager, task));
            }
        }

        // True only means the request was started. The prompt may still not appear if the review
        // info task fails or the context is not an Activity.
        return true;
    }

    /**
     * Marks user as good to receive review prompt.
     */
    public final void markUserGoodToReview() {
        SharedPreferences storage = getPreferences();

        SharedPreferences.Editor editor = storage.edit();

        // This class never sets the flag back to false, so once it is stored, each later eligible
        // call requests a review again.
        editor.putBoolean("user_is_good_to_review", true);
        editor.apply();
    }

    /**
     * Checks if user should be prompted for review.
     */
    public final boolean isGoodToReview() {
        // Both conditions must hold; the stored flag defaults to false when it was never written.
        return configDataManager.isInAppReviewPromptsEnabled()
                && getPreferences().getBoolean("user_is_good_to_review", false);
    }

    public final void launchReviewFlow(ReviewInfo reviewInfo) {
        Activity activity;
        Context currentContext = context;
        // launchReviewFlow needs an Activity. When the manager holds another kind of context, the
        // flow stops here with no analytics event and no report.
        if (currentContext instanceof Activity) {
            activity = (Activity) currentContext;
        } else {
            activity = null;
        }

        if (activity != null) {
            AnalyticsTracker.INSTANCE.trackReviewFlowRequested();

            ReviewManager reviewManager = getReviewManager();
            if (reviewManager != null) {
                Task<Void> task = reviewManager.launchReviewFlow(activity, reviewInfo);
                if (task != null) {
                    final InAppReviewManager manager = this;

                    task.addOnCompleteListener(completedTask -> onReviewFlowLaunched(manager, completedTask));
                }
            }
        }
    }

    /**
     * Hook invoked after the review flow completed successfully.
     */
    public final void onReviewCompleted() {
    }

    public final ReviewManager getReviewManager() {
        return (ReviewManager) reviewManagerProvider.getValue();
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) preferencesProvider.getValue();
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }
    }
}
