/*
 * Base fragment that wires a presenter fragment into Hilt by hand. A FragmentComponentManager is
 * created lazily and guarded by a lock, and its generated component is cast to FragmentInjector to
 * inject the fragment the first time it is attached. The fragment's context and layout inflater
 * are wrapped by FragmentComponentManager so anything created from them can reach the fragment's
 * component. Attaching to a different activity after a context wrapper exists fails the
 * precondition check.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

public abstract class HiltBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding>
        extends BasePresenterFragment<V, T, VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Created once on first attach or getContext and reused afterwards.
     */
    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    // makes sure the fragment is injected only once
    public boolean injected = false;

    /**
     * The wrapper and the get-context-fix flag are computed together from the host context, so
     * both are set on the first call only.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    /**
     * Checks twice, outside and inside the lock, so only one manager is ever created even under
     * concurrent first calls.
     */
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectOnce() {

        if (!injected) {
            injected = true;

            // The cast requires this fragment to be a DebugFragment at runtime, because the
            // injector only accepts that type.
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            injector.injectFragment((DebugFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Before attach the host context is null, so this returns null instead of creating a
        // wrapper around it.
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
        // Runs after super.onAttach so the host context exists when the wrapper and injection need
        // it.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapped context makes views inflated by this fragment see the
        // Hilt-aware context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this)
        );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if a wrapper already exists for a different activity, since the component is bound
        // to the first one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply ViewModels, falling back to the standard
        // factory otherwise.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
