/*
 * Attaches a recommendation fragment to Hilt's fragment component and, on attach, hands the
 * concrete PreOrderMenuCategoriesFragment to the component through its PreOrderListener interface.
 * A context wrapper is created once from the host context before that one-time call, and the
 * component manager is built lazily under a lock. Wrapped contexts and a wrapped ViewModel factory
 * are returned, so lookups from this fragment use its component.
 */
package app.preorder2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base.ProductRecommendationPresenter;
import app.base.RecommendationFragment;
import app.base.RecommendationView;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import androidx.viewbinding.ViewBinding;

public abstract class BaseHiltFragment<View extends RecommendationView, Presenter extends ProductRecommendationPresenter<View>, VB extends ViewBinding> extends RecommendationFragment<View, Presenter, VB> implements GeneratedComponentManager<Object> {
    /**
     * Starts null and is assigned once by getComponentManager; volatile makes that assignment
     * visible to threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards the component call in injectIfNecessary so it runs at most once per instance, even
     * across repeated attaches.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Override this to return your own optional creator of the component.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built from super.getContext rather than the overridden getContext, because the
            // override calls this method and would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Same wrapper-then-inject order as the Activity overload, but without the same-activity
        // check.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Nullable
    @Override
    public Context getContext() {
        // After detach the super context is null, so this returns null unless disableGetContextFix keeps
        // the old wrapper available.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void injectIfNecessary() {
        if (!injected) {
            // The flag is set first; the component is cast to PreOrderListener and receives this
            // fragment cast to PreOrderMenuCategoriesFragment, which the runtime instance must be.
            injected = true;
            ((PreOrderListener) generatedComponent()).onPreOrderAction((PreOrderMenuCategoriesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns the single manager for this fragment; a subclass overriding createComponentManager
     * changes only what is built here, not how often.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }
}
