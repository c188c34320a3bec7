/*
 * Contract for the payment-provider helpers. Each method returns a Single of an Optional, so an
 * implementation can answer with absent data instead of failing, as NoOpThreeDSAuthManager does.
 */
package app.threeds;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;

import io.reactivex.Single;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.core.optional.Optional;

public interface ThreeDSAuthManager {
    @NotNull
    Single<Optional<ThreeDSClientAuth>> getClientAuth(@NotNull Map<String, ? extends Object> data);

    @NotNull
    Single<Optional<ThreeDSPreparatoryData>> getGooglePayPreparatoryData(double amount, @NotNull GooglePayManager.PaymentResult gPayData);

    @NotNull
    Single<Optional<ThreeDSPreparatoryData>> getPreparatoryData(double amount);
}
