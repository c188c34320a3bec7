/*
 * A closed set of checkout failures, each an unchecked exception with no message, that callers
 * tell apart by their subclass.
 */
package com.elnono.tenants.tenantname.commons.journeys.checkout.mvp;

public abstract class BaseCheckoutContract$CheckoutConditionError extends RuntimeException {

    /**
     * Private, so only the nested subclasses can extend this type.
     */
    private BaseCheckoutContract$CheckoutConditionError() {}

    public static final class InvalidState extends BaseCheckoutContract$CheckoutConditionError {
        public InvalidState() {
            super();
        }
    }

    public static final class TipUpdateRequested extends BaseCheckoutContract$CheckoutConditionError {
        public TipUpdateRequested() {
            super();
        }
    }
}
