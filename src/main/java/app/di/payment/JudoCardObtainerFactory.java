/*
 * Supplies the Judo card obtainer. get() reads the payment provider factory, activity and event
 * bus from their providers and passes them through the static method to
 * PaymentModule.provideJudoCardObtainer, which throws NullPointerException if the module returns
 * null.
 */
package app.di.payment;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import app.core.PaymentProviderFactory;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class JudoCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    private final PaymentModule module;
    private final Provider<PaymentProviderFactory> paymentProvider;
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<eventbus.EventBus> eventBusProvider;

    public JudoCardObtainerFactory(PaymentModule module, Provider<PaymentProviderFactory> paymentProvider, Provider<AppCompatActivity> activityProvider, Provider<eventbus.EventBus> eventBusProvider) {
        this.module = module;
        this.paymentProvider = paymentProvider;
        this.activityProvider = activityProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public CardObtainer get() {
        // A new obtainer is created on each call, since nothing in this class keeps the result.
        return provideJudoCardObtainer(module, paymentProvider.get(), activityProvider.get(), eventBusProvider.get());
    }

    /**
     * Arguments go to the module in the same order: factory, activity, bus.
     */
    public static CardObtainer provideJudoCardObtainer(PaymentModule module,PaymentProviderFactory paymentProvider,AppCompatActivity activity,eventbus.EventBus eventBus){
        return Preconditions.checkNotNullFromProvides(module.provideJudoCardObtainer(paymentProvider,activity,eventBus));
    }
}
