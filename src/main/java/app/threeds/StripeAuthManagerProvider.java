package app.threeds;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.AppResources;
import app.core.PaymentProviderFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Each call to provide builds a new StripeThreeDSAuthManager through the factory. The result
 * passes through Preconditions.checkNotNullFromProvides.
 */
public final class StripeAuthManagerProvider implements Factory<ThreeDSAuthManager> {
    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull PaymentProviderFactory paymentSDKHelper, @NotNull AppCompatActivity activity, @NotNull eventbus.EventBus bus, @NotNull AppResources resourceManager) {
        return Preconditions.checkNotNullFromProvides(factory.createStripeAuthManager(paymentSDKHelper, activity, bus, resourceManager));
    }
}
