package app.threeds;

import androidx.appcompat.app.AppCompatActivity;

import kj.e_2;
import kj.h_2;

import app.core.AppResources;
import app.core.PaymentProviderFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Each call to provide builds a new StripeThreeDSAuthManager through the factory. The result
 * passes through h_2.d.
 */
public final class StripeAuthManagerProvider implements e_2<ThreeDSAuthManager> {
    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull PaymentProviderFactory paymentSDKHelper, @NotNull AppCompatActivity activity, @NotNull eventbus.EventBus bus, @NotNull AppResources resourceManager) {
        return h_2.d(factory.createStripeAuthManager(paymentSDKHelper, activity, bus, resourceManager));
    }
}
