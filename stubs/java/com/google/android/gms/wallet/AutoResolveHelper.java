// Stands in for Google Pay's client (com.google.android.gms:play-services-wallet), which is served only from Google's
// own Maven repository, not Maven Central: called members only. Resolving a task hands its outcome
// to the activity's onActivityResult, as the payment sheet would: the payment data when the task succeeded, else
// RESULT_ERROR with the task's status.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnSuccessListener(result -> activity.startActivityForResult(
                new Intent().putExtra(PaymentData.EXTRA, ((PaymentData) result).toJson()), requestCode));
        task.addOnFailureListener(error -> activity.startActivityForResult(new Intent().putExtra(EXTRA_STATUS,
                error instanceof ApiException ? ((ApiException) error).getStatusCode() : 8), requestCode));
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent == null || !intent.hasExtra(EXTRA_STATUS) ? null : new Status(intent.getIntExtra(EXTRA_STATUS, 8));
    }
}
