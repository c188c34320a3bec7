package referral.ui;

import app.core.TenantSettingsRepository;

import zi.MembersInjector;

public final class ReferFragmentMembersInjector implements MembersInjector<ReferFragment> {
    /**
     * Sets the tenant settings field that getConfigDataManager reads.
     */
    public static void injectConfigDataManager(
            ReferFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
