/*
 * Gives the payment method picker sheet its Hilt wiring. A lazily built FragmentComponentManager
 * supplies the component, the fragment's context and layout inflater are wrapped with it, and view
 * models come from Hilt's fragment factory. Either onAttach overload builds the context wrapper
 * before injecting, so the wrapped context exists before members are set. Injection runs at most
 * once per instance.
 */
package app.dialogs;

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

/**
 * Hilt base for the payment method picker sheet: wraps the fragment context for Hilt and injects
 * the dialog once it is attached.
 */
public abstract class HiltSettingsDialogFragment<VB extends ViewBinding> extends BaseBottomSheetDialog<VB>
        implements GeneratedComponentManager<Object> {
    /**
     * Built from the fragment's own context on the first attach or getContext call and kept
     * afterwards, so it also records the activity of the first attach.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Double-checked locking: the volatile read skips the lock once the manager is set, and the
     * second null check under componentLock stops two first callers from each creating a manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(), so this flag stops the second call from injecting
     * again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The casts need the generated component to implement PaymentMethodPickerInjector and this
     * instance to be a PaymentMethodPickerDialog; otherwise a ClassCastException is thrown here.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((PaymentMethodPickerInjector) generatedComponent())
                    .inject((PaymentMethodPickerDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment reports a null context, like a plain fragment. When
        // FragmentGetContextFix is disabled, the stored wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper keeps the context of the first attach, so attaching again to another
        // activity fails this state check instead of reusing that wrapper.
        ContextWrapper wrapped = componentContext;
        Preconditions.checkState(wrapped == null || FragmentComponentManager.findActivity(wrapped) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a component-wrapped context means views inflated through it
        // get a context that carries this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
