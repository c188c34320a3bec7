/*
 * Adds Hilt field injection to a card dialog fragment. On the first attach it wraps the host
 * context and then injects through DayPickerComponent, at most once. The component manager is
 * created on first use under a lock. getContext and the layout inflater then return the wrapper,
 * and ViewModel creation is routed through Hilt's fragment factory.
 */
package app.schedule;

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

public abstract class Hilt_TimeSlotPickerFragment<VB extends ViewBinding> extends BaseCardDialogFragment<VB> implements GeneratedComponentManager {

    public boolean disableGetContextFix;
    /**
     * Only ever set to true, so reattaching does not inject a second time.
     */
    public boolean fragmentInjected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked read sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper hiltContext;

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily created once, guarded by double-checked locking.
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
     * Injects this object if it has not already been injected.
     */
    public void injectOnce() {
        if (!fragmentInjected) {
            // Set before injecting, so an injection that throws is not tried again.
            fragmentInjected = true;
            ((DayPickerComponent) generatedComponent()).inject((TimeSlotPickerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public final void initHiltContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, when the wrapper is built. Until then it is false.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, the parent context is null and the flag is false, so this returns null.
        // Once the wrapper exists and the flag is true, the wrapper is returned even after the
        // parent context goes null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initHiltContext();
        return hiltContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper holding this fragment, so inflated views get a
        // context tied to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // A second attach fails here unless the existing wrapper's activity is the same one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory and uses it as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
