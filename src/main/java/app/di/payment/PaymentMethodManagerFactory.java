/*
 * Supplies a PaymentMethodManager whose card obtainer and card processor arrive as Lazy values
 * instead of being resolved up front. get() wraps each provider with DoubleCheck.lazy, so neither
 * dependency is built until the manager first calls get() on it. After that, each is built at most
 * once per manager.
 */
package app.di.payment;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;

import dagger.Lazy;
import dagger.internal.Preconditions;

import obtainer.CardObtainer;

import processor.CardProcessor;

public final class PaymentMethodManagerFactory implements dagger.internal.Factory<PaymentMethodManager> {
    private final PaymentModule module;
    private final Provider<CardObtainer> cardObtainerProvider;
    private final Provider<CardProcessor> cardProcessorProvider;

    public PaymentMethodManagerFactory(PaymentModule module, Provider<CardObtainer> cardObtainerProvider, Provider<CardProcessor> cardProcessorProvider) {
        this.module = module;
        this.cardObtainerProvider = cardObtainerProvider;
        this.cardProcessorProvider = cardProcessorProvider;
    }

    @Override
    public PaymentMethodManager get() {
        // A fresh pair of Lazy wrappers is made per call, so two managers never share cached
        // instances through this factory.
        return providePaymentMethodManager(module, DoubleCheck.lazy(cardObtainerProvider), DoubleCheck.lazy(cardProcessorProvider));
    }

    public static PaymentMethodManager providePaymentMethodManager(PaymentModule module, Lazy<CardObtainer> cardObtainerProvider,Lazy<CardProcessor> cardProcessor ){
        return Preconditions.checkNotNullFromProvides(module.providePaymentMethodManager(cardObtainerProvider,cardProcessor));
    }
}
