package app.base2;

import app.core.TenantSettingsRepository;
import dagger.MembersInjector;

public final class PresenterInjector implements MembersInjector<DebugConfigSettingsDialogFragment> {
    /**
     * Assigns the presenter field directly during member injection of the dialog.
     */
    public static void injectPresenter(DebugConfigSettingsDialogFragment instance, TenantSettingsRepository injectedPresenter) {
        instance.presenter = injectedPresenter;
    }
}
