package about;

import app.core.DocumentRepository;
import app.core.TenantSettingsRepository;

import zi.b_2;

/**
 * 注入数据管理器
 */
public final class ConfigInjector implements b_2<AboutFragment> {

    /**
     * Both setters write fragment fields directly and replace any value already there.
     */
    public static void injectConfigData(AboutFragment aboutFragment, TenantSettingsRepository tenantSettingsRepository) {
        aboutFragment.configDataManager = tenantSettingsRepository;
    }

    public static void injectSession(AboutFragment aboutFragment, DocumentRepository documentRepository) {
        aboutFragment.markdownManager = documentRepository;
    }

}
