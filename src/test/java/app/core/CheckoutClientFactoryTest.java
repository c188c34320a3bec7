/*
 * Checks that the Worldpay checkout factory reads its settings from a TenantSettingsRepository,
 * which each test fills with JSON parsed by a plain Gson. The base URL must follow the tenant's
 * isProduction flag. A checkout client must not be built when checkoutId is absent. The listener
 * ignores both callbacks and the owner returns a null lifecycle; both exist only to be passed to
 * the factory.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.test.core.app.ApplicationProvider;

import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.google.gson.Gson;
import com.worldpay.access.checkout.client.api.exception.AccessCheckoutException;
import com.worldpay.access.checkout.client.session.listener.SessionResponseListener;
import com.worldpay.access.checkout.client.session.model.SessionType;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutClientFactoryTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    /**
     * The settings supplier returns null, so only settings set through settings() are in effect.
     */
    private final TenantSettingsRepository config = new TenantSettingsRepository(context, () -> null);
    private final CheckoutClientFactory factory = new CheckoutClientFactory(context, config);
    private final SessionResponseListener listener = new SessionResponseListener() {
        @Override
        public void onSuccess(Map<SessionType, String> sessions) {
        }

        @Override
        public void onError(AccessCheckoutException error) {
        }
    };
    private final LifecycleOwner owner = () -> null;

    /**
     * Each call replaces the whole settings object, so fields left out here are absent, not
     * carried over.
     */
    private void settings(String json) {
        config.setTenantSettings(new Gson().fromJson(json, TenantSettings.class));
    }

    @Test
    public void worldpayIsReachedOnItsTryEnvironmentUnlessTheTenantIsInProduction() {
        settings("{\"paymentProvider\":\"WORLDPAY\",\"worldpay\":{\"isProduction\":false,\"checkoutId\":\"m-1\"}}");
        // With isProduction false, the card-validation config gets the try base URL.
        assertEquals("https://try.access.worldpay.com/", factory.createCardValidationConfig().build().getBaseUrl());

        settings("{\"paymentProvider\":\"WORLDPAY\",\"worldpay\":{\"isProduction\":true,\"checkoutId\":\"m-1\"}}");
        // The factory was built before these settings, yet returns the production URL, so it reads
        // the settings on each call.
        assertEquals("https://access.worldpay.com/", factory.getBaseUrl());
    }

    @Test
    public void noCheckoutClientWithoutTheTenantsMerchantId() {
        settings("{\"paymentProvider\":\"WORLDPAY\",\"worldpay\":{\"isProduction\":false}}");

        // Without checkoutId, building the client throws NullPointerException.
        assertThrows(NullPointerException.class, () -> factory.createCheckoutClient(listener, owner));
    }
}
