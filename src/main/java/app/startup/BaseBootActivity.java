package app.startup;

import android.content.Context;

import androidx.lifecycle.b1_2;

import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

import dagger.hilt.android.internal.managers.a_2;

import jj.b_2;
import jj.d_2;

import app.base3.BaseActivity;
import app.base3.BasePresenter;
import app.base3.MvpView;

public abstract class BaseBootActivity<V extends MvpView, T extends BasePresenter<V>, VB extends k4.a_2> extends BaseActivity<V, T, VB> implements b_2 {

    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseBootActivity() {
        super();
        // The listener is registered in the constructor, so it exists before the context first
        // becomes available.
        registerContextListener();
    }

    /**
     * Double-checked locking under componentLock with a volatile field means
     * createComponentManager runs at most once.
     */
    public final a_2 getComponentManager() {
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
     * The flag is set before injecting, so repeated callbacks inject only once. This activity must
     * be a BootActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((BootActivityInjector) u()).inject((BootActivity) d_2.a(this));
        }
    }

    private void registerContextListener() {
        // Register a listener to perform injection of the activity while the Context is already available.
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Overridable. getComponentManager caches whatever this returns and never rebuilds it.
     */
    public a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public b1_2.b_2 getDefaultViewModelProviderFactory() {
        return gj.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object u() {
        return getComponentManager().u();
    }
}
