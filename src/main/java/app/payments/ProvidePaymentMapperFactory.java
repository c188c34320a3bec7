package app.payments;

import kj.e_2;
import kj.h_2;

import app.core.TenantSettingsRepository;

import googlepay.GooglePayHandler;

import zi.a_2;

/**
 * Returns the handler that selectMapper picks. The arguments must keep selectMapper's order, and
 * the fourth one lands in the Worldpay slot.
 */
public final class ProvidePaymentMapperFactory implements e_2<GooglePayHandler> {

    public static GooglePayHandler provideMapper(PaymentModule paymentModule, a_2<GooglePayHandler> googleJudoMapper, a_2<GooglePayHandler> squareMapper, a_2<GooglePayHandler> googleStripeMapper, a_2<GooglePayHandler> defaultMapper, TenantSettingsRepository configDataManager) {
        return h_2.d(paymentModule.selectMapper(googleJudoMapper, squareMapper, googleStripeMapper, defaultMapper, configDataManager));
    }
}
