package app.payments.worldpay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base3.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for fragments that get Hilt injection: wraps the fragment context in the component
 * context and injects the fragment when it is attached.
 */
public abstract class InjectableFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseBottomSheetDialog<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The component manager created by this fragment.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the double-checked creation in getComponentManager; the volatile field makes the
     * unsynchronized first read see a fully built manager.
     */
    public final Object componentLock = new Object();

    /**
     * Makes inject run at most once, although both onAttach overloads call it.
     */
    public boolean injectionDone = false;

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it on first use.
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
     * Builds the wrapped context once; later calls keep the first one.
     */
    public final void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates the component manager. This method can be overridden if a custom implementation is
     * needed.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The result of dagger.hilt.internal.UnsafeCasts.unsafeCast(this) is cast to RegisterWorldpayCardFragment, so any other subclass
     * fails here.
     */
    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((FragmentInjector) generatedComponent())
                    .inject((RegisterWorldpayCardFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }



    @Override
    public Context getContext() {
        // With no host context, null is returned unless disableGetContextFix was set at the first wrap.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedModuleContext = componentContext;
        // Same once-only context setup and injection as the Context overload; repeated calls leave
        // both unchanged.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedModuleContext == null || FragmentComponentManager.findActivity(wrappedModuleContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

}
