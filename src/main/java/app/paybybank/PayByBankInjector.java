/*
 * Fills the eventBus field of a PayByBankDeepLinkActivity, taking one EventBus from the provider
 * on each injectMembers call.
 */
package app.paybybank;

import eventbus.EventBus;

import com.elnono.tenants.tenantname.payment.paybybank.PayByBankDeepLinkActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayByBankInjector implements MembersInjector<PayByBankDeepLinkActivity> {
    private final Provider<EventBus> eventBusProvider;

    public PayByBankInjector(Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(PayByBankDeepLinkActivity instance) {
        injectEventBus(instance, eventBusProvider.get());
    }

    public static void injectEventBus(PayByBankDeepLinkActivity instance, EventBus eventBus) {
        // A direct field write, so eventBus must stay reachable from this package.
        instance.eventBus = eventBus;
    }
}
