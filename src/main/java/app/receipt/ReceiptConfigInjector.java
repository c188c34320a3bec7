package app.receipt;

import app.core.TenantSettingsRepository;

public final class ReceiptConfigInjector implements zi.b_2<ActionDetailsFragment> {
    /**
     * Writes the field directly, so configDataManager must not be private.
     */
    public static void injectConfig(ActionDetailsFragment target, TenantSettingsRepository config) {
        target.configDataManager = config;
    }
}
