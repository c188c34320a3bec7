package app.payments;

import kj.e_2;
import kj.h_2;

import app.core.PaymentProviderFactory;

import googlepay.GooglePayHandler;

/**
 * Supplies the Stripe handler that createSecondaryMapper builds.
 */
public final class ProvideSecondarySdkMapperFactory implements e_2<GooglePayHandler> {

    public static GooglePayHandler provideSecondarySdkMapper(PaymentModule paymentModule, PaymentProviderFactory paymentProviderFactory) {
        return h_2.d(paymentModule.createSecondaryMapper(paymentProviderFactory));
    }
}
