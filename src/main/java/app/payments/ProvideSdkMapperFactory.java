/*
 * A dagger Factory for the Square Google Pay handler. Each get() fetches a PaymentProviderFactory
 * from its provider and passes it to PaymentModule.createSdkMapper, which builds a new
 * SquareGooglePayHandler. checkNotNullFromProvides rejects a null result, and the static method
 * lets the same handler be made without a factory instance.
 */
package app.payments;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.PaymentProviderFactory;

import googlepay.GooglePayHandler;

public final class ProvideSdkMapperFactory implements Factory<GooglePayHandler> {
    private final PaymentModule paymentModule;
    private final Provider<PaymentProviderFactory> paymentProviderFactoryProvider;

    public ProvideSdkMapperFactory(PaymentModule paymentModule, Provider<PaymentProviderFactory> paymentProviderFactoryProvider) {
        this.paymentModule = paymentModule;
        this.paymentProviderFactoryProvider = paymentProviderFactoryProvider;
    }

    @Override
    public GooglePayHandler get() {
        return provideSdkMapper(paymentModule, paymentProviderFactoryProvider.get());
    }


    public static GooglePayHandler provideSdkMapper(PaymentModule paymentModule, PaymentProviderFactory paymentProviderFactory) {
        return Preconditions.checkNotNullFromProvides(paymentModule.createSdkMapper(paymentProviderFactory));
    }
}
