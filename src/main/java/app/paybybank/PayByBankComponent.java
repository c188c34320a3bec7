/*
 * Entry point that injects a PayByBankDeepLinkActivity's dependencies.
 */
package app.paybybank;

import com.elnono.tenants.tenantname.payment.paybybank.PayByBankDeepLinkActivity;

public interface PayByBankComponent {

    void inject(PayByBankDeepLinkActivity activity);
}
