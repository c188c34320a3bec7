package ch;

import com.elnono.tenants.tenantname.services.fcm.PepperFcmService;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.di2.AppComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of PepperFcmService: injects the service's fields from the app's component when the
 * service is created, before the service handles any message.
 */
public abstract class BaseFcmService extends FirebaseMessagingService {

    public boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((AppComponent) ((GeneratedComponentManager<?>) getApplication()).generatedComponent())
                    .inject((PepperFcmService) UnsafeCasts.unsafeCast(this));
        }
    }
}
