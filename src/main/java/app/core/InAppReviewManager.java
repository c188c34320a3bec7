package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;

import k8.b_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import n8.d_2;

import yj.g_2;
import yj.h_2;

/**
 * Manages Google Play In-App Review for rating prompts.
 */
public final class InAppReviewManager {

    public final Context context;
    public final TenantSettingsRepository configDataManager;

    public final g_2 reviewManagerProvider;
    public final g_2 preferencesProvider;

    public InAppReviewManager(Context context, TenantSettingsRepository configDataManager) {
        this.context = context;
        this.configDataManager = configDataManager;

        // If creating the review manager throws, the value is null. maybeRequestReview then
        // returns false and the launch steps skip.
        this.reviewManagerProvider = h_2.a(() -> {
            k8.a_2 reviewManager;
            try {
                reviewManager = b_2.a(this.context);
            } catch (Exception e) {
                w8.g_2.a().d(e);
                reviewManager = null;
            }
            return reviewManager;
        });

        // Mode 0 is MODE_PRIVATE. The eligibility flag is stored in this separate
        // "app_review_manager" file.
        this.preferencesProvider = h_2.a(
                () -> this.context.getSharedPreferences("app_review_manager", 0)
        );
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Handles the result of the review flow launch, reporting failures.
     */
    public static final void onReviewFlowLaunched(InAppReviewManager manager, d_2 task) {
        // Only a successful task counts as completion. A failure is wrapped in a RuntimeException,
        // keeping its cause when there is one.
        if (task.g()) {
            AnalyticsTracker.INSTANCE.trackReviewFlowCompleted();
            manager.onReviewCompleted();
        } else {
            Exception cause = task.d();
            RuntimeException error = cause != null ? new RuntimeException("Launch review flow error", cause)
                    : new RuntimeException("Launch review flow error");
            w8.g_2.a().d(error);
        }
    }

    /**
     * Launches the review flow with the received review info, reporting failures.
     */
    public static final void onReviewInfoReceived(InAppReviewManager manager, d_2 task) {
        // The result is cast to ReviewInfo only after the success check.
        if (task.g()) {
            Object result = task.e();
            manager.launchReviewFlow((ReviewInfo) result);
        } else {
            Exception cause = task.d();
            RuntimeException error = cause != null ? new RuntimeException("Request review info error", cause)
                    : new RuntimeException("Request review info error");
            w8.g_2.a().d(error);
        }
    }

    /**
     * Checks eligibility and launches in-app review if appropriate.
     *
     * @return true if review prompt was requested
     */
    public final boolean maybeRequestReview() {
        // Both a review manager and eligibility are required. Otherwise nothing is requested or
        // tracked.
        if (getReviewManager() == null || !isGoodToReview()) {
            return false;
        }

        AnalyticsTracker.INSTANCE.trackReviewInfoRequested();

        k8.a_2 reviewManager = getReviewManager();
        if (reviewManager != null) {
            d_2 reviewInfoTask = reviewManager.b();
            if (reviewInfoTask != null) {
                final InAppReviewManager manager = this;

                reviewInfoTask.a(task -> onReviewInfoReceived(manager, task));
            }
        }

        // true means the request was started, not that a prompt was shown. Later steps run in
        // callbacks and can still stop, for example when the context is not an Activity.
        return true;
    }

    /**
     * Marks user as good to receive review prompt.
     */
    public final void markUserGoodToReview() {
        SharedPreferences storage = getPreferences();

        SharedPreferences.Editor editor = storage.edit();

        editor.putBoolean("user_is_good_to_review", true);
        // This class only ever sets the flag to true, so once set, the user stays eligible.
        editor.apply();
    }

    /**
     * Checks if user should be prompted for review.
     */
    public final boolean isGoodToReview() {
        // The tenant switch and the local flag must both be on.
        return configDataManager.isInAppReviewPromptsEnabled()
                && getPreferences().getBoolean("user_is_good_to_review", false);
    }

    public final void launchReviewFlow(ReviewInfo reviewInfo) {
        Activity activity;
        Context currentContext = context;
        // The review flow needs an Activity. With any other context nothing is launched and
        // nothing is reported.
        if (currentContext instanceof Activity) {
            activity = (Activity) currentContext;
        } else {
            activity = null;
        }

        if (activity != null) {
            AnalyticsTracker.INSTANCE.trackReviewFlowRequested();

            k8.a_2 reviewManager = getReviewManager();
            if (reviewManager != null) {
                d_2 task = reviewManager.a(activity, reviewInfo);
                if (task != null) {
                    final InAppReviewManager manager = this;

                    task.a(completedTask -> onReviewFlowLaunched(manager, completedTask));
                }
            }
        }
    }

    /**
     * Hook invoked after the review flow completed successfully.
     */
    public final void onReviewCompleted() {
    }

    public final k8.a_2 getReviewManager() {
        return (k8.a_2) reviewManagerProvider.getValue();
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) preferencesProvider.getValue();
    }

    public static final class Companion {
        public Companion() {}

        public Companion(j_2 constructor) {
            this();
        }
    }
}
