package app.payments;

import kj.e_2;
import kj.h_2;

import googlepay.GooglePayHandler;

/**
 * Supplies the Worldpay handler that createDefaultMapper builds.
 */
public final class ProvideDefaultMapperFactory implements e_2<GooglePayHandler> {

    public static GooglePayHandler provideDefaultMapper(PaymentModule paymentModule) {
        return h_2.d(paymentModule.createDefaultMapper());
    }
}
