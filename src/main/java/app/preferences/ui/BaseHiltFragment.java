/*
 * Abstract MVP presenter fragment that wires in Hilt injection itself. It creates a
 * FragmentComponentManager lazily, wraps both the fragment's context and its layout inflater with
 * Hilt's context wrapper, and injects dependencies on the first attach. Both onAttach overloads
 * call injectIfNeeded before injectOnce, so the wrapper exists before the component is asked to
 * inject. getContext returns that wrapper rather than the raw context, and view models get Hilt's
 * default factory layered over the base factory.
 */
package app.preferences.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment<
        V extends MvpView,
        T extends BasePresenter<V>,
        VB extends ViewBinding> extends BasePresenterFragment<V, T, VB> implements GeneratedComponentManager {
    /**
     * Created on the first attach and then kept, so later attaches and getContext calls reuse the
     * same wrapper.
     */
    @Nullable
    public ContextWrapper hiltContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectOnce, so fields are injected on the first attach only and not again after a
     * detach and reattach.
     */
    public boolean injected = false;

    /**
     * Gets the component manager. This method is threadsafe.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check avoids taking the lock once the manager
        // exists, and the locked re-check stops two threads from both creating one.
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
     * Creates the component manager. This method can be overridden to return a different
     * component manager in order to customize the fragment component.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Nullable
    @Override
    public Context getContext() {
        // Before attachment this returns null rather than wrapping a missing base context. Once
        // disableGetContextFix is true, the wrapper is returned even when super.getContext() is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        injectIfNeeded();
        return hiltContext;
    }

    /**
     * Wraps the base context once it is available.
     */
    private void injectIfNeeded() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the base context, once, together with the wrapper it governs.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public void onAttach(@Nullable Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = hiltContext;
        // Throws an IllegalStateException when a wrapper already exists but belongs to a different
        // activity than the one now attaching.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        injectIfNeeded();
        injectOnce();
    }

    @CallSuper
    @Override
    public void onAttach(@Nullable Context context) {
        super.onAttach(context);
        injectIfNeeded();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive a Hilt-wrapped context instead of the plain
        // one.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a nested call made during injection does not
            // inject a second time.
            injected = true;
            ((PreferencesComponent) generatedComponent()).inject((PreferencesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Asking for the component builds the manager on first use.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base factory, so view models the base factory already
        // handles keep working.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
