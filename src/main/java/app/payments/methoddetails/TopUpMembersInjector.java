/*
 * Fills the two injected fields of a PaymentMethodDetailsFragment from Dagger providers.
 * injectMembers reads each provider and hands the value to a static setter that writes the field
 * directly.
 */
package app.payments.methoddetails;

import app.core.PrepayChecker;
import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopUpMembersInjector implements MembersInjector<PaymentMethodDetailsFragment> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;
    private final Provider<PrepayChecker> paymentModeManagerProvider;

    public TopUpMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider, Provider<PrepayChecker> paymentModeManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
        this.paymentModeManagerProvider = paymentModeManagerProvider;
    }

    @Override
    public void injectMembers(PaymentMethodDetailsFragment instance) {
        // Each call fetches a fresh value from each provider, setting configDataManager first and
        // then paymentModeManager.
        injectConfigDataManager(instance, configDataManagerProvider.get());
        injectSecondaryManager(instance, paymentModeManagerProvider.get());
    }

    public static void injectConfigDataManager(PaymentMethodDetailsFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }

    /**
     * Writes the paymentModeManager field despite the method's name, and it can be called without
     * a provider.
     */
    public static void injectSecondaryManager(PaymentMethodDetailsFragment instance, PrepayChecker paymentModeManager) {
        instance.paymentModeManager = paymentModeManager;
    }
}
