/*
 * Supplies the Stripe card obtainer. get() resolves the payment provider factory, activity, event
 * bus, progress dialog factory and API repository, then passes them through the static method to
 * PaymentModule.provideStripeCardObtainer. A null result from the module throws
 * NullPointerException before anything reaches the caller.
 */
package app.di.payment;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import app.api.service.PepperApiRepository;
import app.core.PaymentProviderFactory;
import app.core.ProgressDialogFactory;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

/**
 * The fields hold only providers, so constructing the factory resolves nothing; the work happens
 * in get().
 */
public final class StripeCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    private final PaymentModule module;
    private final Provider<PaymentProviderFactory> paymentProviderFactoryProvider;
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<eventbus.EventBus> eventBusProvider;
    private final Provider<ProgressDialogFactory> progressDialogProvider;
    private final Provider<PepperApiRepository> pRepoProvider;

    public StripeCardObtainerFactory(PaymentModule module, Provider<PaymentProviderFactory> paymentProviderFactoryProvider, Provider<AppCompatActivity> activityProvider, Provider<eventbus.EventBus> eventBusProvider, Provider<ProgressDialogFactory> progressDialogProvider, Provider<PepperApiRepository> pRepoProvider) {
        this.module = module;
        this.paymentProviderFactoryProvider = paymentProviderFactoryProvider;
        this.activityProvider = activityProvider;
        this.eventBusProvider = eventBusProvider;
        this.progressDialogProvider = progressDialogProvider;
        this.pRepoProvider = pRepoProvider;
    }

    @Override
    public CardObtainer get() {
        // Every call resolves all five providers again and yields a new obtainer, because nothing
        // is cached.
        return provideStripeCardObtainer(module, paymentProviderFactoryProvider.get(), activityProvider.get(), eventBusProvider.get(), progressDialogProvider.get(), pRepoProvider.get());
    }

    public static CardObtainer provideStripeCardObtainer(PaymentModule module,
                                                    PaymentProviderFactory paymentProviderFactoryProvider,
                                                    AppCompatActivity activity,
                                                    eventbus.EventBus eventBus,
                                                    ProgressDialogFactory progressDialog,
                                                    PepperApiRepository pRepo){
        // The progress dialog factory and the repository come last here. The module reorders them
        // for the StripeCardObtainer constructor.
        return Preconditions.checkNotNullFromProvides(module.provideStripeCardObtainer(paymentProviderFactoryProvider,activity,eventBus,progressDialog,pRepo));
    }
}
