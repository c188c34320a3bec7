package app.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.PaymentProviderFactory;

import googlepay.GooglePayHandler;

/**
 * Supplies the Square handler that createSdkMapper builds.
 */
public final class ProvideSdkMapperFactory implements Factory<GooglePayHandler> {

    public static GooglePayHandler provideSdkMapper(PaymentModule paymentModule, PaymentProviderFactory paymentProviderFactory) {
        return Preconditions.checkNotNullFromProvides(paymentModule.createSdkMapper(paymentProviderFactory));
    }
}
