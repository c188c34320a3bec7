package app.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.PaymentProviderFactory;

import googlepay.GooglePayHandler;

/**
 * Supplies the Stripe handler that createSecondaryMapper builds.
 */
public final class ProvideSecondarySdkMapperFactory implements Factory<GooglePayHandler> {

    public static GooglePayHandler provideSecondarySdkMapper(PaymentModule paymentModule, PaymentProviderFactory paymentProviderFactory) {
        return Preconditions.checkNotNullFromProvides(paymentModule.createSecondaryMapper(paymentProviderFactory));
    }
}
