package app.productdialog;

import app.core.TenantSettingsRepository;

public final class SimpleProductOc2DialogMembersInjector implements dagger.MembersInjector<SimpleProductOc2Dialog> {
    /**
     * Assigns the repository that getConfigDataManager returns.
     */
    public static void injectConfigDataManager(SimpleProductOc2Dialog pSimpleProductOc2Dialog,TenantSettingsRepository repository){
        pSimpleProductOc2Dialog.configDataManager = repository;
    }
}
