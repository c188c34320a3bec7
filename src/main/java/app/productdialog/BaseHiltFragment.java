/*
 * Base bottom-sheet dialog fragment that wires Hilt injection into the fragment lifecycle. On
 * attach it builds a context wrapper tied to the fragment's component, then injects members once
 * through a component manager created lazily under a lock. getContext() and the layout inflater
 * both hand out wrapped contexts, so views can reach the component. The default view-model factory
 * is routed through Hilt's fragment factory.
 */
package app.productdialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base3.BaseBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment<VB extends ViewBinding> extends BaseBottomSheetDialog<VB> implements GeneratedComponentManager {

    // Component manager of this fragment, created lazily on first use.
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the one-time creation in componentManager(). Because the field is volatile, readers
     * can skip the lock once it is set.
     */
    public final Object componentManagerLock = new Object();

    // Context wrapped with the fragment's component; returned by getContext().
    public ContextWrapper contextWrapper;

    /**
     * Read once, when the wrapper is built. When true, getContext() keeps returning the cached
     * wrapper even while the fragment has no host context.
     */
    public boolean disableGetContextFix;

    /**
     * Ensures members are injected once, although both onAttach overloads call inject().
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the unsynchronized null check avoids the lock on later calls, and
     * the second check stops two threads that both saw null from creating two managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The component must be a SimpleProductOc2Component and this fragment a
     * SimpleProductOc2Dialog, or the casts throw ClassCastException. The flag is set first, so a
     * failed injection is not retried.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((SimpleProductOc2Component) generatedComponent())
                    .inject((SimpleProductOc2Dialog) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null and null is returned. If the fix is disabled,
        // the method falls through to the cached wrapper instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context means views inflated by this fragment see the fragment's
        // component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
