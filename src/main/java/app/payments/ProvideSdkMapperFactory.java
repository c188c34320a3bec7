package app.payments;

import kj.e_2;
import kj.h_2;

import app.core.PaymentProviderFactory;

import googlepay.GooglePayHandler;

/**
 * Supplies the Square handler that createSdkMapper builds.
 */
public final class ProvideSdkMapperFactory implements e_2<GooglePayHandler> {

    public static GooglePayHandler provideSdkMapper(PaymentModule paymentModule, PaymentProviderFactory paymentProviderFactory) {
        return h_2.d(paymentModule.createSdkMapper(paymentProviderFactory));
    }
}
