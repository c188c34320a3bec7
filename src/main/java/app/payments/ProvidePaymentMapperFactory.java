package app.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.TenantSettingsRepository;

import googlepay.GooglePayHandler;

import dagger.Lazy;

/**
 * Returns the handler that selectMapper picks. The arguments must keep selectMapper's order, and
 * the fourth one lands in the Worldpay slot.
 */
public final class ProvidePaymentMapperFactory implements Factory<GooglePayHandler> {

    public static GooglePayHandler provideMapper(PaymentModule paymentModule, Lazy<GooglePayHandler> googleJudoMapper, Lazy<GooglePayHandler> squareMapper, Lazy<GooglePayHandler> googleStripeMapper, Lazy<GooglePayHandler> defaultMapper, TenantSettingsRepository configDataManager) {
        return Preconditions.checkNotNullFromProvides(paymentModule.selectMapper(googleJudoMapper, squareMapper, googleStripeMapper, defaultMapper, configDataManager));
    }
}
