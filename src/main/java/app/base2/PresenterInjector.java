/*
 * Fills the presenter field of a DebugConfigSettingsDialogFragment with a TenantSettingsRepository
 * taken fresh from the provider on each injectMembers call.
 */
package app.base2;

import app.core.TenantSettingsRepository;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterInjector implements MembersInjector<DebugConfigSettingsDialogFragment> {
    private final Provider<TenantSettingsRepository> presenterProvider;

    public PresenterInjector(Provider<TenantSettingsRepository> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DebugConfigSettingsDialogFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }
    /**
     * Static so code that already holds a repository can assign the field directly without going
     * through a provider.
     */
    public static void injectPresenter(DebugConfigSettingsDialogFragment instance, TenantSettingsRepository injectedPresenter) {
        instance.presenter = injectedPresenter;
    }
}
