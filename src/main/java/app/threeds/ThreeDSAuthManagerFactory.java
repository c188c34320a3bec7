/*
 * Builds ThreeDSAuthManager instances for the Dagger providers. createAuthManager chooses among
 * three Lazy-wrapped managers by the tenant's payments provider and resolves only the chosen one.
 * Managers that are not selected are never built by that call. The other three methods each
 * construct a new concrete manager from their dependencies, after null-checking every argument.
 */
package app.threeds;

import androidx.appcompat.app.AppCompatActivity;

import com.elnono.tenants.tenantname.payment.three_ds.SquareThreeDSAuthManager;
import com.elnono.tenants.tenantname.payment.three_ds.StripeThreeDSAuthManager;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppResources;
import app.core.CardinalAuthenticator;
import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;

import org.jetbrains.annotations.NotNull;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

public final class ThreeDSAuthManagerFactory {
    @NotNull
    public final ThreeDSAuthManager createAuthManager(@NotNull TenantSettingsRepository configDataManager, @NotNull dagger.Lazy<ThreeDSAuthManager> stripeAuthManager, @NotNull dagger.Lazy<ThreeDSAuthManager> worldpayAuthManager, @NotNull dagger.Lazy<ThreeDSAuthManager> squareAuthManager) {
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(stripeAuthManager, "stripeAuthManager");
        Intrinsics.checkNotNullParameter(worldpayAuthManager, "worldpayAuthManager");
        Intrinsics.checkNotNullParameter(squareAuthManager, "squareAuthManager");
        // Example: with STRIPE, only stripeAuthManager.get() runs. A provider outside STRIPE,
        // WORLDPAY and SQUARE reaches default and gets a no-op manager. A null provider throws
        // NullPointerException, since Java cannot switch on a null enum.
        switch (configDataManager.getPaymentsProvider()) {
            case STRIPE:
                ThreeDSAuthManager stripeManager = stripeAuthManager.get();
                // dagger.Lazy builds on the first get and returns that same instance on later gets
                // of the same Lazy.
                Intrinsics.checkNotNullExpressionValue(stripeManager, "stripeAuthManager.get()");
                return stripeManager;
            case WORLDPAY:
                ThreeDSAuthManager worldpayManager = worldpayAuthManager.get();
                Intrinsics.checkNotNullExpressionValue(worldpayManager, "worldpayAuthManager.get()");
                return worldpayManager;
            case SQUARE:
                ThreeDSAuthManager squareManager = squareAuthManager.get();
                Intrinsics.checkNotNullExpressionValue(squareManager, "squareAuthManager.get()");
                return squareManager;
            default:
                // Unlike the three branches above, this makes a fresh no-op instance on every
                // call.
                return new NoOpThreeDSAuthManager();
        }
    }

    /**
     * No caching here or in the two methods below: each call constructs a new manager.
     */
    @NotNull
    public final ThreeDSAuthManager createSquareAuthManager(@NotNull PaymentProviderFactory paymentSDKHelper, @NotNull PepperStorageHelper storageHelper, @NotNull TenantSettingsRepository configDataManager, @NotNull AppCompatActivity activity, @NotNull eventbus.EventBus bus, @NotNull PepperApiRepository sdkHelper) {
        Intrinsics.checkNotNullParameter(paymentSDKHelper, "paymentSDKHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bus, "bus");
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        return new SquareThreeDSAuthManager(paymentSDKHelper, storageHelper, configDataManager, activity, bus, sdkHelper);
    }

    @NotNull
    public final ThreeDSAuthManager createStripeAuthManager(@NotNull PaymentProviderFactory paymentSDKHelper, @NotNull AppCompatActivity activity, @NotNull eventbus.EventBus bus, @NotNull AppResources resourceManager) {
        Intrinsics.checkNotNullParameter(paymentSDKHelper, "paymentSDKHelper");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bus, "bus");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        return new StripeThreeDSAuthManager(paymentSDKHelper, activity, bus, resourceManager);
    }

    @NotNull
    public final ThreeDSAuthManager createCardinalAuthManager(@NotNull PepperApiRepository sdkHelper, @NotNull CardinalAuthenticator cardinalManager, @NotNull AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(cardinalManager, "cardinalManager");
        Intrinsics.checkNotNullParameter(activity, "activity");
        return new CardinalThreeDSAuthManager(sdkHelper, cardinalManager, activity);
    }
}
