package app.auth.google_sso_conf;

import app.core.GdprTextFormatter;
import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so configDataManager and ssoHelper must stay accessible from this
 * package.
 */
public final class DeliveryMembersInjector implements MembersInjector<GoogleSignUpConfirmationFragment> {

    public static void injectHandler(GoogleSignUpConfirmationFragment instance, TenantSettingsRepository handler) {
        instance.configDataManager = handler;
    }

    public static void injectDataSource(GoogleSignUpConfirmationFragment instance, GdprTextFormatter dataSource) {
        instance.ssoHelper = dataSource;
    }
}
