package app.dialogs;

import app.core.TenantSettingsRepository;

public final class UpdateDialogMembersInjector implements zi.b_2<UpdateDialogFragment> {

    /**
     * Writes the field directly. getConfigDataManager throws until this has run.
     */
    public static void injectConfigDataManager(UpdateDialogFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
