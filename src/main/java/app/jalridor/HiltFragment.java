/*
 * Adds Hilt field injection to a bottom-sheet fragment base. A lazily built
 * FragmentComponentManager supplies the generated component, and each onAttach overload wraps the
 * host context and then injects at most once. getContext and onGetLayoutInflater hand out Hilt
 * context wrappers, so the component can be reached from the fragment's context and from the views
 * it inflates.
 */
package app.jalridor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base3.BaseBottomSheetFragment;
import app.base3.BasePresenter;
import app.base3.MvpView;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> extends BaseBottomSheetFragment<V, T, VB> implements GeneratedComponentManager {

    // injection
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards creation of componentManager; the volatile field plus this lock give double-checked
     * locking, so only one manager is built even when threads race.
     */
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    /**
     * Read once, when the wrapper is first created; when true, getContext keeps returning the
     * cached wrapper even after the base context has become null.
     */
    public boolean disableGetContextFix;

    /**
     * Set before the injector call, so repeated onAttach calls inject at most once per instance.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix active (flag false) and no base context, report null rather than a stale
        // wrapper.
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
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise the
        // state check fails with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                        "should not be retained.");
        ensureContext();
        inject();
    }

    public void inject() {
        if (!injected) {
            // The flag is set first; then the generated component is cast to ComponentInjector and
            // this fragment is passed as a StartOrderInputDialog, so the cast only holds when the
            // concrete subclass is that dialog.
            injected = true;
            ((ComponentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt wrapper so inflated views can reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
