/*
 * Dagger members injector for AboutFragment. injectMembers takes one value from each provider and
 * writes it straight into the fragment's fields, settings first and document repository second.
 */
package about;

import app.core.DocumentRepository;
import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 注入数据管理器
 */
public final class ConfigInjector implements MembersInjector<AboutFragment> {
    private final Provider<TenantSettingsRepository> configDataProvider;
    private final Provider<DocumentRepository> sessionProvider;

    public ConfigInjector(Provider<TenantSettingsRepository> configDataProvider, Provider<DocumentRepository> sessionProvider) {
        this.configDataProvider = configDataProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(AboutFragment instance) {
        // Each call asks the providers again, so whether the fragment gets a fresh or a shared
        // instance depends on each provider's binding.
        injectConfigData(instance, configDataProvider.get());
        injectSession(instance, sessionProvider.get());
    }


    public static void injectConfigData(AboutFragment aboutFragment, TenantSettingsRepository tenantSettingsRepository) {
        aboutFragment.configDataManager = tenantSettingsRepository;
    }

    public static void injectSession(AboutFragment aboutFragment, DocumentRepository documentRepository) {
        // The DocumentRepository is stored in the field named markdownManager.
        aboutFragment.markdownManager = documentRepository;
    }

}
