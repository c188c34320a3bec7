package tipdialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.base3.BaseBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds the fragment's component and injects members on attach. injectOnce casts this to
 * EnterCustomTipDialog, so any other subclass throws ClassCastException there.
 */
public abstract class HiltBindingFragment<VB extends ViewBinding> extends BaseBottomSheetDialog<VB> implements GeneratedComponentManager<Object> {
    // Holds the ComponentManager to ensure that the same object is returned every call.
    public volatile FragmentComponentManager componentManager;
    // Lock used to guard the componentManager
    public final Object componentLock = new Object();
    // Whether the members of this fragment have already been injected.
    public boolean injected = false;



    // The wrapped context returned by getContext(); created once the fragment is attached.
    @Nullable
    public ContextWrapper componentContext;
    // Read together with componentContext; when set, getContext() keeps returning the wrapper
    // even while super.getContext() is null.
    public boolean disableGetContextFix;

    /**
     * Returns the component manager, creating it once under the lock.
     */
    public final FragmentComponentManager  getComponentManager(){
        // do a null check, if componentmanager is null, then get the lock
        if(componentManager == null){
            // The volatile field plus the second check under the lock create the manager at most
            // once across threads.
            synchronized (componentLock){
                // check again to ensure it is still null and not initialized already
                if(componentManager == null){
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    /**
     * Call after the activity is not null, i.e., after super.getContext() can be non-null.
     * This value may or may not be null.
     */
    public final void initContextWrapper() {
        // Only the first call creates the wrapper; later calls change neither field.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // disableGetContextFix is true only when the fix is disabled, and then getContext keeps
            // returning the wrapper after detach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment's members once through the generated component.
     */
    public void injectOnce() {
        // The flag is set first, so the second onAttach overload or a repeated attach does not
        // inject again.
        if (!injected) {
            injected = true;
            ((TipDialogComponent) generatedComponent()).inject((EnterCustomTipDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public Context getContext() {
        // Before attach this returns null unless disableGetContextFix was set.
        if (super.getContext() == null && !disableGetContextFix) {
            // There is no valid context to get at this point.
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Delegates to the component manager.
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A fragment may be attached again only to the same activity; otherwise this throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    /**
     * Creates the component manager used by getComponentManager().
     */
    public FragmentComponentManager createComponentManager(){
        // Called at most once, from getComponentManager.
        return new FragmentComponentManager(this);
    }


    /**
     * Wraps the default factory so that Hilt view models can be created.
     */
    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory, androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
