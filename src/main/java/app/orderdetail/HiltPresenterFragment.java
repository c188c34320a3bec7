/*
 * Presenter fragment base that attaches a Hilt fragment component and injects OrderDetailFragment
 * fields when it attaches. The component manager is built lazily. inject casts the component to
 * OrderDetailNavigator and passes itself as an OrderDetailFragment, so the cast of this only holds
 * for that subclass. Both onAttach overloads run initContext before inject, so the wrapped context
 * exists before fields are filled. getContext and the layout inflater use the wrapped context, and
 * the ViewModel default factory is wrapped by Hilt's fragment factory.
 */
package app.orderdetail;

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

public abstract class HiltPresenterFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding>
        extends BasePresenterFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach or getContext call; initContext only assigns it while null,
     * which the reattach check in onAttach(Activity) relies on.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even after the base context has gone null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked first read in componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before the component call, so injection happens once even if both onAttach overloads
     * run for one attach, and a failed injection is not retried.
     */
    public boolean injected = false;

    // Creates the component manager once, guarded by double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((OrderDetailNavigator) generatedComponent()).inject((OrderDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the base inflater with a new wrapper around its context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public Context getContext() {
        // A null base context yields null here unless the fix is disabled, in which case the
        // existing wrapper is returned.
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
        // Captured before initContext: null on the first attach, so the check passes; otherwise
        // the wrapper must belong to this same activity.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    public FragmentComponentManager createComponentManager() {
        // Overridable hook; componentManager calls it at most once, under the lock.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
