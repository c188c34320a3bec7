package app.locations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Base fragment that wraps its context, builds its component lazily under a lock, and injects
 * LocationsFragment fields at most once.
 */
public abstract class InjectableFragment<V extends MvpView, T extends BasePresenter<V>, VB extends k4.a_2> extends BasePresenterFragment<V, T, VB> implements jj.b_2 {
    public boolean hasInjected;
    public boolean injected;
    public ContextWrapper baseContext;
    public final Object componentLock = new Object();
    public volatile f_2 componentManager;

    /**
     * baseContext is derived once, and hasInjected is read from the same context at the same
     * moment.
     */
    private void injectIfNecessary() {
        if (baseContext == null) {
            baseContext = f_2.b(super.getContext(), this);
            hasInjected = dj.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object u() {
        return getComponentManager().u();
    }

    /**
     * Double-checked locking: the volatile field makes the built instance visible to other
     * threads, and the lock ensures only one is created.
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
    public Context getContext() {
        // Before attach, and without the flag, this returns null just as the plain fragment would.
        if (super.getContext() == null && !hasInjected) {
            return null;
        }
        injectIfNecessary();
        return baseContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return superInflater.cloneInContext(f_2.c(superInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseCtx = baseContext;
        // Rejects an attach to a different activity than the one baseContext was built from.
        jj.c_2.c(baseCtx == null || f_2.d(baseCtx) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    /**
     * Both onAttach overloads call this; the injected flag limits it to a single injection.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentComponent) u()).inject((LocationsFragment) jj.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
