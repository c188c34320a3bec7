/*
 * Base activity that brings Hilt injection to PayByBankDeepLinkActivity. The constructor registers
 * a context-available listener, and when it fires the activity is injected at most once through
 * PayByBankComponent, taken from a lazily built ActivityComponentManager. The view-model factory
 * is wrapped so Hilt's defaults apply.
 */
package app.paybybank;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elnono.tenants.tenantname.payment.paybybank.PayByBankDeepLinkActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PayByBankBaseActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Never reset, so further context callbacks do not inject a second time.
     */
    public boolean injected = false;

    public PayByBankBaseActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        this.addContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // second check under the lock ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PayByBankBaseActivity.this.inject();
            }
        });
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Works only when this is a PayByBankDeepLinkActivity whose component implements
            // PayByBankComponent; otherwise one of the casts fails at run time.
            PayByBankComponent hiltEntryPoint = (PayByBankComponent) this.generatedComponent();
            app.paybybank.PayByBankComponent payByBankComponent = hiltEntryPoint;
            payByBankComponent.inject((PayByBankDeepLinkActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
