/*
 * Builds the Braintree card obtainer for the dependency graph. get() pulls one instance from each
 * of the five providers and hands them, with the PaymentModule, to the static provide method. That
 * method delegates to PaymentModule.provideBraintreeCardObtainer and rejects a null result.
 * Callers that already hold the dependencies can use the static method and skip the providers.
 */
package app.di.payment;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import app.api.service.PepperApiRepository;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import dagger.internal.Preconditions;

import obtainer.CardObtainer;

/**
 * Each get() call builds a new obtainer because nothing here caches one, so any scoping must come
 * from whatever wraps this factory.
 */
public final class BraintreeCardObtainerFactory implements dagger.internal.Factory<CardObtainer> {
    private final PaymentModule module;
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<eventbus.EventBus> eventBusProvider;
    private final Provider<ProgressDialogFactory> progressProvider;
    private final Provider<PepperApiRepository> pRepoProvider;
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public BraintreeCardObtainerFactory(PaymentModule module, Provider<AppCompatActivity> activityProvider, Provider<eventbus.EventBus> eventBusProvider, Provider<ProgressDialogFactory> progressProvider, Provider<PepperApiRepository> pRepoProvider, Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.eventBusProvider = eventBusProvider;
        this.progressProvider = progressProvider;
        this.pRepoProvider = pRepoProvider;
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public CardObtainer get() {
        // Every call queries all five providers again, in the order the static method declares its
        // parameters.
        return provideBraintreeCardObtainer(module, activityProvider.get(), eventBusProvider.get(), progressProvider.get(), pRepoProvider.get(), configDataManagerProvider.get());
    }

    public static CardObtainer provideBraintreeCardObtainer(PaymentModule module,AppCompatActivity activity,eventbus.EventBus eventBus,
                                                    ProgressDialogFactory progress,
                                                    PepperApiRepository pRepo,
                                                    TenantSettingsRepository configDataManager){
// checkNotNullFromProvides throws NullPointerException if the module method returns null, so
// callers never receive a null obtainer.
return Preconditions.checkNotNullFromProvides(module.provideBraintreeCardObtainer(activity,eventBus,progress,pRepo,configDataManager));
    }
}
