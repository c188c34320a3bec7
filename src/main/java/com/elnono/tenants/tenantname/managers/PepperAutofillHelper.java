/*
 * Registers an autofill callback with the activity's AutofillManager on API 26 and later and
 * unregisters it when the activity is destroyed. The manager and the callback are both created
 * lazily and are null below API 26, so register does nothing there.
 */
package com.elnono.tenants.tenantname.managers;

import android.os.Build;
import android.view.autofill.AutofillManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles autofill callbacks and registration.
 *
 */
public final class PepperAutofillHelper {
    public final AppCompatActivity activity;
    /**
     * Lazy delegates keep one manager and one callback instance, so unregisterCallback in
     * onDestroy receives the same object that was registered.
     */
    public final Lazy autofillManager$delegate;
    public final Lazy autofillCallback$delegate;

    public PepperAutofillHelper(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        Function0<AutofillManager> managerProvider = new Function0<AutofillManager>() {
            @Override
            public final AutofillManager invoke() {
                // AutofillManager exists only from API 26, so older devices get null.
                if (Build.VERSION.SDK_INT < 26) {
                    return null;
                }
                return PepperAutofillHelper.this.activity.getSystemService(AutofillManager.class);
            }
        };
        this.autofillManager$delegate = LazyKt.lazy(managerProvider);
        this.autofillCallback$delegate = LazyKt.lazy(CallbackFactory.INSTANCE);
    }

    public final void register() {
        // A null manager skips registration, but the destroy observer is still added, and at
        // destroy it finds the same null manager and does nothing.
        if (Build.VERSION.SDK_INT >= 26 && getCallback() != null) {
            AutofillManager manager = getManager();
            if (manager != null) {
                manager.registerCallback(getCallback());
            }
            this.activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    Intrinsics.checkNotNullParameter(owner, "owner");
                    AutofillManager manager2 = PepperAutofillHelper.this.getManager();
                    if (manager2 != null) {
                        manager2.unregisterCallback(PepperAutofillHelper.this.getCallback());
                    }
                }
            });
        }
    }

    public final AutofillCallback getCallback() {
        return (AutofillCallback) this.autofillCallback$delegate.getValue();
    }

    public final AutofillManager getManager() {
        return (AutofillManager) this.autofillManager$delegate.getValue();
    }
}
