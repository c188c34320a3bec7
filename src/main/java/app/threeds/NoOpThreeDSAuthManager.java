package app.threeds;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;

import io.reactivex.x_2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.core.optional.Optional;

/**
 * This is what createAuthManager returns for any payments provider other than Stripe, Worldpay or
 * Square. Every method ignores its arguments and yields Optional.absent().
 */
public final class NoOpThreeDSAuthManager implements ThreeDSAuthManager {
    @NotNull
    @Override
    public x_2<Optional<ThreeDSPreparatoryData>> getPreparatoryData(double amount) {
        x_2<Optional<ThreeDSPreparatoryData>> result = x_2.w(Optional.Companion.absent());
        Intrinsics.checkNotNullExpressionValue(result, "just(Optional.absent())");
        return result;
    }

    @NotNull
    @Override
    public x_2<Optional<ThreeDSClientAuth>> getClientAuth(@NotNull Map<String, ? extends Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        x_2<Optional<ThreeDSClientAuth>> result = x_2.w(Optional.Companion.absent());
        Intrinsics.checkNotNullExpressionValue(result, "just(Optional.absent())");
        return result;
    }

    @NotNull
    @Override
    public x_2<Optional<ThreeDSPreparatoryData>> getGooglePayPreparatoryData(double amount, @NotNull GooglePayManager.PaymentResult gPayData) {
        Intrinsics.checkNotNullParameter(gPayData, "gPayData");
        x_2<Optional<ThreeDSPreparatoryData>> result = x_2.w(Optional.Companion.absent());
        Intrinsics.checkNotNullExpressionValue(result, "just(Optional.absent())");
        return result;
    }
}
