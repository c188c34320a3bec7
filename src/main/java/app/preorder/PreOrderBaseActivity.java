package app.preorder;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import jj.b_2;
import jj.d_2;

import app.base3.BaseActivity;
import app.base3.BasePresenter;
import app.base3.MvpView;

/**
 * Base for PreOrderOC2Activity. The component manager is created lazily, and members are injected
 * once when a context becomes available.
 */
public abstract class PreOrderBaseActivity<V extends MvpView, T extends BasePresenter<V>, VB extends k4.a_2> extends BaseActivity<V, T, VB> implements b_2 {

    // Guards the lazy creation of the component manager.
    public final Object componentLock = new Object();

    /**
     * Volatile so the double-checked read in getComponentManager never sees a partly built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    // Whether the members of this activity have been injected.
    public boolean injected = false;

    public PreOrderBaseActivity() {
        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        registerContextListener();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ActivityComponentManager getComponentManager() {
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
        if (!injected) {
            // Set before injecting, so repeated context callbacks never inject twice. If inject
            // throws, it is not retried.
            injected = true;
            ((PreOrderInjector) u()).inject((PreOrderOC2Activity) d_2.a(this));
        }
    }

    @Override
    public final Object u() {
        return getComponentManager().u();
    }

    // Injects the members as soon as a context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(
                new b.b_2() {
                    @Override
                    public void a(Context context) {
                        PreOrderBaseActivity.this.injectMembers();
                    }
                }
        );
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory in rather than replacing it.
        return gj.a_2.a(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

}
