package app.di.payment;

import androidx.appcompat.app.AppCompatActivity;

import app.api.service.PepperApiRepository;
import app.core.PaymentProviderFactory;
import app.core.ProgressDialogFactory;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class StripeCardObtainerFactory implements kj.e_2<CardObtainer> {
    /**
     * Arguments follow the module's order: payment provider factory, activity, bus, progress, API
     * repository. A null result from the module throws NullPointerException.
     */
    public static CardObtainer provideStripeCardObtainer(PaymentModule module,
                                                    PaymentProviderFactory paymentProviderFactoryProvider,
                                                    AppCompatActivity activity,
                                                    ji.b_2 eventBus,
                                                    ProgressDialogFactory progressDialog,
                                                    PepperApiRepository pRepo){
        return Preconditions.checkNotNullFromProvides(module.provideStripeCardObtainer(paymentProviderFactoryProvider,activity,eventBus,progressDialog,pRepo));
    }
}
