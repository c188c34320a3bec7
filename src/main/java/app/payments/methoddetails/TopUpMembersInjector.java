package app.payments.methoddetails;

import app.core.PrepayChecker;
import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

/**
 * Writes fields directly, so configDataManager and paymentModeManager must stay non-private on the
 * fragment.
 */
public final class TopUpMembersInjector implements MembersInjector<PaymentMethodDetailsFragment> {

    public static void injectConfigDataManager(PaymentMethodDetailsFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }

    public static void injectSecondaryManager(PaymentMethodDetailsFragment instance, PrepayChecker paymentModeManager) {
        instance.paymentModeManager = paymentModeManager;
    }
}
