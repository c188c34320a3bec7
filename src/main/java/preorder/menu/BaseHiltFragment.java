package preorder.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ProductRecommendationPresenter;
import app.base.RecommendationFragment;
import app.base.RecommendationView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

//******  Fragment  *****//
public abstract class BaseHiltFragment<View extends RecommendationView, Presenter extends ProductRecommendationPresenter<View>, VB extends androidx.viewbinding.ViewBinding> extends RecommendationFragment<View, Presenter, VB> implements GeneratedComponentManager {

    /**
     * Created lazily by componentManager(); volatile so a thread reading it outside the lock sees
     * a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads call ensureHiltComponent(), so this flag limits injection to one run
     * per instance.
     */
    public boolean injected = false;


    public BaseHiltFragment() {
        super();
    }


    //region Layout inflater
    // Views inflated by this fragment receive the Hilt context wrapper.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater from super and only swaps its context for the Hilt wrapper
        // around it.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    //endregion


    //region Fragment Lifecycle
    /**
     * {@inheritDoc}
     *
     * If the fragment has no context yet and {@code disableGetContextFix} is not set, {@code null} is returned.
     */
    @Override
    public Context getContext() {
        // Once a wrapper exists and disableGetContextFix is true, the wrapper is still returned even
        // when the base context is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        getComponentContext();
        return componentContext;
    }

    /**
     * {@inheritDoc}
     *
     * Ensures the context wrapper is created, then injects the fragment. See {@link #getComponentContext()} and
     * {@link #ensureHiltComponent()}.
     */
    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first so super.getContext() is non-null when the wrapper is
        // built, and the wrapper exists before injection.
        super.onAttach(context);
        getComponentContext();
        ensureHiltComponent();
    }
    //endregion

    //region Fragment Hilt
    public ContextWrapper componentContext;
    /**
     * Set only when componentContext is first created, from the base context at that moment.
     */
    public boolean disableGetContextFix;

    public void ensureHiltComponent() {
        if (!injected) {
            // Set before injecting so a call made during injection does not inject a second time.
            injected = true;
            // The component returned by generatedComponent() must implement FragmentInjector, whose only target
            // type is PreOrderMenuSearchFragment.
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            fragmentInjector.inject((PreOrderMenuSearchFragment) UnsafeCasts.unsafeCast(this));
        }

    }
    private void getComponentContext() {
        // Built once; later attaches reuse the first wrapper and its context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * Creates the component manager for this fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    //endregion


    //region Fragment initializations & ViewModel

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // On first attach there is no wrapper and the check passes; afterwards the new activity
        // must be the one behind the existing wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        getComponentContext();
        ensureHiltComponent();
    }


    // Lets Hilt provide the default ViewModel factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    //endregion


    //region Generated component
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and the
     * second check stops two threads creating two managers.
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
    //endregion
}
