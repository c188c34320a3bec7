package app.paybybank;

import app.core.TenantSettingsRepository;
import app.auth.TokenService;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayByBankProviderFactory implements Factory<TokenService> {

    /**
     * Static entry that obtains the provider-selected TokenService from a module instance.
     */
    public static TokenService provideJudoManagerOrDefault(PayByBankModule instance, Lazy<TokenService> judoPBBManager, TenantSettingsRepository configDataManager) {
        return (TokenService) Preconditions.checkNotNullFromProvides(instance.provideJudoManagerOrDefault(judoPBBManager, configDataManager));
    }
}
