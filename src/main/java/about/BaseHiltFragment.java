package about;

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

public abstract class BaseHiltFragment<V extends MvpView, T extends BasePresenter<V>, VB extends k4.a_2> extends BasePresenterFragment<V, T, VB> implements b_2 {

    public ContextWrapper componentContext;
    public boolean contextReady;
    /**
     * volatile so threads that skip componentLock see a fully built manager.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The body runs only once. Later calls keep the first wrapper and contextReady value.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            contextReady = dj.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking: createComponentManager runs at most once.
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
     * injected is set before the call, so the two onAttach overloads together inject only once.
     * The casts need u() to be a FragmentInjector and this fragment to be an AboutFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) u()).inject((AboutFragment) d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A first attach has no wrapper yet and passes. Later attaches must match the activity the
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
