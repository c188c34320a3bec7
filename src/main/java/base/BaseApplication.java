/*
 * Injects TenantApplication's fields once, from onCreate, through the component that
 * componentManager builds from AppComponent. generatedComponent hands that same component to
 * anything that asks the application for it.
 */
package base;

import android.app.Application;

import com.elnono.tenants.tenantname.TenantApplication;

import app.di2.AppComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of TenantApplication: holds the app's component and injects the application's fields in
 * onCreate, before the subclass's own onCreate code runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * The component is only built on the first generatedComponent call.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponent(this));

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public void inject() {
        // The flag makes repeated inject calls do nothing, so calling inject earlier never injects
        // twice.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((TenantApplication) UnsafeCasts.unsafeCast(this));
        }
    }
}
