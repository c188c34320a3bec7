/*
 * Waits for a view's first attach to a window before registering a LifecycleAwareViewHelper. On
 * that first attach the listener removes itself and calls registerObserver, so later attach and
 * detach events do nothing.
 */
package com.elnono.tenants.tenantname.ui.customViews.lifecycle_aware;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AttachOnceListener implements View.OnAttachStateChangeListener {
    private final View view;

    public AttachOnceListener(View view, LifecycleAwareViewHelper helper) {
        this.view = view;
        this.helper = helper;
    }

    private final LifecycleAwareViewHelper helper;

    @Override
    public void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing the listener before registering means a detach and re-attach cannot add the
        // observer a second time.
        this.view.removeOnAttachStateChangeListener(this);
        LifecycleAwareViewHelper.registerObserver(this.helper);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
