/*
 * Hilt base for activities. The constructor registers a context-available listener that calls
 * inject. inject casts the lazily built component to BootActivityInjector and injects this object,
 * which must be a BootActivity. The ActivityComponentManager is created at most once through
 * double-checked locking on componentLock, and generatedComponent always reads through it. The
 * default ViewModel factory is wrapped by Hilt's activity factory around the superclass factory.
 */
package app.startup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.base3.BaseActivity;
import app.base3.BasePresenter;
import app.base3.MvpView;

public abstract class BaseBootActivity<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> extends BaseActivity<V, T, VB> implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated context-available callback does not inject twice.
     */
    public boolean injected = false;

    public BaseBootActivity() {
        super();
        // Registering in the constructor means the listener is in place before the activity's
        // context becomes available.
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check is the fast path once the manager exists. The second check inside the
        // lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((BootActivityInjector) generatedComponent()).inject((BootActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        // Register a listener to perform injection of the activity while the Context is already available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * getComponentManager calls this at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
