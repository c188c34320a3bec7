package app.di.payment;

import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;

import dagger.Lazy;
import dagger.internal.Preconditions;

import obtainer.CardObtainer;

import processor.CardProcessor;

public final class PaymentMethodManagerFactory implements dagger.internal.Factory<PaymentMethodManager> {
    /**
     * Passes both Lazy handles through unopened. A null manager from the module throws
     * NullPointerException.
     */
    public static PaymentMethodManager providePaymentMethodManager(PaymentModule module, Lazy<CardObtainer> cardObtainerProvider,Lazy<CardProcessor> cardProcessor ){
        return Preconditions.checkNotNullFromProvides(module.providePaymentMethodManager(cardObtainerProvider,cardProcessor));
    }
}
