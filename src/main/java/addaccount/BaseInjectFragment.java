/*
 * Adds Dagger Hilt field injection to a bottom-sheet MVP fragment. On attach it wraps the host
 * context in a Hilt context wrapper, then takes the generated component from a lazily built
 * FragmentComponentManager and injects the fragment through FragmentInjector, once per instance.
 * Both onAttach overloads run initContextWrapper before injectFragment, so the wrapper already
 * exists when the component is built. getContext and the layout inflater hand out wrapped
 * contexts, and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package addaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base3.BaseBottomSheetFragment;
import app.base3.BasePresenter;
import app.base3.MvpView;

/**
 * Base class for Fragments that are injected.
 */
public abstract class BaseInjectFragment<V extends MvpView, T extends BasePresenter<V>,VB extends ViewBinding>
        extends BaseBottomSheetFragment<V, T,VB>
        implements GeneratedComponentManager {

    /**
     * Created the first time it is needed and never replaced afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the base context when the wrapper is created; when it is true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectFragment, because both onAttach overloads can run for a single attach and each
     * one calls it.
     */
    public boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Gets the component manager which is used to instantiate generated components.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager is built, and
        // the locked check stops two threads from each creating one.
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
     * Creates a new component manager instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the Fragment if it hasn't already been injected.
     */
    public void injectFragment() {
        // The flag is set before inject runs, so a later call does nothing; the cast assumes this
        // instance is an AddSecondaryCredentialFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((AddSecondaryCredentialFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Matches the platform behavior of returning null when there is no host context, unless
        // the fix is disabled, in which case the stored wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper built around it, so views inflated for this fragment
        // get a context tied to its component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if a later attach brings a different activity from the one the existing wrapper
        // belongs to, since the wrapper and component are never rebuilt.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's fragment factory and returns that instead.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
