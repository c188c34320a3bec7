/*
 * Base activity that wires Hilt field injection into an activity as soon as its context becomes
 * available. The constructor registers a listener that calls inject. inject casts the component to
 * MainActivityInjector and injects this instance as a MainActivity, so subclasses must be
 * MainActivity. The component manager is created lazily under double-checked locking and serves
 * generatedComponent. The default ViewModel factory is routed through Hilt.
 */
package referral.claim;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base3.BaseActivity;
import app.base3.BasePresenter;
import app.base3.MvpView;

import com.elnono.tenants.tenantname.features.main.MainActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class InjectableActivity<V extends MvpView, T extends BasePresenter<V>,
        VB extends ViewBinding> extends BaseActivity<V, T, VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so that injection happens when the context becomes
        // available, before onCreate runs.
        setupContextListener();
    }

    public final ActivityComponentManager componentManager() {
        // The volatile field plus a second null check under the lock make sure that only one
        // manager is created even when threads race.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // The flag turns repeated context callbacks into no-ops.
        if (!injected) {
            injected = true;
            ((MainActivityInjector)generatedComponent()).injectMainActivity((MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
