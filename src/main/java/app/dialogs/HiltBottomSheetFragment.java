/*
 * Gives BaseCardDialogFragment subclasses their Hilt wiring. On attach, it builds a context
 * wrapper tied to this fragment and injects it once, by casting the fragment component to
 * BarcodeDialogInjector. getContext, the layout inflater and the default view model factory all go
 * through Hilt's wrapper or factory. The component manager is created lazily under a lock.
 */
package app.dialogs;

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

/**
 * Hilt base of the barcode dialog: a card dialog (the navigator shows it through showCustomDialog)
 * whose fields come from the fragment component, built lazily and injected once on attach.
 */
public abstract class HiltBottomSheetFragment<VB extends ViewBinding> extends BaseCardDialogFragment<VB>
        implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach or getContext call and never cleared in this class.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Never reset, so a repeated attach does not inject again.
     */
    public boolean injected = false;

    /**
     * Double-checked locking: the volatile field lets the unlocked read skip the lock once the
     * manager exists.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read together with the wrapper, this flag decides what getContext returns while the
            // fragment is detached.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** The cast requires this instance to be a BarcodeDialog. */
    public void inject() {
        if (!injected) {
            // Set before the inject call, so an injection that throws is not retried on a later
            // attach.
            injected = true;
            ((BarcodeDialogInjector) generatedComponent()).inject((BarcodeDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through this clone gives views the fragment's Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // While the fragment is detached this returns null, unless disableGetContextFix is set, in
        // which case it falls through to the wrapper.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach must come from the same activity that the existing wrapper was built
        // on.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's factory, so view models can receive Hilt injection.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The manager builds the fragment component on its first call, which is the component that
        // inject() casts.
        return componentManager().generatedComponent();
    }
}
