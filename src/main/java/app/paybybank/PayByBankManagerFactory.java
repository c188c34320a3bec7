/*
 * Supplies a TokenService by pulling the settings repository, activity, event bus, resources and
 * payment provider factory from their providers and passing them to
 * PayByBankModule.provideJudoManager. Each get builds a new JudoPayByBankManager from fresh
 * provider values. The static method produces the same result from arguments the caller already
 * holds.
 */
package app.paybybank;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppResources;
import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;
import eventbus.EventBus;
import app.auth.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayByBankManagerFactory implements Factory<TokenService> {
    private final PayByBankModule instance;
    private final Provider<TenantSettingsRepository> configDataManagerProvider;
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AppResources> resourceManagerProvider;
    private final Provider<PaymentProviderFactory> paymentSDKHelperProvider;

    public PayByBankManagerFactory(PayByBankModule instance, Provider<TenantSettingsRepository> configDataManagerProvider, Provider<AppCompatActivity> activityProvider, Provider<EventBus> eventBusProvider, Provider<AppResources> resourceManagerProvider, Provider<PaymentProviderFactory> paymentSDKHelperProvider) {
        this.instance = instance;
        this.configDataManagerProvider = configDataManagerProvider;
        this.activityProvider = activityProvider;
        this.eventBusProvider = eventBusProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.paymentSDKHelperProvider = paymentSDKHelperProvider;
    }

    @Override
    public TokenService get() {
        // The providers are read in the order the module expects: settings, activity, event bus,
        // resources and payment factory.
        return provideJudoManager(instance, configDataManagerProvider.get(), activityProvider.get(), eventBusProvider.get(), resourceManagerProvider.get(), paymentSDKHelperProvider.get());
    }


    /**
     * Needs no factory instance, so it serves callers that already hold the module and all five
     * dependencies.
     */
    public static TokenService provideJudoManager(PayByBankModule instance, TenantSettingsRepository configDataManager, AppCompatActivity activity, EventBus eventBus, AppResources resourceManager, PaymentProviderFactory paymentSDKHelper) {
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
        return (TokenService) Preconditions.checkNotNullFromProvides(instance.provideJudoManager(configDataManager, activity, eventBus, resourceManager, paymentSDKHelper));
    }
}
