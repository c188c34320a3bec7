/*
 * Checks GooglePayRequestBuilder against tenant settings parsed from JSON into a
 * TenantSettingsRepository. With a Worldpay provider, the payment data request gives the amount in
 * major units and takes its gateway and merchant id from the settings. With a provider that has no
 * Google Pay gateway, the payment request throws, while the ready-to-pay request is still built
 * but without a tokenization specification.
 */
package app.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.core.TenantSettingsRepository;

import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The manifest's application class is replaced with the plain Application, so only the repository
 * built below supplies settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GooglePayRequestBuilderTest {
    private final TenantSettingsRepository config =
            new TenantSettingsRepository(ApplicationProvider.getApplicationContext(), () -> null);
    private final GooglePayRequestBuilder builder = GooglePayRequestBuilder.instance;

    private void settings(String json) {
        config.setTenantSettings(new Gson().fromJson(json, TenantSettings.class));
    }

    @Test
    public void thePaymentRequestCarriesTheAmountInMajorUnitsAndTheProvidersGateway() throws Exception {
        settings("{\"paymentProvider\":\"WORLDPAY\",\"worldpay\":{\"googlePayMerchantId\":\"wp-42\"}}");

        // The amount is in minor units: 1205 divided by 100 gives 12.05, written with two decimal
        // places.
        JSONObject request = builder.buildPaymentDataRequest(1205, config);

        assertEquals("12.05", request.getJSONObject("transactionInfo").getString("totalPrice"));
        JSONObject gateway = request.getJSONArray("allowedPaymentMethods").getJSONObject(0)
                .getJSONObject("tokenizationSpecification").getJSONObject("parameters");
        assertEquals("worldpay", gateway.getString("gateway"));
        assertEquals("wp-42", gateway.getString("gatewayMerchantId"));
    }

    @Test
    public void aTenantWithNoGooglePayGatewayCannotBuildAPaymentRequest() throws Exception {
        settings("{\"paymentProvider\":\"BRAINTREE\"}");

        // Any RuntimeException passes this check, so the test does not pin which exception the
        // builder throws.
        assertThrows(RuntimeException.class, () -> builder.buildPaymentDataRequest(100, config));
        assertFalse(builder.buildIsReadyToPayRequest(config).getJSONArray("allowedPaymentMethods")
                .getJSONObject(0).has("tokenizationSpecification"));
    }
}
