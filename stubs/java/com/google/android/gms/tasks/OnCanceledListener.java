// Stands in for com.google.android.gms.tasks.OnCanceledListener of Google Play services.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
