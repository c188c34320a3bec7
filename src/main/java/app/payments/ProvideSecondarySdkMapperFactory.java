/*
 * A dagger Factory for the Stripe Google Pay handler. Each get() fetches a PaymentProviderFactory
 * and passes it to PaymentModule.createSecondaryMapper, which builds a new GoogleToStripeMapper.
 * The static method does the same construction when the dependency is already at hand, and
 * checkNotNullFromProvides turns a null result into an exception.
 */
package app.payments;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.PaymentProviderFactory;

import googlepay.GooglePayHandler;

public final class ProvideSecondarySdkMapperFactory implements Factory<GooglePayHandler> {
    private final PaymentModule paymentModule;
    private final Provider<PaymentProviderFactory> paymentProviderFactoryProvider;

    public ProvideSecondarySdkMapperFactory(PaymentModule paymentModule, Provider<PaymentProviderFactory> paymentProviderFactoryProvider) {
        this.paymentModule = paymentModule;
        this.paymentProviderFactoryProvider = paymentProviderFactoryProvider;
    }

    @Override
    public GooglePayHandler get() {
        return provideSecondarySdkMapper(paymentModule, paymentProviderFactoryProvider.get());
    }


    public static GooglePayHandler provideSecondarySdkMapper(PaymentModule paymentModule, PaymentProviderFactory paymentProviderFactory) {
        return Preconditions.checkNotNullFromProvides(paymentModule.createSecondaryMapper(paymentProviderFactory));
    }
}
