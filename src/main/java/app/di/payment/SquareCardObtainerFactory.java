package app.di.payment;

import androidx.appcompat.app.AppCompatActivity;

import app.api.service.PepperStorageHelper;
import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class SquareCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    /**
     * Arguments follow the module's order: payment provider factory, activity, bus, storage
     * helper, settings. A null result from the module throws NullPointerException.
     */
    public static CardObtainer provideSquareCardObtainer(PaymentModule module,
                                                   PaymentProviderFactory paymentProviderFactoryProvider,
                                                   AppCompatActivity activity,
                                                   eventbus.EventBus eventBus,
                                                   PepperStorageHelper storageHelper,
                                                   TenantSettingsRepository configDataRepo){
return Preconditions.checkNotNullFromProvides(module.provideSquareCardObtainer(paymentProviderFactoryProvider,activity,eventBus,storageHelper,configDataRepo));
    }
}
