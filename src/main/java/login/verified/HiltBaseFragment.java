/*
 * Adds Hilt member injection to a presenter fragment. Either onAttach overload builds a context
 * wrapper once and injects once, through the component taken from a lazily created
 * FragmentComponentManager. getContext and the layout inflater both hand out that wrapper-based
 * context, and the default ViewModel factory is wrapped by Hilt's fragment factory. The fields
 * contextWrapper, injected and componentManager are shared by these methods, so ensureContext has
 * to run before getContext can return anything but null.
 */
package login.verified;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> extends BasePresenterFragment<V, T, VB> implements GeneratedComponentManager<Object> {

    // Wraps the host context so the component manager can hand out the fragment's context.
    public ContextWrapper contextWrapper;

    /**
     * Read from the host context only when the wrapper is first built; until then it is false, so
     * getContext returns null before the first attach.
     */
    public boolean disableGetContextFix;

    /**
     * volatile so that a thread passing the unlocked null check in getComponentManager sees a
     * fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Builds the wrapper once and reuses it on later attaches, which is why onAttach(Activity)
     * checks that the activity has not changed.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the flag above allows creating the wrapper anyway.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment rather than the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity fails here, because the existing wrapper and
        // injected members belong to the first one.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the inherited factory, which it receives as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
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

    // Performs member injection only on the first attach.
    public void inject() {
        if (!injected) {
            // The flag is set before injecting so that the other onAttach overload, which also
            // calls inject, does nothing. The casts require the generated component to implement
            // LoginFragmentComponent and this object to be a VerifiedLoginFragment; otherwise they
            // throw ClassCastException.
            injected = true;
            ((LoginFragmentComponent) generatedComponent()).inject((VerifiedLoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
