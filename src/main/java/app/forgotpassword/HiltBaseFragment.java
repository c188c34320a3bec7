/*
 * Sets up Hilt injection for the forgot-password fragment. On attach it wraps the host context,
 * creates a FragmentComponentManager on first use, and uses that manager's generated component to
 * inject members once. getContext and onGetLayoutInflater hand out the wrapped context, so views
 * and callers see the Hilt context instead of the raw one. componentManager is published through a
 * double-checked lock, while contextWrapper and injected are plain fields set from the attach
 * callbacks.
 */
package app.forgotpassword;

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

/**
 * A base fragment for use with Hilt.
 */
public abstract class HiltBaseFragment<V extends MvpView,T extends BasePresenter<V>, VB extends ViewBinding> extends BasePresenterFragment<V, T,VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context; when true, getContext skips the null check and returns the
     * wrapper.
     */
    public boolean disableGetContextFix;
    /**
     * volatile, so the unlocked first check in getComponentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    private void ensureContext() {
        // Builds the wrapper only once, and later calls keep the first one; onAttach(Activity)
        // therefore checks it against the new activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * Returns the {@link FragmentComponentManager}, creating it on first use.
     *
     * <p>Override {@link #createComponentManager()} to determine the type of {@link
     * FragmentComponentManager} that is used in this Fragment.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects the fragment's members once.
     */
    public void inject() {
        // The flag keeps the two onAttach overloads from injecting twice. The component must
        // implement ForgotPasswordComponent and this object must be a ForgotPasswordFragment, or
        // the casts throw.
        if (!injected) {
            injected = true;

            ((ForgotPasswordComponent) this.generatedComponent()).inject((ForgotPasswordFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the base returns null, and that null is passed on unless
        // the fix is disabled.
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
        // Clones the inflater around a Hilt context wrapper tied to this fragment, so inflated
        // views get that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper of a fragment re-attached to a different activity would still point at the
        // old one, so checkState throws IllegalStateException in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * Override this method if you want to provide either a different {@link FragmentComponentManager}
     * or conditionally create the {@link FragmentComponentManager} of the base class.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's own, so view models requested from this fragment
        // can receive injection.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
