package app.paybybank;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppResources;
import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;
import eventbus.EventBus;
import app.auth.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static entry that obtains the Judo manager from a module instance.
 */
public final class PayByBankManagerFactory implements Factory<TokenService> {

    public static TokenService provideJudoManager(PayByBankModule instance, TenantSettingsRepository configDataManager, AppCompatActivity activity, EventBus eventBus, AppResources resourceManager, PaymentProviderFactory paymentSDKHelper) {
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
        return (TokenService) Preconditions.checkNotNullFromProvides(instance.provideJudoManager(configDataManager, activity, eventBus, resourceManager, paymentSDKHelper));
    }
}
