/*
 * Fills the two injected fields of GoogleSignUpConfirmationFragment. injectMembers takes one value
 * from each provider per call, first the TenantSettingsRepository and then the GdprTextFormatter,
 * and hands them to static setters. The setters write the fields directly, handler into
 * configDataManager and dataSource into dataManager, so each can also be called on its own.
 */
package app.auth.google_sso_conf;

import app.core.GdprTextFormatter;
import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryMembersInjector implements MembersInjector<GoogleSignUpConfirmationFragment> {
    private final Provider<TenantSettingsRepository> handlerProvider;
    private final Provider<GdprTextFormatter> dataSourceProvider;

    public DeliveryMembersInjector(Provider<TenantSettingsRepository> handlerProvider, Provider<GdprTextFormatter> dataSourceProvider) {
        this.handlerProvider = handlerProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public void injectMembers(GoogleSignUpConfirmationFragment instance) {
        injectHandler(instance, handlerProvider.get());
        injectDataSource(instance, dataSourceProvider.get());
    }

    public static void injectHandler(GoogleSignUpConfirmationFragment instance, TenantSettingsRepository handler) {
        instance.configDataManager = handler;
    }

    public static void injectDataSource(GoogleSignUpConfirmationFragment instance, GdprTextFormatter dataSource) {
        instance.dataManager = dataSource;
    }
}
