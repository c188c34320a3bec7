/*
 * Base fragment that takes part in Hilt: it wraps its context in a component context, builds a
 * FragmentComponentManager lazily, and injects LocationsFragment fields through FragmentComponent
 * on attach. onAttach first builds the component context and then calls inject, which the injected
 * flag keeps to a single run. getContext and onGetLayoutInflater hand out wrapped contexts, so
 * code and views inside the fragment see its component. inject casts this to LocationsFragment, so
 * a subclass of another type fails there.
 */
package app.locations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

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

public abstract class InjectableFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> extends BasePresenterFragment<V, T, VB> implements GeneratedComponentManager {
    public boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject; this flag keeps the injection to one.
     */
    public boolean injected;
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * componentContext is derived once, and disableGetContextFix is read from the same context at the same
     * moment.
     */
    private void injectIfNecessary() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the second check under componentLock makes sure only one manager is
     * ever created.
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
     * Overridable factory called at most once, from getComponentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Returns null while there is no host context, as a plain Fragment does, unless the flag
        // read in injectIfNecessary disables that check. In that case it returns the component
        // context built earlier.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapped context, so inflated views can reach the
        // fragment's component.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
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
        // Read before injectIfNecessary, so the check compares against the context from an earlier
        // attach, if there was one.
        ContextWrapper baseCtx = componentContext;
        // Rejects an attach to a different activity than the one componentContext was built from.
        Preconditions.checkState(baseCtx == null || FragmentComponentManager.findActivity(baseCtx) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).inject((LocationsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can come from Hilt's graph.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
