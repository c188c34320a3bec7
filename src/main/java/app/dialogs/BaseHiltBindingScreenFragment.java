package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base3.BaseCardDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for view-binding card dialogs: wraps the fragment context for Hilt and injects the
 * fragment once it is attached.
 */
public abstract class BaseHiltBindingScreenFragment<VB extends ViewBinding> extends BaseCardDialogFragment<VB>
        implements GeneratedComponentManager {


    /**
     * Built once from the base context and never cleared. Later getContext calls and the
     * onAttach(Activity) check both read this cached wrapper.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile so that the double-checked creation in getStorageHelper() hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Never reset on detach, so inject runs at most once per instance, even across a re-attach.
     */
    public boolean injected = false;

    /**
     * Returns a container of the dependencies that are accessible via an {@link dagger.hilt.EntryPoint}.
     * Created lazily on first access.
     */
    public final @NonNull FragmentComponentManager getStorageHelper() {

        // The unlocked read skips the lock once the manager exists. The second read under the lock
        // stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {

                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public boolean disableGetContextFix;

    /**
     * Initializes the context used by the {@link BaseHiltBindingScreenFragment} and its parent classes.
     */
    public final void initializeComponentContext() {

        if (componentContext == null) {
            // The wrapped context is created once and cached.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);

            // Read from the unwrapped base context when the wrapper is built. getContext uses it
            // to decide whether to return the wrapper while the base context is null.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment once, after the component context has been initialized.
     */
    public void inject() {

        // Only a SetDefaultTipAmountDialog passes the cast below, and the component must implement
        // OrderInjector. Otherwise a ClassCastException is thrown.
        if (!injected) {

            // Set before injecting, so a repeated call skips injection and a failed injection is
            // not retried.
            injected = true;

            ((OrderInjector) generatedComponent())
                    .inject((SetDefaultTipAmountDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns null only when the base context is null and disableGetContextFix is false. Otherwise it
     * returns the cached wrapper, building it on first use.
     */
    @Override
    public Context getContext() {

        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Called when the Fragment is attached to a {@link Context}.
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Both onAttach overloads can run for one attach. The null check in
        // initializeComponentContext and the injected flag turn the second call into a no-op.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A fresh wrapper is built on every call, so views inflated from this inflater see the
        // fragment's Hilt context.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails only when a wrapper is already cached and belongs to a different activity. A first
        // attach passes because nothing is cached yet.
        ContextWrapper wrappedActivity = componentContext;
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Creates a new component manager.
     */
    public @NonNull FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    /**
     * Returns the Hilt view model factory wrapping the default one.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-injected view models can be obtained through
        // ViewModelProvider.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component for this fragment.
     */
    @Override
    public final Object generatedComponent() {
        // Creates the component manager on first use. inject reaches this from onAttach.
        return getStorageHelper().generatedComponent();
    }
}
