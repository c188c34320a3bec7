package app.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import googlepay.GooglePayHandler;

/**
 * Supplies the Worldpay handler that createDefaultMapper builds.
 */
public final class ProvideDefaultMapperFactory implements Factory<GooglePayHandler> {

    public static GooglePayHandler provideDefaultMapper(PaymentModule paymentModule) {
        return Preconditions.checkNotNullFromProvides(paymentModule.createDefaultMapper());
    }
}
