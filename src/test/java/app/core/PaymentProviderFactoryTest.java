/*
 * Checks the Judopay and Stripe objects the payment factory builds from tenant settings. Each test
 * fills the settings with JSON parsed by a plain Gson. For Judopay, the widget type follows the
 * card-check flag and sandboxing follows production; for Stripe, a changed publishable key must
 * reach both the returned object and the process-wide PaymentConfiguration.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.api.service.PepperStorageHelper;
import app.api2.ApiClient;

import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.google.gson.Gson;
import com.judopay.judokit.android.Judo;
import com.judopay.judokit.android.model.PaymentWidgetType;
import com.stripe.android.PaymentConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentProviderFactoryTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    private final TenantSettingsRepository config = new TenantSettingsRepository(context, () -> null);
    /**
     * The session store uses the "session" preferences file through the app's Gson.
     */
    private final PaymentProviderFactory factory = new PaymentProviderFactory(context, config,
            new PepperStorageHelper(context.getSharedPreferences("session", 0), ApiClient.getGson()));

    private void settings(String json) {
        config.setTenantSettings(new Gson().fromJson(json, TenantSettings.class));
    }

    @Test
    public void judoChecksTheCardOnlyWhenTheTenantAsksAndIsSandboxedOutsideProduction() {
        // useCardCheckTokenisation is true and no production setting is given.
        settings("{\"paymentProvider\":\"JUDOPAY\",\"judopay\":{\"judoId\":\"100\",\"clientToken\":\"t\",\"clientSecret\":\"s\","
                + "\"useCardCheckTokenisation\":true}}");

        Judo judo = factory.createJudo(factory.getWidgetType());

        // The card-check flag selects CHECK_CARD, and without production the object is sandboxed.
        assertEquals(PaymentWidgetType.CHECK_CARD, judo.getPaymentWidgetType());
        assertTrue(judo.isSandboxed());
        assertEquals("theporterpbb://paybybank", judo.getPbbaConfiguration().getDeepLinkScheme());

        // Without the flag the widget type falls back to REGISTER_CARD. These settings also lack
        // the client token and secret, and creating Judo with them throws NullPointerException.
        settings("{\"paymentProvider\":\"JUDOPAY\",\"judopay\":{\"judoId\":\"100\"}}");
        assertEquals(PaymentWidgetType.REGISTER_CARD, factory.getWidgetType());
        assertThrows(NullPointerException.class, () -> factory.createJudo(PaymentWidgetType.REGISTER_CARD));
    }

    @Test
    public void stripeIsSetUpAgainWhenTheTenantsKeyChanges() {
        settings("{\"paymentProvider\":\"STRIPE\",\"stripe\":{\"publishableKey\":\"pk_one\"}}");
        // The first key is set up here; the assertions below show that a later call does not keep
        // it.
        factory.createStripe();
        settings("{\"paymentProvider\":\"STRIPE\",\"stripe\":{\"publishableKey\":\"pk_two\"}}");

        assertEquals("pk_two", factory.createStripe().getPublishableKey());
        // PaymentConfiguration is a process-wide singleton, and it too must hold the new key.
        assertEquals("pk_two", PaymentConfiguration.getInstance(context).getPublishableKey());
    }
}
