/*
 * Supplies whichever card obtainer the tenant settings select. get() reads the settings repository
 * eagerly but wraps each of the five provider-specific obtainer providers with DoubleCheck.lazy.
 * All of them then go to PaymentModule.provideCardObtainer, which calls get() only on the one
 * matching the configured payments provider. The providers for the other obtainers are never
 * invoked.
 */
package app.di.payment;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.core.TenantSettingsRepository;

import dagger.Lazy;
import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class SelectedCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    private final PaymentModule mdl;
    private final Provider<TenantSettingsRepository> configDataManagerProvider;
    private final Provider<CardObtainer> braintreeCardObtainerProvider;
    private final Provider<CardObtainer> judoCardObtainerProvider;
    private final Provider<CardObtainer> squareCardObtainerProvider;
    private final Provider<CardObtainer> stripeCardObtainerProvider;
    private final Provider<CardObtainer> worldpayCardObtainerProvider;

    public SelectedCardObtainerFactory(PaymentModule mdl, Provider<TenantSettingsRepository> configDataManagerProvider, Provider<CardObtainer> braintreeCardObtainerProvider, Provider<CardObtainer> judoCardObtainerProvider, Provider<CardObtainer> squareCardObtainerProvider, Provider<CardObtainer> stripeCardObtainerProvider, Provider<CardObtainer> worldpayCardObtainerProvider) {
        this.mdl = mdl;
        this.configDataManagerProvider = configDataManagerProvider;
        this.braintreeCardObtainerProvider = braintreeCardObtainerProvider;
        this.judoCardObtainerProvider = judoCardObtainerProvider;
        this.squareCardObtainerProvider = squareCardObtainerProvider;
        this.stripeCardObtainerProvider = stripeCardObtainerProvider;
        this.worldpayCardObtainerProvider = worldpayCardObtainerProvider;
    }

    @Override
    public CardObtainer get() {
        // The Lazy wrappers are rebuilt on each get(), so the selected obtainer is created fresh
        // per call. The settings are also re-read, so a change in the configured provider takes
        // effect on the next call.
        return provideCardObtainer(mdl, configDataManagerProvider.get(), DoubleCheck.lazy(braintreeCardObtainerProvider), DoubleCheck.lazy(judoCardObtainerProvider), DoubleCheck.lazy(squareCardObtainerProvider), DoubleCheck.lazy(stripeCardObtainerProvider), DoubleCheck.lazy(worldpayCardObtainerProvider));
    }

    public static CardObtainer provideCardObtainer(PaymentModule mdl,TenantSettingsRepository configDataManager,
                                                   Lazy<CardObtainer> braintreeCardObtainerProvider,
                                                   Lazy<CardObtainer> judoCardObtainerProvider,
                                                   Lazy<CardObtainer> squareCardObtainerProvider,
                                                   Lazy<CardObtainer> stripeCardObtainerProvider,
                                                   Lazy<CardObtainer> worldpayCardObtainerProvider ){
         // The five Lazy arguments are positional and all typed Lazy<CardObtainer>. Swapping two
         // still compiles but sends a tenant to another provider's obtainer, so the order must
         // stay braintree, judo, square, stripe, worldpay.
         return Preconditions.checkNotNullFromProvides(mdl.provideCardObtainer(configDataManager,braintreeCardObtainerProvider,judoCardObtainerProvider,squareCardObtainerProvider,stripeCardObtainerProvider,worldpayCardObtainerProvider));
    }
}
