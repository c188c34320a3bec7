/*
 * Gives bottom-sheet fragments built on BaseBottomSheetFragment their Hilt wiring. Either onAttach
 * overload wraps the base context once in a Hilt context wrapper, then runs member injection
 * through the lazily built component. getContext and the layout inflater both hand out wrapped
 * contexts, so lookups reach this fragment's component. The component manager is created at most
 * once under componentLock, and the injected flag stops a second injection when both attach
 * callbacks fire.
 */
package app.fenrotec;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base3.BaseBottomSheetFragment;
import app.base3.BasePresenter;
import app.base3.MvpView;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Bottom-sheet base that sets up Hilt injection. inject() casts this to
 * FenroTecByPercentFragment, so any other subclass fails that cast when it attaches.
 */
public abstract class HiltBaseViewFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding>
        extends BaseBottomSheetFragment<V, T, VB>
        implements GeneratedComponentManager {
    /**
     * Hilt wrapper around the base context, built on the first attach or getContext call and
     * reused afterwards.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager that another
     * thread finished building.
     */
    public volatile FragmentComponentManager componentManager;
    // Lock used to guard creation of componentManager.
    public final Object componentLock = new Object();
    // Makes sure inject() runs only once.
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    /**
     * The check fails when a wrapper already exists for a different activity, which happens if
     * this same fragment instance is attached to a second activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * Clones the inflater into a Hilt wrapper so views inflated for this fragment get a context
     * tied to it.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater =
                super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Wraps the base factory with Hilt's fragment factory so view models obtained through this
     * fragment can receive injected dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The flag is read together with the wrapper, so getContext has it from the first call
            // on.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the first null check skips the lock once the manager is built, and
     * the second stops two threads from both creating one.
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null; unless the fix is disabled, null is returned
        // instead of building a wrapper around it.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FenroTecByPercentFragment_GeneratedInjector) generatedComponent())
                    .injectFenroTecByPercentFragment((FenroTecByPercentFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
