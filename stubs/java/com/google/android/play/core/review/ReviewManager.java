// Stands in for Play In-App Review (com.google.android.play:review), which is served only from Google's own Maven
// repository, not Maven Central: called members only.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
