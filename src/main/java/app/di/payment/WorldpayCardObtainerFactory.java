/*
 * Supplies the Worldpay card obtainer from the payment provider factory, activity and storage
 * helper. Unlike the other obtainer factories in this package, it takes no event bus. get()
 * resolves the three providers, and the static method delegates to
 * PaymentModule.provideWorldpayCardObtainer, throwing NullPointerException if that returns null.
 */
package app.di.payment;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import app.api.service.PepperStorageHelper;
import app.core.PaymentProviderFactory;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class WorldpayCardObtainerFactory implements dagger.internal.Factory<CardObtainer>  {
    private final PaymentModule module;
    private final Provider<PaymentProviderFactory> paymentProviderFactoryProvider;
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<PepperStorageHelper> storageHelperProvider;

    public WorldpayCardObtainerFactory(PaymentModule module, Provider<PaymentProviderFactory> paymentProviderFactoryProvider, Provider<AppCompatActivity> activityProvider, Provider<PepperStorageHelper> storageHelperProvider) {
        this.module = module;
        this.paymentProviderFactoryProvider = paymentProviderFactoryProvider;
        this.activityProvider = activityProvider;
        this.storageHelperProvider = storageHelperProvider;
    }

    @Override
    public CardObtainer get() {
        // A new obtainer is produced on every call, because this factory stores no result.
        return provideWorldpayCardObtainer(module, paymentProviderFactoryProvider.get(), activityProvider.get(), storageHelperProvider.get());
    }

    public static CardObtainer provideWorldpayCardObtainer(PaymentModule module, PaymentProviderFactory paymentProviderFactory, AppCompatActivity activity, PepperStorageHelper storageHelperProvider){
        // Argument order matches the module method: factory, activity, storage helper.
        return Preconditions.checkNotNullFromProvides(module.provideWorldpayCardObtainer(paymentProviderFactory,activity,storageHelperProvider));
    }
}
