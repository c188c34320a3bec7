package app.threeds;

import androidx.appcompat.app.AppCompatActivity;

import com.elnono.tenants.tenantname.payment.three_ds.SquareThreeDSAuthManager;
import com.elnono.tenants.tenantname.payment.three_ds.StripeThreeDSAuthManager;

import kk.r_2;

import app.core.AppResources;
import app.core.CardinalAuthenticator;
import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;

import org.jetbrains.annotations.NotNull;

import sdk.ApiRepository;
import sdk.StorageHelper;

public final class ThreeDSAuthManagerFactory {
    @NotNull
    public final ThreeDSAuthManager createAuthManager(@NotNull TenantSettingsRepository configDataManager, @NotNull zi.a_2<ThreeDSAuthManager> stripeAuthManager, @NotNull zi.a_2<ThreeDSAuthManager> worldpayAuthManager, @NotNull zi.a_2<ThreeDSAuthManager> squareAuthManager) {
        r_2.h(configDataManager, "configDataManager");
        r_2.h(stripeAuthManager, "stripeAuthManager");
        r_2.h(worldpayAuthManager, "worldpayAuthManager");
        r_2.h(squareAuthManager, "squareAuthManager");
        // Only the matching provider's get() is called, and the other two are never requested. Any
        // other enum value falls to NoOpThreeDSAuthManager. A null provider throws
        // NullPointerException in the switch.
        switch (configDataManager.getPaymentsProvider()) {
            case STRIPE:
                ThreeDSAuthManager stripeManager = stripeAuthManager.get();
                r_2.g(stripeManager, "stripeAuthManager.get()");
                return stripeManager;
            case WORLDPAY:
                ThreeDSAuthManager worldpayManager = worldpayAuthManager.get();
                r_2.g(worldpayManager, "worldpayAuthManager.get()");
                return worldpayManager;
            case SQUARE:
                ThreeDSAuthManager squareManager = squareAuthManager.get();
                r_2.g(squareManager, "squareAuthManager.get()");
                return squareManager;
            default:
                // A new NoOpThreeDSAuthManager is built on every call in this case.
                return new NoOpThreeDSAuthManager();
        }
    }

    @NotNull
    public final ThreeDSAuthManager createSquareAuthManager(@NotNull PaymentProviderFactory paymentSDKHelper, @NotNull StorageHelper storageHelper, @NotNull TenantSettingsRepository configDataManager, @NotNull AppCompatActivity activity, @NotNull ji.b_2 bus, @NotNull ApiRepository sdkHelper) {
        r_2.h(paymentSDKHelper, "paymentSDKHelper");
        r_2.h(storageHelper, "storageHelper");
        r_2.h(configDataManager, "configDataManager");
        r_2.h(activity, "activity");
        r_2.h(bus, "bus");
        r_2.h(sdkHelper, "sdkHelper");
        return new SquareThreeDSAuthManager(paymentSDKHelper, storageHelper, configDataManager, activity, bus, sdkHelper);
    }

    @NotNull
    public final ThreeDSAuthManager createStripeAuthManager(@NotNull PaymentProviderFactory paymentSDKHelper, @NotNull AppCompatActivity activity, @NotNull ji.b_2 bus, @NotNull AppResources resourceManager) {
        r_2.h(paymentSDKHelper, "paymentSDKHelper");
        r_2.h(activity, "activity");
        r_2.h(bus, "bus");
        r_2.h(resourceManager, "resourceManager");
        return new StripeThreeDSAuthManager(paymentSDKHelper, activity, bus, resourceManager);
    }

    /**
     * createAuthManager never picks this; it is reached only through CardinalAuthManagerProvider.
     */
    @NotNull
    public final ThreeDSAuthManager createCardinalAuthManager(@NotNull ApiRepository sdkHelper, @NotNull CardinalAuthenticator cardinalManager, @NotNull AppCompatActivity activity) {
        r_2.h(sdkHelper, "sdkHelper");
        r_2.h(cardinalManager, "cardinalManager");
        r_2.h(activity, "activity");
        return new CardinalThreeDSAuthManager(sdkHelper, cardinalManager, activity);
    }
}
