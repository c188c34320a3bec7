/*
 * A dagger Factory that picks the GooglePayHandler through PaymentModule.selectMapper, based on
 * tenant settings. It holds providers for the four provider-specific handlers and for the
 * settings. On each get() it wraps the handler providers lazily, so only the selected handler is
 * created.
 */
package app.payments;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.TenantSettingsRepository;

import googlepay.GooglePayHandler;

import dagger.Lazy;

public final class ProvidePaymentMapperFactory implements Factory<GooglePayHandler> {
    private final PaymentModule paymentModule;
    private final Provider<GooglePayHandler> googleJudoMapperProvider;
    private final Provider<GooglePayHandler> squareMapperProvider;
    private final Provider<GooglePayHandler> googleStripeMapperProvider;
    private final Provider<GooglePayHandler> defaultMapperProvider;
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public ProvidePaymentMapperFactory(PaymentModule paymentModule, Provider<GooglePayHandler> googleJudoMapperProvider, Provider<GooglePayHandler> squareMapperProvider, Provider<GooglePayHandler> googleStripeMapperProvider, Provider<GooglePayHandler> defaultMapperProvider, Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.paymentModule = paymentModule;
        this.googleJudoMapperProvider = googleJudoMapperProvider;
        this.squareMapperProvider = squareMapperProvider;
        this.googleStripeMapperProvider = googleStripeMapperProvider;
        this.defaultMapperProvider = defaultMapperProvider;
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public GooglePayHandler get() {
        // Each get() makes fresh DoubleCheck.lazy wrappers, so their memoising lasts only for that
        // call, and any caching across calls depends on the providers themselves. The settings are
        // fetched eagerly because selectMapper reads them at once. The argument order must match
        // selectMapper: Judopay, Square, Stripe, then the default provider in the Worldpay slot.
        return provideMapper(paymentModule, DoubleCheck.lazy(googleJudoMapperProvider), DoubleCheck.lazy(squareMapperProvider), DoubleCheck.lazy(googleStripeMapperProvider), DoubleCheck.lazy(defaultMapperProvider), configDataManagerProvider.get());
    }


    public static GooglePayHandler provideMapper(PaymentModule paymentModule, Lazy<GooglePayHandler> googleJudoMapper, Lazy<GooglePayHandler> squareMapper, Lazy<GooglePayHandler> googleStripeMapper, Lazy<GooglePayHandler> defaultMapper, TenantSettingsRepository configDataManager) {
        // checkNotNullFromProvides turns a null result from selectMapper into an exception.
        return Preconditions.checkNotNullFromProvides(paymentModule.selectMapper(googleJudoMapper, squareMapper, googleStripeMapper, defaultMapper, configDataManager));
    }
}
