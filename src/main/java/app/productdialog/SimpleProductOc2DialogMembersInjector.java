/*
 * Sets the dialog's tenant settings field. injectMembers fetches a value from the provider on
 * every call and stores it through the static helper. Code that already holds a resolved
 * repository can call that helper directly.
 */
package app.productdialog;

import javax.inject.Provider;

import app.core.TenantSettingsRepository;

public final class SimpleProductOc2DialogMembersInjector implements dagger.MembersInjector<SimpleProductOc2Dialog> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public SimpleProductOc2DialogMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public void injectMembers(SimpleProductOc2Dialog instance) {
        // The provider is queried on each call, so repeated injection may store a different
        // instance.
        injectConfigDataManager(instance, configDataManagerProvider.get());
    }

    public static void injectConfigDataManager(SimpleProductOc2Dialog pSimpleProductOc2Dialog,TenantSettingsRepository repository){
        pSimpleProductOc2Dialog.configDataManager = repository;
    }
}
