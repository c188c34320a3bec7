/*
 * Maps the base fragment's screen name, title key and view contract onto three abstract methods.
 * It also gives the fragment a lazily built fragment component. Both the fragment's context and
 * its layout inflater are wrapped by FragmentComponentManager around this fragment. onAttach
 * builds that wrapper before injecting.
 */
package bill.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;
import app.ui.theme.TemplatedUiStyler;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A presenter fragment that names itself by a screen tag, a resolved title and its own view
 * contract, styles its views with the app's templated styler, and is injected from the fragment
 * component (as ViewBillComponent) when it attaches.
 */
public abstract class BaseBindingFragment<V extends MvpView, P extends BasePresenter<V>, VB extends ViewBinding>
        extends BasePresenterFragment<V, P, VB> implements GeneratedComponentManager {
    /**
     * Volatile, so that the double-checked creation in generatedComponent hands a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built from the first host context and kept for later attaches.
     */
    public ContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is built; when it is false, getContext reports
     * null while the fragment is detached.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    public abstract String getScreenTag();

    public abstract String getTitle();

    public abstract V getSelf();

    @Override
    public String getScreenName() {
        return getScreenTag();
    }

    @Override
    public String getTitleKey() {
        return getTitle();
    }

    @Override
    public V getViewContract() {
        return getSelf();
    }

    public final TemplatedUiStyler getThemeStyler() {
        return getUiDecorator();
    }

    /** The context of the host; only valid while the fragment is attached. */
    public final Context getSafeContext() {
        return requireContext();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null, and unless the fix is disabled the fragment
        // reports no context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // With the fix disabled and no host, this returns the wrapper kept from an earlier attach.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built here, while super.getContext() is the host that was just attached.
        initializeComponentContext();
        // The flag keeps a later re-attach from injecting again.
        if (!injected) {
            injected = true;
            ((ViewBillComponent) generatedComponent()).inject((ViewBillFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment instead of the host's plain
        // one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked test skips the lock once the manager exists. The second
        // test stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
