// Stands in for com.google.android.gms.common.api.ResolvableApiException of Google Play services
// (play-services-base): an ApiException the user can resolve through a system dialog. The
// settings client stand-in never fails, so nothing raises it here and no dialog is started.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
