/*
 * Supplies CardProcessor instances. get() fetches the API repository, storage helper and progress
 * dialog factory from their providers and passes them through the static method to
 * PaymentModule.provideCardProcessor. A null result from the module raises NullPointerException
 * there.
 */
package app.di.payment;

import javax.inject.Provider;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.ProgressDialogFactory;

import dagger.internal.Preconditions;

import processor.CardProcessor;

/**
 * Each get() yields a new processor, since both this factory and the module method construct one
 * per call.
 */
public final class ProcessorFactory implements dagger.internal.Factory<CardProcessor> {
    private final PaymentModule instance;
    private final Provider<PepperApiRepository> pepperSdkHelperProvider;
    private final Provider<PepperStorageHelper> storageHelperProvider;
    private final Provider<ProgressDialogFactory> proressProvider;

    public ProcessorFactory(PaymentModule instance, Provider<PepperApiRepository> pepperSdkHelperProvider, Provider<PepperStorageHelper> storageHelperProvider, Provider<ProgressDialogFactory> proressProvider) {
        this.instance = instance;
        this.pepperSdkHelperProvider = pepperSdkHelperProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.proressProvider = proressProvider;
    }

    @Override
    public CardProcessor get() {
        return provideCardProcessor(instance, pepperSdkHelperProvider.get(), storageHelperProvider.get(), proressProvider.get());
    }

    public static CardProcessor provideCardProcessor(PaymentModule instance,PepperApiRepository pepperSdkHelper,PepperStorageHelper storageHelper,ProgressDialogFactory proress){
       // Argument order matches the module method and the CardProcessor constructor: repository,
       // storage helper, progress factory.
       return Preconditions.checkNotNullFromProvides(instance.provideCardProcessor( pepperSdkHelper, storageHelper, proress));
    }
}
