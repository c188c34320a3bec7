package app.bill.main;

import android.content.Context;

import app.base3.BaseActivity;
import app.base3.BasePresenter;
import app.base3.MvpView;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;

import jj.b_2;

/**
 * Creates its component manager lazily and injects the activity once, when a context becomes
 * available.
 */
public abstract class HiltBaseActivity<V extends MvpView, T extends BasePresenter<V>, VB extends k4.ViewBinding>
    extends BaseActivity<V, T, VB>
    implements b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addContextListener();
    }

    @Override
    public final Object u() {
        return getComponentManager().u();
    }

    /**
     * Returns the component manager for this {@link HiltBaseActivity}.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking: the volatile field lets readers see a manager published by
        // another thread, and the lock ensures only one is created.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectOnce() {
        if (!injected) {
            // Set before injecting, so a re-entrant call does not inject a second time.
            injected = true;
            ((BillMainInjector) u()).inject((BillMainActivity) jj.d_2.a(this));
        }
    }

    private void addContextListener() {
        // Registered in the constructor so injection runs as soon as a context is available.
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Creates a new component manager.
     */
    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public androidx.lifecycle.b1_2.b_2 getDefaultViewModelProviderFactory() {
        return gj.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
