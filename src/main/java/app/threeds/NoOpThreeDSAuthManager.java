/*
 * ThreeDSAuthManager that supplies no data: all three methods return a Single that emits
 * Optional.absent() at once and never errors. createAuthManager returns it when the payments
 * provider is none of its three cases.
 */
package app.threeds;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;

import io.reactivex.Single;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.core.optional.Optional;

public final class NoOpThreeDSAuthManager implements ThreeDSAuthManager {
    @NotNull
    @Override
    public Single<Optional<ThreeDSPreparatoryData>> getPreparatoryData(double amount) {
        // The amount is never read; any value, zero or negative included, gets the same absent
        // result.
        Single<Optional<ThreeDSPreparatoryData>> result = Single.just(Optional.Companion.absent());
        Intrinsics.checkNotNullExpressionValue(result, "just(Optional.absent())");
        return result;
    }

    @NotNull
    @Override
    public Single<Optional<ThreeDSClientAuth>> getClientAuth(@NotNull Map<String, ? extends Object> data) {
        // data is null-checked but never read; a null map throws before any Single is built.
        Intrinsics.checkNotNullParameter(data, "data");
        Single<Optional<ThreeDSClientAuth>> result = Single.just(Optional.Companion.absent());
        Intrinsics.checkNotNullExpressionValue(result, "just(Optional.absent())");
        return result;
    }

    @NotNull
    @Override
    public Single<Optional<ThreeDSPreparatoryData>> getGooglePayPreparatoryData(double amount, @NotNull GooglePayManager.PaymentResult gPayData) {
        // gPayData, like amount, is unused apart from the null check.
        Intrinsics.checkNotNullParameter(gPayData, "gPayData");
        Single<Optional<ThreeDSPreparatoryData>> result = Single.just(Optional.Companion.absent());
        Intrinsics.checkNotNullExpressionValue(result, "just(Optional.absent())");
        return result;
    }
}
