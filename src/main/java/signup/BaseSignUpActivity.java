/*
 * Adds Hilt field injection to the sign-up activity base. The constructor registers a
 * context-available listener that injects once through the activity component, and that component
 * is created lazily and held per instance. The component must implement SignUpActivityInjector,
 * and the instance must be a SignUpActivity, or the injection casts fail. View models get Hilt's
 * activity factory wrapped around the default factory.
 */
package signup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;

import app.base3.BaseActivity;
import app.base3.BasePresenter;
import app.base3.MvpView;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseSignUpActivity<VIEW extends MvpView, PRESENTER extends BasePresenter<VIEW>, VB extends ViewBinding>
        extends BaseActivity<VIEW, PRESENTER, VB>
        implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in componentManager() hands other threads a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Guards injectSignUpActivity so that only the first context callback injects; repeated
     * callbacks do nothing.
     */
    public boolean injected = false;

    public BaseSignUpActivity() {
        // Registered in the constructor so the listener exists before the activity's context
        // becomes available; registering later could miss that callback and leave fields
        // uninjected.
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectSignUpActivity() {
        if (!injected) {
            injected = true;
            ((SignUpActivityInjector) generatedComponent())
                    .inject((SignUpActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                injectSignUpActivity();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
