package app.di.payment;

import androidx.appcompat.app.AppCompatActivity;

import app.core.PaymentProviderFactory;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class JudoCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    /**
     * Delegates to the module. A null result from the module throws NullPointerException.
     */
    public static CardObtainer provideJudoCardObtainer(PaymentModule module,PaymentProviderFactory paymentProvider,AppCompatActivity activity,eventbus.EventBus eventBus){
        return Preconditions.checkNotNullFromProvides(module.provideJudoCardObtainer(paymentProvider,activity,eventBus));
    }
}
