/*
 * Hilt base for account fragments that wraps the fragment context for its component and injects
 * the fragment as a UserDetailsFragment through LoginFragmentInjector. Both onAttach overloads
 * build the wrapper once and then inject. The component manager is created lazily, at most once,
 * under double-checked locking. The layout inflater and the default ViewModel factory are routed
 * through Hilt so inflated views and ViewModels resolve against this fragment's component. The
 * Activity overload refuses a second attach to a different activity.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AccountBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends BasePresenterFragment<V, T, VB> implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    /**
     * False until the wrapper is built, when it is read from the base context. Its value decides
     * whether getContext may hand out the wrapper while the base context is null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock for the one-time creation of componentManager. The volatile field makes the unlocked
     * null check safe to read.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Rechecked under the lock, so concurrent first calls still produce a single
                    // manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    /**
     * The flag is set before the call, so the two onAttach overloads inject only once. generatedComponent() must be
     * a LoginFragmentInjector and this fragment a UserDetailsFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).inject((UserDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and disableGetContextFix false, this returns null rather than building a
        // wrapper.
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
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the inflater's settings but gives inflated views a context wrapped for
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // When a wrapper already exists, the activity it resolves to must be the one now
        // attaching; otherwise this fails with the given message.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    public FragmentComponentManager createComponentManager() {
        // getComponentManager calls this at most once per fragment.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, which is still passed in as the
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Reading the component forces the manager to be created on first use.
        return getComponentManager().generatedComponent();
    }
}
