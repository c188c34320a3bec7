/*
 * Adds Hilt injection to a presenter fragment. On attach, the host context is wrapped once in a
 * component-aware ContextWrapper, and the fragment is injected once through a lazily created
 * FragmentComponentManager. getContext and the layout inflater both go through that wrapper. The
 * manager is built under componentLock with double-checked access to the volatile field, and the
 * injected flag stops later attaches from injecting again.
 */
package app.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends androidx.viewbinding.ViewBinding>
        extends BasePresenterFragment<V, T, VB>
        implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private final void initContextWrapper() {
        // Built once; later calls keep the first wrapper and its disableGetContextFix value.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * After the first build the volatile read skips the lock, and the second check under
     * componentLock stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * The flag is set before the component call, so a repeat onAttach skips injection; the
     * component receives this fragment cast to GdprFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((GdprComponent) this.generatedComponent()).inject((GdprFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // While detached it returns null unless the fix is disabled; in that case the wrapper
        // built earlier is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {

        // super.onAttach runs first so super.getContext() is available when initContextWrapper
        // builds the wrapper, and injection comes after that.
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper tied to this fragment, so views it inflates see
        // that context instead of the plain host one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // True on the first attach, when no wrapper exists yet, or when re-attaching to the
        // activity the wrapper was built from; any other activity fails checkState.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory, so view models created for this
        // fragment go through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

}
