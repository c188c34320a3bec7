package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.b1_2;

import dagger.hilt.android.internal.managers.f_2;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

import jj.b_2;
import jj.c_2;
import jj.d_2;

public abstract class AccountBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends k4.a_2> extends BasePresenterFragment<V, T, VB> implements b_2 {

    public ContextWrapper componentContext;
    public boolean contextReady;
    /**
     * volatile so readers outside componentLock never see a half-built manager.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            contextReady = dj.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking keeps createComponentManager to a single call.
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


    /**
     * The flag is set before the call, so the two onAttach overloads inject only once. u() must be
     * a LoginFragmentInjector and this fragment a UserDetailsFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) u()).inject((UserDetailsFragment) d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and contextReady false, this returns null rather than building a
        // wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Passes when no wrapper exists yet. Otherwise the new activity must match the one the
        // stored wrapper came from.
        c_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public b1_2.b_2 getDefaultViewModelProviderFactory() {
        return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object u() {
        return getComponentManager().u();
    }
}
