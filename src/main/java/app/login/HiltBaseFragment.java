/*
 * Supplies Hilt dependency injection to a presenter fragment: it wraps the host context in a
 * component context, builds one component manager on demand, and injects the fragment the first
 * time it is attached. On attach it creates the wrapped context, then injectOnce casts the
 * component to LoginFragmentInjector and the fragment to LoginFragment, so every subclass must be
 * a LoginFragment. getContext, the layout inflater and the default ViewModel factory all hand out
 * the wrapped context or a Hilt-aware factory, so views and ViewModels built later reach the same
 * component.
 */
package app.login;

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

public abstract class HiltBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding>
  extends BasePresenterFragment<V, T, VB>
  implements GeneratedComponentManager<Object> {

    /**
     * Created once from the first non-null host context and kept afterwards; onAttach(Activity)
     * compares it with any later host.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager that
     * another thread created.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean disableGetContextFix;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: the second null check stops two threads that both saw null
            // from each creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A retained fragment reattached to a different activity would keep a wrapper around the
        // old activity, so this throws instead.
        Preconditions.checkState(
          contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

        initializeComponentContext();
        injectOnce();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectOnce();
    }

    public void injectOnce() {
        // Both onAttach overrides call this and both can run for one attach, so the flag, set
        // before injecting, keeps injection to a single time.
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectFragment((LoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public Context getContext() {
        // Without a host context the fragment reports none unless the context fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Returns the component wrapper rather than the raw host context, creating it on first
        // use.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component context so views inflated through it can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested from this fragment go through Hilt,
        // with the default factory passed as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(
          this, super.getDefaultViewModelProviderFactory());
    }
}
