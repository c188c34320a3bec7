/*
 * Supplies the TokenService chosen by PayByBankModule.provideJudoManagerOrDefault. The Judo
 * manager provider is handed over as a Lazy, so it is only resolved when the tenant's settings
 * select JUDOPAY.
 */
package app.paybybank;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.core.TenantSettingsRepository;
import app.auth.TokenService;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayByBankProviderFactory implements Factory<TokenService> {
    private final PayByBankModule instance;
    private final Provider<TokenService> judoPBBManagerProvider;
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public PayByBankProviderFactory(PayByBankModule instance, Provider<TokenService> judoPBBManagerProvider, Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.instance = instance;
        this.judoPBBManagerProvider = judoPBBManagerProvider;
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public TokenService get() {
        // DoubleCheck.lazy makes repeated gets on that Lazy return one instance; each factory get
        // creates a new Lazy, so nothing is shared between calls.
        return provideJudoManagerOrDefault(instance, DoubleCheck.lazy(judoPBBManagerProvider), configDataManagerProvider.get());
    }


    public static TokenService provideJudoManagerOrDefault(PayByBankModule instance, Lazy<TokenService> judoPBBManager, TenantSettingsRepository configDataManager) {
        return (TokenService) Preconditions.checkNotNullFromProvides(instance.provideJudoManagerOrDefault(judoPBBManager, configDataManager));
    }
}
