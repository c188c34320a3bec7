/*
 * Connects a presenter-based fragment to Hilt. It lazily builds one FragmentComponentManager and
 * wraps the host context, so that getContext and layout inflation go through Hilt's wrapper. It
 * also injects members when the fragment attaches. Each onAttach overload builds the wrapper first
 * and then calls inject, which treats the component as a FragmentInjector and this fragment as a
 * NativeModuleFragment. The wrapper, the component manager and the injected flag are each set once
 * per instance and reused afterwards.
 */
package app.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

public abstract class BaseHiltFragment<V extends MvpView, T extends BasePresenter<V>,VB extends ViewBinding>
    extends BasePresenterFragment<V,T, VB> implements GeneratedComponentManager {

    /**
     * Created on the first attach or getContext call and kept for the fragment's lifetime;
     * onAttach(Activity) checks it against the newly attached activity.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    /**
     * volatile so the unlocked first null check in getComponentManager sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before the injector runs, so when androidx calls both onAttach overloads for one attach,
     * members are injected only once.
     */
    public boolean injected = false;

    /**
     * Built once and kept. disableGetContextFix is recorded with it so getContext can keep returning
     * this wrapper after the base context becomes null.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: only a caller that still finds the field null while holding
     * componentLock creates the manager; later calls skip the lock.
     */
    public final FragmentComponentManager getComponentManager() {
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
     * @return The ComponentManager used to access the Hilt generated components.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // After detach the base context is null, and null is returned instead of the old wrapper
        // unless the flag recorded with the wrapper disables that behaviour.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }


    // Injects this fragment's members only once.
    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((NativeModuleFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a Hilt context wrapper, so views inflated for this fragment
        // see that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast if the fragment was already wrapped for a different activity, which happens
        // when a fragment is reattached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }

    /**
     * Returns the default view model factory for this fragment.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is handed to Hilt's fragment factory, which uses it
        // alongside its own.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
