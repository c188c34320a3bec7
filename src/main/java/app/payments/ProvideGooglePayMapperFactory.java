/*
 * A dagger Factory for the Judopay Google Pay handler. On each get() it pulls a Context and a
 * PaymentProviderFactory from their providers and hands them to
 * PaymentModule.createGooglePayMapper, which builds a new GoogleToJudopayMapper. The static method
 * does the same construction when the dependencies are already at hand.
 */
package app.payments;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.PaymentProviderFactory;

import googlepay.GooglePayHandler;

public final class ProvideGooglePayMapperFactory implements Factory<GooglePayHandler> {
    private final PaymentModule paymentModule;
    private final Provider<Context> contextProvider;
    private final Provider<PaymentProviderFactory> paymentProviderFactoryProvider;

    public ProvideGooglePayMapperFactory(PaymentModule paymentModule, Provider<Context> contextProvider, Provider<PaymentProviderFactory> paymentProviderFactoryProvider) {
        this.paymentModule = paymentModule;
        this.contextProvider = contextProvider;
        this.paymentProviderFactoryProvider = paymentProviderFactoryProvider;
    }

    @Override
    public GooglePayHandler get() {
        // Both dependencies are fetched on each call instead of being stored, and
        // checkNotNullFromProvides turns a null handler into an exception.
        return provideGooglePayMapper(paymentModule, contextProvider.get(), paymentProviderFactoryProvider.get());
    }


    public static GooglePayHandler provideGooglePayMapper(PaymentModule paymentModule, Context context, PaymentProviderFactory paymentProviderFactory) {
        return Preconditions.checkNotNullFromProvides(paymentModule.createGooglePayMapper(context, paymentProviderFactory));
    }
}
