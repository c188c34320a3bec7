/*
 * Fills UpdateDialogFragment's configDataManager from a provider.
 */
package app.dialogs;

import app.core.TenantSettingsRepository;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateDialogMembersInjector implements MembersInjector<UpdateDialogFragment> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public UpdateDialogMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public void injectMembers(UpdateDialogFragment instance) {
        // Calls get() on the provider each time it injects. Whether the instance is shared depends
        // on how the binding is scoped.
        injectConfigDataManager(instance, configDataManagerProvider.get());
    }

    /**
     * Writes the public field directly and needs no injector instance.
     */
    public static void injectConfigDataManager(UpdateDialogFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
