/*
 * Dagger factory that gathers the six dependencies createSquareAuthManager needs (payment provider
 * factory, storage helper, tenant settings, activity, event bus and API repository) and passes
 * them on in that order.
 */
package app.threeds;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;

import org.jetbrains.annotations.NotNull;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

/**
 * Each call to provide builds a new SquareThreeDSAuthManager through the factory. The result
 * passes through Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class SquareAuthManagerProvider implements Factory<ThreeDSAuthManager> {
    private final ThreeDSAuthManagerFactory factory;
    private final Provider<PaymentProviderFactory> paymentSDKHelperProvider;
    private final Provider<PepperStorageHelper> storageHelperProvider;
    private final Provider<TenantSettingsRepository> configDataManagerProvider;
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<eventbus.EventBus> busProvider;
    private final Provider<PepperApiRepository> sdkHelperProvider;

    public SquareAuthManagerProvider(ThreeDSAuthManagerFactory factory, Provider<PaymentProviderFactory> paymentSDKHelperProvider, Provider<PepperStorageHelper> storageHelperProvider, Provider<TenantSettingsRepository> configDataManagerProvider, Provider<AppCompatActivity> activityProvider, Provider<eventbus.EventBus> busProvider, Provider<PepperApiRepository> sdkHelperProvider) {
        this.factory = factory;
        this.paymentSDKHelperProvider = paymentSDKHelperProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.configDataManagerProvider = configDataManagerProvider;
        this.activityProvider = activityProvider;
        this.busProvider = busProvider;
        this.sdkHelperProvider = sdkHelperProvider;
    }

    @Override
    public ThreeDSAuthManager get() {
        // Every provider is resolved on each get. The six arguments all have different types, so
        // putting them in the wrong order fails to compile rather than mixing values up.
        return provide(factory, paymentSDKHelperProvider.get(), storageHelperProvider.get(), configDataManagerProvider.get(), activityProvider.get(), busProvider.get(), sdkHelperProvider.get());
    }

    @NotNull
    public static ThreeDSAuthManager provide(@NotNull ThreeDSAuthManagerFactory factory, @NotNull PaymentProviderFactory paymentSDKHelper, @NotNull PepperStorageHelper storageHelper, @NotNull TenantSettingsRepository configDataManager, @NotNull AppCompatActivity activity, @NotNull eventbus.EventBus bus, @NotNull PepperApiRepository sdkHelper) {
        // The factory builds a new SquareThreeDSAuthManager on every call, so nothing is cached
        // here. Two calls to provide give two separate managers.
        return Preconditions.checkNotNullFromProvides(factory.createSquareAuthManager(paymentSDKHelper, storageHelper, configDataManager, activity, bus, sdkHelper));
    }
}
