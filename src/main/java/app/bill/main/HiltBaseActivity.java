/*
 * Base activity that builds its Hilt activity component lazily and injects the activity's members
 * once, when its context first becomes available. The constructor registers that listener.
 * injectOnce casts the generated component to BillMainInjector and this activity to
 * BillMainActivity, so injection needs both to hold. The default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package app.bill.main;

import android.content.Context;

import app.base3.BaseActivity;
import app.base3.BasePresenter;
import app.base3.MvpView;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity<V extends MvpView, T extends BasePresenter<V>, VB extends androidx.viewbinding.ViewBinding>
    extends BaseActivity<V, T, VB>
    implements GeneratedComponentManager {

    /**
     * Volatile, so a manager published under the lock is seen by threads reading it without the
     * lock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager for this {@link HiltBaseActivity}.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked creation: the unlocked check skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating a manager.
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
            // Set before injecting, so a repeated context callback does not inject again.
            injected = true;
            ((BillMainInjector) generatedComponent()).inject((BillMainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private void addContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Creates a new component manager.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the inherited factory rather than replacing it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
