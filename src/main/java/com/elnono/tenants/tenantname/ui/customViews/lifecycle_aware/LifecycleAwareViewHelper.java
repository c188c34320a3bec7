/*
 * Ties a view to the LifecycleOwner found on its view tree and runs optional callbacks on each
 * lifecycle event. registerOnAttach registers at once when the view is attached; otherwise it
 * hands off to AttachOnceListener until the first attach. addObserver then looks up the owner and
 * adds one shared DefaultLifecycleObserver. On destroy, that observer runs the destroy callback
 * and then removes itself through removeObserver. The view, the owner and every callback are held
 * by soft references, so this helper keeps none of them alive.
 */
package com.elnono.tenants.tenantname.ui.customViews.lifecycle_aware;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import androidx.core.view.ViewCompat;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the lifecycle owner of a view and runs the given callbacks on its lifecycle events.
 */
public final class LifecycleAwareViewHelper {
    /**
     * Held softly, so registerOnAttach and addObserver quietly do nothing once the view has been
     * collected.
     */
    public final Reference<View> viewRef;
    /**
     * Starts as an empty soft reference, never null, so removeObserver can always call get and
     * clear on it. It is replaced only after a successful addObserver.
     */
    public Reference<LifecycleOwner> ownerRef;
    public final DefaultLifecycleObserver lifecycleObserver;
    /**
     * Each callback field is null when no callback was given. Otherwise it is a soft reference
     * that may be cleared if nothing else holds the Runnable, and then that event is skipped.
     */
    public final Reference<Runnable> pauseCallback;
    public final Reference<Runnable> resumeCallback;
    public final Reference<Runnable> startCallback;
    public final Reference<Runnable> stopCallback;
    public final Reference<Runnable> createCallback;
    public final Reference<Runnable> destroyCallback;


    public LifecycleAwareViewHelper(View view, Runnable pauseCallback, Runnable resumeCallback, Runnable startCallback, Runnable stopCallback, Runnable createCallback, Runnable destroyCallback) {
        Intrinsics.checkNotNullParameter(view, "view");

        this.viewRef = new SoftReference<>(view);
        this.ownerRef = new SoftReference<>(null);
        this.pauseCallback = pauseCallback != null ? new SoftReference<>(pauseCallback) : null;
        this.resumeCallback = resumeCallback != null ? new SoftReference<>(resumeCallback) : null;
        this.startCallback = startCallback != null ? new SoftReference<>(startCallback) : null;
        this.stopCallback = stopCallback != null ? new SoftReference<>(stopCallback) : null;
        this.createCallback = createCallback != null ? new SoftReference<>(createCallback) : null;
        this.destroyCallback = destroyCallback != null ? new SoftReference<>(destroyCallback) : null;

        // All six overrides follow one pattern: a callback runs only when both its field and the
        // referent inside it are non-null.
        this.lifecycleObserver = new DefaultLifecycleObserver() {

            @Override
            public void onDestroy(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");

                if (LifecycleAwareViewHelper.this.destroyCallback != null) {
                    Runnable run = (Runnable) LifecycleAwareViewHelper.this.destroyCallback.get();
                    if (run != null) run.run();
                }

                // The destroy callback runs before removal, so it still gets its turn. The owner
                // reference is then cleared, so the destroyed owner is not used again.
                unregisterObserver(LifecycleAwareViewHelper.this);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                if (LifecycleAwareViewHelper.this.startCallback != null) {
                    Runnable run = (Runnable) LifecycleAwareViewHelper.this.startCallback.get();
                    if (run != null) run.run();
                }
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                if (LifecycleAwareViewHelper.this.pauseCallback != null) {
                    Runnable run = (Runnable) LifecycleAwareViewHelper.this.pauseCallback.get();
                    if (run != null) run.run();
                }
            }


            @Override
            public void onStop(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                if (LifecycleAwareViewHelper.this.stopCallback != null) {
                    Runnable run = (Runnable) LifecycleAwareViewHelper.this.stopCallback.get();
                    if (run != null) run.run();
                }
            }


            @Override
            public void onCreate(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                if (LifecycleAwareViewHelper.this.createCallback != null) {
                    Runnable run = (Runnable) LifecycleAwareViewHelper.this.createCallback.get();
                    if (run != null) run.run();
                }
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                if (LifecycleAwareViewHelper.this.resumeCallback != null) {
                    Runnable run = (Runnable) LifecycleAwareViewHelper.this.resumeCallback.get();
                    if (run != null) run.run();
                }

            }
        };
    }

    /**
     * Each set bit of n replaces one callback with null: 2 pause, 4 resume, 8 start, 0x10 stop,
     * 0x20 create, 0x40 destroy. For example, n = 6 drops pause and resume and keeps the other
     * four; the view is passed through whatever n holds.
     */
    public LifecycleAwareViewHelper(View view, Runnable pauseCallback, Runnable resumeCallback, Runnable startCallback, Runnable stopCallback, Runnable createCallback, Runnable destroyCallback, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this(view,
                (n & 2) != 0 ? null : pauseCallback,
                (n & 4) != 0 ? null : resumeCallback,
                (n & 8) != 0 ? null : startCallback,
                (n & 0x10) != 0 ? null : stopCallback,
                (n & 0x20) != 0 ? null : createCallback,
                (n & 0x40) != 0 ? null : destroyCallback
        );
    }

    /**
     * Registers now when the view is already attached; otherwise waits for the first attach. Does
     * nothing when the view has been collected.
     */
    public final void registerOnAttach() {
        View view = this.viewRef.get();
        if (view != null) {
            if (ViewCompat.isAttachedToWindow(view)) {
                registerObserver(this);
            } else {
                view.addOnAttachStateChangeListener(new AttachOnceListener(view, this));
            }
        }
    }

    /**
     * If no owner is found on the view tree, nothing is registered and ownerRef keeps its previous
     * value. Adding an observer to a lifecycle already past its initial state makes androidx
     * replay the missed events, so the create, start and resume callbacks can run from inside this
     * call.
     */
    public final void addObserver() {
        LifecycleOwner owner = null;
        Lifecycle lifecycle;
        View view = this.viewRef.get();
        if (view != null) {
            owner = ViewTreeLifecycleOwner.get(view);
        }

        if (owner != null) {
            lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this.lifecycleObserver);
                // The owner is stored only after the observer was added, so removeObserver later
                // targets the same lifecycle.
                this.ownerRef = new SoftReference<>(owner);
            }
        }
    }

    /**
     * Clearing the reference afterwards makes a second call a no-op. A call before any
     * registration only clears the empty reference.
     */
    public final void removeObserver() {
        LifecycleOwner owner = this.ownerRef.get();
        if (owner != null) {

            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this.lifecycleObserver);
            }
        }
        this.ownerRef.clear();
    }

    /**
     * Static entry point used by registerOnAttach and AttachOnceListener.
     */
    public static final void registerObserver(LifecycleAwareViewHelper helper) {
        helper.addObserver();
    }

    /**
     * Static entry point used by the observer's onDestroy.
     */
    public static final void unregisterObserver(LifecycleAwareViewHelper helper) {
        helper.removeObserver();
    }
}
