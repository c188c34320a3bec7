/*
 * Gives a presenter fragment what Hilt needs for field injection: a lazily built
 * FragmentComponentManager, a context wrapper that exposes the fragment's component, and injection
 * of the fragment during attach. Both onAttach overloads create the wrapper first and then inject,
 * and the injected flag turns the second call into a no-op. getContext, onGetLayoutInflater and
 * the default ViewModel factory all go through this component, so code that asks the fragment for
 * a context, an inflater or a ViewModel reaches the same injected graph.
 */
package app.receipt;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

public abstract class HiltBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends androidx.viewbinding.ViewBinding>
    extends BasePresenterFragment<V, T, VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation in componentManager(). The field is volatile, so the unlocked first null
     * check sees a fully built manager, and at most one manager is ever stored.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper once, from the base context present at that moment, and reads the
     * get-context flag from that same context; later calls keep both values.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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

    public void injectOnAttach() {
        if (!injected) {
            injected = true;
            // Both casts require that the component implements ReceiptFragmentInjector and that
            // this fragment is an ActionDetailsFragment, otherwise a ClassCastException is thrown
            // during attach.
            ReceiptFragmentInjector injector = (ReceiptFragmentInjector) generatedComponent();
            injector.inject((ActionDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public android.content.Context getContext() {
        // Before attach this returns null, unless disableGetContextFix was already set.
        if (super.getContext() == null && !disableGetContextFix) return null;
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnAttach();
    }

    @Override
    public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around the inflater's own context, so views
        // inflated for this fragment can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // If the fragment is reattached to a different activity, this throws
        // IllegalStateException, because the existing wrapper still points at the old activity.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnAttach();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory go through Hilt's fragment factory,
        // which is given the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
