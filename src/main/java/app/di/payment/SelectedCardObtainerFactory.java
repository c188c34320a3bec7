package app.di.payment;

import app.core.TenantSettingsRepository;

import dagger.Lazy;
import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class SelectedCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    /**
     * Forwards the five Lazy handles unopened, so only the chosen obtainer is created. A null
     * result from the module throws NullPointerException.
     */
    public static CardObtainer provideCardObtainer(PaymentModule mdl,TenantSettingsRepository configDataManager,
                                                   Lazy<CardObtainer> braintreeCardObtainerProvider,
                                                   Lazy<CardObtainer> judoCardObtainerProvider,
                                                   Lazy<CardObtainer> squareCardObtainerProvider,
                                                   Lazy<CardObtainer> stripeCardObtainerProvider,
                                                   Lazy<CardObtainer> worldpayCardObtainerProvider ){
         return Preconditions.checkNotNullFromProvides(mdl.provideCardObtainer(configDataManager,braintreeCardObtainerProvider,judoCardObtainerProvider,squareCardObtainerProvider,stripeCardObtainerProvider,worldpayCardObtainerProvider));
    }
}
