/*
 * Base for the filters dialog that connects it to a Hilt fragment component. On attach, it wraps
 * the host context in a component-aware ContextWrapper and injects the dialog once through
 * FilterFragmentInjector. The component manager behind that injection is created lazily with
 * double-checked locking. getContext and the layout inflater both return this wrapped context, so
 * views and view models resolve from the same component.
 */
package app.locations.filters;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base3.BaseCardDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LocationsFiltersDialog<VB extends ViewBinding> extends BaseCardDialogFragment<VB>
        implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach, then built from the fragment's own context and reused
     * afterwards.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is built; when true, getContext keeps returning
     * the wrapper even after the fragment's own context has become null.
     */
    public boolean disableGetContextFix;
    /** The lazily-created component manager for this fragment. */
    public volatile FragmentComponentManager componentManager;

    /** The lock guarding the creation of the component manager. */
    public final Object componentLock = new Object();

    /** Returns a new or existing component manager instance. */
    public final FragmentComponentManager getComponentManager() {
        // Because the field is volatile, a non-null read can skip the lock, and the second check
        // inside the lock stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the base context is null, and unless the fix is disabled
        // this returns null rather than a stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Both onAttach overloads reach this call; the injected flag keeps the second call from
        // injecting again.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that views inflated for this dialog see the component-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // The wrapped context must keep pointing at the activity it was first attached to.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureComponentContext();
        injectOnce();
    }

    public void injectOnce() {
        // The flag is set before injecting, so a nested call made during injection does not inject
        // a second time.
        if (!injected) {
            injected = true;
            ((FilterFragmentInjector) generatedComponent()).InjectFragment(
                    (LocationsFiltersDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that view models requested by this fragment can be
        // supplied through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Nothing here resets this flag, so it stays true for the rest of the fragment's lifetime.
     */
    public boolean injected = false;
}
