/*
 * Dagger factory for the StripeThreeDSAuthManager made by createStripeAuthManager. It pulls a
 * payment provider factory, the activity, an event bus and app resources from their providers.
 */
package app.threeds;

import javax.inject.Provider;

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
    private final ThreeDSAuthManagerFactory factory;
    private final Provider<PaymentProviderFactory> paymentSDKHelperProvider;
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<eventbus.EventBus> busProvider;
    private final Provider<AppResources> resourceManagerProvider;

    public StripeAuthManagerProvider(ThreeDSAuthManagerFactory factory, Provider<PaymentProviderFactory> paymentSDKHelperProvider, Provider<AppCompatActivity> activityProvider, Provider<eventbus.EventBus> busProvider, Provider<AppResources> resourceManagerProvider) {
        this.factory = factory;
        this.paymentSDKHelperProvider = paymentSDKHelperProvider;
        this.activityProvider = activityProvider;
        this.busProvider = busProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    @Override
    public ThreeDSAuthManager get() {
        // Each get resolves all four providers and calls provide, so every call yields a newly
        // built manager.
        return provide(factory, paymentSDKHelperProvider.get(), activityProvider.get(), busProvider.get(), resourceManagerProvider.get());
    }

    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull PaymentProviderFactory paymentSDKHelper, @NotNull AppCompatActivity activity, @NotNull eventbus.EventBus bus, @NotNull AppResources resourceManager) {
        // A null from the factory makes checkNotNullFromProvides throw instead of returning.
        return Preconditions.checkNotNullFromProvides(factory.createStripeAuthManager(paymentSDKHelper, activity, bus, resourceManager));
    }
}
