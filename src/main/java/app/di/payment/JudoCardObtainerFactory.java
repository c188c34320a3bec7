package app.di.payment;

import androidx.appcompat.app.AppCompatActivity;

import app.core.PaymentProviderFactory;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class JudoCardObtainerFactory implements kj.e_2<CardObtainer> {
    /**
     * Delegates to the module. A null result from the module throws NullPointerException.
     */
    public static CardObtainer provideJudoCardObtainer(PaymentModule module,PaymentProviderFactory paymentProvider,AppCompatActivity activity,ji.b_2 eventBus){
        return Preconditions.checkNotNullFromProvides(module.provideJudoCardObtainer(paymentProvider,activity,eventBus));
    }
}
