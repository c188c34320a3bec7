/*
 * Adds Hilt field injection to a presenter-backed fragment. On the first attach it builds a
 * context wrapper around the host context and then asks TopUpComponent to inject the fragment, at
 * most once. The component manager is created on first use and shared under a lock. getContext and
 * the layout inflater hand out the wrapper, and the ViewModel factory goes through Hilt, so code
 * reached from this fragment sees its Hilt component.
 */
package app.payments.methoddetails;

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

public abstract class Hilt_TopUpBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> extends BasePresenterFragment<V, T, VB> implements GeneratedComponentManager {

    public boolean disableGetContextFix;
    /**
     * Only ever set to true, so a detach and reattach does not inject a second time.
     */
    public boolean fragmentInjected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Built on first attach from the host context and then kept for the life of the fragment.
     */
    public ContextWrapper hiltContext;

    /**
     * Called at most once, from inside the lock in getComponentManager, so overriding it changes
     * which manager every later call shares.
     */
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
            // The flag is set before inject runs, so an injection that throws is not retried on
            // the next attach.
            fragmentInjected = true;
            ((TopUpComponent) generatedComponent()).inject((PaymentMethodDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initHiltContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Until this runs, disableGetContextFix is false, so getContext() returns null before
            // attach. When the flag reports the fix as disabled, the wrapper keeps being returned
            // even after super.getContext() goes null.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Trace: before attach, super.getContext() is null and the flag is still false, so this
        // returns null. After attach it returns the wrapper instead of the raw host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initHiltContext();
        return hiltContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, after super.onAttach has given the fragment its
        // host context.
        initHiltContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper that holds this fragment, so views inflated through it get a
        // context tied to the fragment rather than only the activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // Passes if no wrapper exists yet or if the wrapper's activity is this same activity. A
        // second attach to another activity fails here with the message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt supplies the factory and gets the fragment's default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
