/*
 * Base for BaseDialogFragment sheets that get their dependencies from Hilt. On attach, the context
 * is wrapped in a component context and the sheet is injected once, here through
 * StampingComponent.inject as a PhysicalStampAwardDialog. getContext and the layout inflater hand
 * out the wrapped context, and the component manager is created lazily under a lock. Subclasses
 * may pick a theme, which is applied in onCreate.
 */
package app.ui.stamping;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base3.BaseDialogFragment;
import app.base3.BasePresenter;
import app.base3.MvpView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseBottomSheet<V extends MvpView, T extends BasePresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends BaseDialogFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked creation in getComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean injected = false;
    public boolean disableGetContextFix;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach and whenever the base dialog has no context, unless
        // the stored flag disables this.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public void inject() {
        // Both onAttach overloads reach this, and the flag lets only the first one inject.
        if (!injected) {
            injected = true;
            ((StampingComponent) generatedComponent())
                    .inject((PhysicalStampAwardDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The dialog's theme; -1 keeps the theme the dialog fragment would use anyway.
     */
    protected int getThemeResId() {
        return -1;
    }

    /**
     * Whether the sheet may be dragged by the user. The dialog window of this base has no drag
     * handling of its own, so sheets stay where they are.
     */
    protected boolean isDraggable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which follows onCreate.
        if (getThemeResId() != -1) {
            setStyle(STYLE_NORMAL, getThemeResId());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the component wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked once without the lock and again inside it, so concurrent first calls build only
        // one manager.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = componentContext;
        // Fails if a wrapper from an earlier attach points at a different activity, as happens
        // when the sheet is retained across activities.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
