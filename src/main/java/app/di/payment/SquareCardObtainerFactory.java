/*
 * Supplies the Square card obtainer. get() resolves the payment provider factory, activity, event
 * bus, storage helper and tenant settings from their providers and forwards them through the
 * static method to PaymentModule.provideSquareCardObtainer. A null result from the module throws
 * NullPointerException instead of reaching the caller.
 */
package app.di.payment;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import app.api.service.PepperStorageHelper;
import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

/**
 * The fields hold only providers, so no dependency is resolved until get() is called.
 */
public final class SquareCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    private final PaymentModule module;
    private final Provider<PaymentProviderFactory> paymentProviderFactoryProvider;
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<eventbus.EventBus> eventBusProvider;
    private final Provider<PepperStorageHelper> storageHelperProvider;
    private final Provider<TenantSettingsRepository> configDataRepoProvider;

    public SquareCardObtainerFactory(PaymentModule module, Provider<PaymentProviderFactory> paymentProviderFactoryProvider, Provider<AppCompatActivity> activityProvider, Provider<eventbus.EventBus> eventBusProvider, Provider<PepperStorageHelper> storageHelperProvider, Provider<TenantSettingsRepository> configDataRepoProvider) {
        this.module = module;
        this.paymentProviderFactoryProvider = paymentProviderFactoryProvider;
        this.activityProvider = activityProvider;
        this.eventBusProvider = eventBusProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.configDataRepoProvider = configDataRepoProvider;
    }

    @Override
    public CardObtainer get() {
        // Each call resolves every provider again and builds a new obtainer. The order here
        // matches the static method's parameters.
        return provideSquareCardObtainer(module, paymentProviderFactoryProvider.get(), activityProvider.get(), eventBusProvider.get(), storageHelperProvider.get(), configDataRepoProvider.get());
    }

    public static CardObtainer provideSquareCardObtainer(PaymentModule module,
                                                   PaymentProviderFactory paymentProviderFactoryProvider,
                                                   AppCompatActivity activity,
                                                   eventbus.EventBus eventBus,
                                                   PepperStorageHelper storageHelper,
                                                   TenantSettingsRepository configDataRepo){
// The module method takes the arguments in this order and reorders them itself for the
// SquareCardObtainer constructor.
return Preconditions.checkNotNullFromProvides(module.provideSquareCardObtainer(paymentProviderFactoryProvider,activity,eventBus,storageHelper,configDataRepo));
    }
}
