package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for plain dialog fragments: wraps the fragment context for Hilt and injects the
 * fragment once it is attached.
 */
public abstract class BaseHiltDialogFragment extends DialogFragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Returns a container of the dependencies that are accessible via an {@link dagger.hilt.EntryPoint}.
     * Created lazily on first access.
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

    public boolean disableGetContextFix;

    /**
     * Initializes the context used by the {@link BaseHiltDialogFragment} and its parent classes.
     */
    public final void initializeComponentContext() {

        if (componentContext == null) {
            // The wrapped context is created once and cached.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);

            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment once, after the component context has been initialized.
     */
    public void inject() {

        if (!injected) {

            injected = true;

            ((UpdateDialogInjector) generatedComponent())
                    .inject((UpdateDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {

        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Called when the Fragment is attached to a {@link Context}.
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Creates a new component manager.
     */
    public @NonNull
    FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    /**
     * Returns the Hilt view model factory wrapping the default one.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component for this fragment.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
