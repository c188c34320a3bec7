/*
 * A dagger Factory that supplies a GooglePayHandler from PaymentModule.createDefaultMapper, so
 * each get() builds a new Worldpay handler. checkNotNullFromProvides turns a null result into an
 * exception, and the static method allows the same construction without a factory instance.
 */
package app.payments;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import googlepay.GooglePayHandler;

public final class ProvideDefaultMapperFactory implements Factory<GooglePayHandler> {
    private final PaymentModule paymentModule;

    public ProvideDefaultMapperFactory(PaymentModule paymentModule) {
        this.paymentModule = paymentModule;
    }

    @Override
    public GooglePayHandler get() {
        return provideDefaultMapper(paymentModule);
    }


    public static GooglePayHandler provideDefaultMapper(PaymentModule paymentModule) {
        return Preconditions.checkNotNullFromProvides(paymentModule.createDefaultMapper());
    }
}
