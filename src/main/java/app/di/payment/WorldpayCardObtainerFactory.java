package app.di.payment;

import androidx.appcompat.app.AppCompatActivity;

import app.api.service.PepperStorageHelper;
import app.core.PaymentProviderFactory;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class WorldpayCardObtainerFactory implements dagger.internal.Factory<CardObtainer>  {
    /**
     * Arguments follow the module's order: payment provider factory, activity, storage helper. A
     * null result from the module throws NullPointerException.
     */
    public static CardObtainer provideWorldpayCardObtainer(PaymentModule module, PaymentProviderFactory paymentProviderFactory, AppCompatActivity activity, PepperStorageHelper storageHelperProvider){
        return Preconditions.checkNotNullFromProvides(module.provideWorldpayCardObtainer(paymentProviderFactory,activity,storageHelperProvider));
    }
}
