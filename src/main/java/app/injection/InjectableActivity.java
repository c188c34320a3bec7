/*
 * Base activity that runs dependency injection on itself once its context becomes available. Each
 * constructor registers a listener that calls inject, which takes the component from the lazily
 * created component manager and passes this activity to it. The manager is built once under
 * componentLock and shared through a volatile field, and the default view model factory is wrapped
 * with Hilt's activity factory.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Helper class for an activity that the app injects data into.
 */
public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Guards creation of componentManager so two threads can't each build their own manager.
     */
    public final Object componentLock = new Object();

    public volatile ActivityComponentManager componentManager;

    /**
     * Makes inject run at most once per activity instance; later calls find it set and do nothing.
     */
    public boolean injected = false;

    public InjectableActivity() {
        setupContextListener();
    }

    /**
     * Wraps the default view model factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    /**
     * Creates the activity with the given content layout.
     */
    public InjectableActivity(int contentLayoutId) {
        super(contentLayoutId);
        setupContextListener();
    }

    /**
     * Runs {@link #inject()} once a context is available.
     */
    public final void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Perform dependency injection if it hasn't been done already.
     */
    public void inject() {
        if (!injected) {
            // The flag is set before the injector runs. Both casts require the concrete subclass
            // to be a BrowserActivity and its component to implement BrowserActivityInjector, or a
            // ClassCastException is thrown.
            injected = true;
            ((BrowserActivityInjector) this.generatedComponent()).inject((BrowserActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked null test keeps the common path free of the lock,
        // and the second test inside the lock stops a thread that waited from replacing a manager
        // another thread just built; volatile makes the finished object visible to all threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
