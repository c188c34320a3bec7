package app.di.payment;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.ProgressDialogFactory;

import dagger.internal.Preconditions;

import processor.CardProcessor;

public final class ProcessorFactory implements dagger.internal.Factory<CardProcessor> {
    /**
     * Delegates to the module. A null processor from the module throws NullPointerException.
     */
    public static CardProcessor provideCardProcessor(PaymentModule instance,PepperApiRepository pepperSdkHelper,PepperStorageHelper storageHelper,ProgressDialogFactory proress){
       return Preconditions.checkNotNullFromProvides(instance.provideCardProcessor( pepperSdkHelper, storageHelper, proress));
    }
}
