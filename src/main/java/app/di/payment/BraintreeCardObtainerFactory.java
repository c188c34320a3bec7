package app.di.payment;

import androidx.appcompat.app.AppCompatActivity;

import app.api.service.PepperApiRepository;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

public final class BraintreeCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    /**
     * Arguments follow the module's order: activity, bus, progress, API repository, settings. A
     * null result from the module throws NullPointerException.
     */
    public static CardObtainer provideBraintreeCardObtainer(PaymentModule module,AppCompatActivity activity,eventbus.EventBus eventBus,
                                                    ProgressDialogFactory progress,
                                                    PepperApiRepository pRepo,
                                                    TenantSettingsRepository configDataManager){
return Preconditions.checkNotNullFromProvides(module.provideBraintreeCardObtainer(activity,eventBus,progress,pRepo,configDataManager));
    }
}
