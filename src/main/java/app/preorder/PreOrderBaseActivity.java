/*
 * Sets up Hilt injection for a presenter-based activity. A lazily built ActivityComponentManager
 * supplies the component, and PreOrderInjector injects the PreOrderOC2Activity members. Injection
 * starts from a context-available listener registered in the constructor, so no lifecycle method
 * is overridden, and the injected flag keeps it to a single run. View models are created through
 * Hilt's factory, with the superclass factory as the fallback.
 */
package app.preorder;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.base3.BaseActivity;
import app.base3.BasePresenter;
import app.base3.MvpView;

public abstract class PreOrderBaseActivity<V extends MvpView, T extends BasePresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<V, T, VB> implements GeneratedComponentManager {

    // Guards the lazy creation of the component manager.
    public final Object componentLock = new Object();

    /**
     * volatile so the double-checked locking in getComponentManager publishes a complete manager
     * to threads that never take the lock.
     */
    public volatile ActivityComponentManager componentManager;

    // Whether the members of this activity have been injected.
    public boolean injected = false;

    /**
     * The listener is registered here, before any lifecycle callback, so it is in place when the
     * activity's context first becomes available.
     */
    public PreOrderBaseActivity() {
        registerContextListener();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ActivityComponentManager getComponentManager() {
        // The first check avoids locking once the manager exists; the second, under the lock,
        // keeps two racing threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity once.
     */
    public void injectMembers() {
        // The flag is set before inject, so a repeated context callback does nothing. The cast
        // holds only when this activity is a PreOrderOC2Activity.
        if (!injected) {
            injected = true;
            ((PreOrderInjector) generatedComponent()).inject((PreOrderOC2Activity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Injects the members as soon as a context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        PreOrderBaseActivity.this.injectMembers();
                    }
                }
        );
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

}
