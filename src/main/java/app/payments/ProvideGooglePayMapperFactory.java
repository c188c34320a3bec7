package app.payments;

import android.content.Context;

import kj.e_2;
import kj.h_2;

import app.core.PaymentProviderFactory;

import googlepay.GooglePayHandler;

/**
 * Supplies the Judopay handler that createGooglePayMapper builds.
 */
public final class ProvideGooglePayMapperFactory implements e_2<GooglePayHandler> {

    public static GooglePayHandler provideGooglePayMapper(PaymentModule paymentModule, Context context, PaymentProviderFactory paymentProviderFactory) {
        return h_2.d(paymentModule.createGooglePayMapper(context, paymentProviderFactory));
    }
}
