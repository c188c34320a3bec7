package app.di.payment;

import androidx.appcompat.app.AppCompatActivity;

import app.api.service.PepperApiRepository;
import app.core.PaymentProviderFactory;
import app.core.ProgressDialogFactory;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class StripeCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    /**
     * Arguments follow the module's order: payment provider factory, activity, bus, progress, API
     * repository. A null result from the module throws NullPointerException.
     */
    public static CardObtainer provideStripeCardObtainer(PaymentModule module,
                                                    PaymentProviderFactory paymentProviderFactoryProvider,
                                                    AppCompatActivity activity,
                                                    eventbus.EventBus eventBus,
                                                    ProgressDialogFactory progressDialog,
                                                    PepperApiRepository pRepo){
        return Preconditions.checkNotNullFromProvides(module.provideStripeCardObtainer(paymentProviderFactoryProvider,activity,eventBus,progressDialog,pRepo));
    }
}
