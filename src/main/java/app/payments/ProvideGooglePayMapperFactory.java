package app.payments;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.PaymentProviderFactory;

import googlepay.GooglePayHandler;

/**
 * Supplies the Judopay handler that createGooglePayMapper builds.
 */
public final class ProvideGooglePayMapperFactory implements Factory<GooglePayHandler> {

    public static GooglePayHandler provideGooglePayMapper(PaymentModule paymentModule, Context context, PaymentProviderFactory paymentProviderFactory) {
        return Preconditions.checkNotNullFromProvides(paymentModule.createGooglePayMapper(context, paymentProviderFactory));
    }
}
