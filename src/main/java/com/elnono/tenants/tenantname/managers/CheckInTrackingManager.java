/*
 * Asks the server for the user's check-ins each time the whole app process comes to the
 * foreground, as long as the user is logged in; the response is ignored. Nothing runs until
 * registerLifecycleObserver adds the observer to the process lifecycle. Only one request is active
 * at a time: a new one disposes the previous one first.
 */
package com.elnono.tenants.tenantname.managers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInTrackingManager {
    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    /**
     * The request now in progress, or null when none is running. doFinally resets it to null.
     */
    public Disposable subscription;
    public final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            trackCheckIn();
        }
    };

    public CheckInTrackingManager(PepperApiRepository sdkHelper, PepperStorageHelper storageHelper) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
    }

    public final void trackCheckIn() {
        if(!storageHelper.isLoggedIn()) {
            return;
        }

        Disposable disposable = subscription;
        if(disposable != null) {
            disposable.dispose();
        }
        // Both consumers are empty, so the result and any error are discarded. RxJava2 also runs
        // doFinally on dispose, so disposing the old request resets the field before the new value
        // is assigned.
        subscription = sdkHelper.hasCheckins(null).doFinally(() -> subscription = null).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    public final void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }
}
