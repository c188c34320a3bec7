package app.threeds;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;

import io.reactivex.x_2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.core.optional.Optional;

/**
 * Each method's result wraps an Optional. NoOpThreeDSAuthManager returns absent from all three, so
 * callers have to handle the absent case.
 */
public interface ThreeDSAuthManager {
    @NotNull
    x_2<Optional<ThreeDSClientAuth>> getClientAuth(@NotNull Map<String, ? extends Object> data);

    @NotNull
    x_2<Optional<ThreeDSPreparatoryData>> getGooglePayPreparatoryData(double amount, @NotNull GooglePayManager.PaymentResult gPayData);

    @NotNull
    x_2<Optional<ThreeDSPreparatoryData>> getPreparatoryData(double amount);
}
