/*
 * Hilt base for fragments that gives them a component-aware context and injects the fragment as an
 * AboutFragment. Each onAttach overload builds one context wrapper and then calls inject. inject
 * casts the component to FragmentInjector; getComponentManager creates that component lazily under
 * double-checked locking. getContext, the layout inflater and the default ViewModel factory all
 * pass through Hilt wrappers, so views and ViewModels see this fragment's component. The Activity
 * overload of onAttach first checks that any earlier wrapper belongs to the same activity.
 */
package about;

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

public abstract class BaseHiltFragment<V extends MvpView, T extends BasePresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends BasePresenterFragment<V, T, VB> implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    /**
     * Starts false and is read from the base context when the wrapper is built. While it is false,
     * getContext returns null whenever the base context is null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager. Because that field is volatile, the unlocked read sees
     * a fully set reference.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The body runs only once. Later calls keep the first wrapper and disableGetContextFix value.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second check inside the lock means two threads that both pass the outer
                // check still create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    /**
     * injected is set before the call, so the two onAttach overloads together inject only once.
     * The casts need generatedComponent() to be a FragmentInjector and this fragment to be an AboutFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((AboutFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null, so this returns null even though
        // componentContext still holds the earlier wrapper.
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater get a context wrapped for this fragment rather than
        // the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A fragment reattached to a different activity fails here, because its existing wrapper
        // still resolves to the old activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    /**
     * getComponentManager calls this at most once per fragment, inside the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call builds the component manager through getComponentManager.
        return getComponentManager().generatedComponent();
    }
}
