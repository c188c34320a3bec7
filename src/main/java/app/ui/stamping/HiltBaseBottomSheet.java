package app.ui.stamping;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.b1_2;

import app.base3.BaseDialogFragment;
import app.base3.BasePresenter;
import app.base3.MvpView;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Base for bottom sheets that are injected once on attach; the component manager is created lazily
 * and shared by every caller.
 */
public abstract class HiltBaseBottomSheet<V extends MvpView, T extends BasePresenter<V>, VB extends k4.a_2> extends BaseDialogFragment<V, T, VB> implements jj.b_2 {
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean injected = false;
    public boolean contextReady;

    /**
     * Builds the wrapped context only once, so later calls keep the first wrapper even if the base
     * context changes.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            contextReady = dj.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with no base context and the flag unset, callers get null instead of a
        // wrapper built from a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public void inject() {
        // The flag is set before the call, so the second attach callback does not inject again.
        if (!injected) {
            injected = true;
            ((StampingComponent) u())
                    .inject((PhysicalStampAwardDialog) jj.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public final Object u() {
        return getComponentManager().u();
    }

    /**
     * Double-checked locking: the volatile field lets readers skip the lock once it is set, and
     * the lock stops two threads from creating two managers.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initialization, so a repeated attach is checked against the context from the
        // first attach.
        final ContextWrapper wrapper = componentContext;
        jj.c_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public b1_2.b_2 getDefaultViewModelProviderFactory() {
        return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
