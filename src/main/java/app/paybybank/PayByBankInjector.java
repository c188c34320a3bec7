package app.paybybank;

import eventbus.EventBus;

import com.elnono.tenants.tenantname.payment.paybybank.PayByBankDeepLinkActivity;

import dagger.MembersInjector;

public final class PayByBankInjector implements MembersInjector<PayByBankDeepLinkActivity> {

    /**
     * Writes the field directly, so eventBus must stay visible to this package.
     */
    public static void injectEventBus(PayByBankDeepLinkActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
