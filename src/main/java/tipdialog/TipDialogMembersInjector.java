/*
 * Copies a TenantSettingsRepository from its provider into EnterCustomTipDialog.configDataManager.
 * injectMembers asks the provider for a value on each call. The static helper does the plain field
 * assignment, so it works without an instance of this injector.
 */
package tipdialog;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipDialogMembersInjector implements MembersInjector<EnterCustomTipDialog> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public TipDialogMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public void injectMembers(EnterCustomTipDialog instance) {
        injectConfigDataManager(instance, configDataManagerProvider.get());
    }

    public static void injectConfigDataManager(EnterCustomTipDialog instance,TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
