package com.elnono.tenants.tenantname.managers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlinjvm.Intrinsics;

/**
 * Reports check-ins for logged-in users when the process-wide lifecycle callback fires. Logged-out
 * users are skipped.
 */
public final class CheckInTrackingManager {
    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    public Disposable subscription;
    public final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void b(LifecycleOwner owner) {
            Intrinsics.h(owner, "owner");
            trackCheckIn();
        }
    };

    public CheckInTrackingManager(PepperApiRepository sdkHelper, PepperStorageHelper storageHelper) {
        Intrinsics.h(sdkHelper, "sdkHelper");
        Intrinsics.h(storageHelper, "storageHelper");
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
    }

    public final void trackCheckIn() {
        if(!storageHelper.isLoggedIn()) {
            return;
        }

        Disposable disposable = subscription;
        if(disposable != null) {
            disposable.a();
        }
        // Only the latest request is kept in subscription. The lambda resets it to null so a
        // finished request is not kept.
        subscription = sdkHelper.hasCheckins(null).k(() -> subscription = null).subscribe(Functions.c(), Functions.c());
    }

    public final void registerLifecycleObserver() {
        // The observer is attached to the process lifecycle, not to any activity, so it follows
        // the app as a whole.
        ProcessLifecycleOwner.h().getLifecycle().a(lifecycleObserver);
    }
}
