package com.elnono.tenants.tenantname.features.tabs.start_tab;

/**
 * What the open-or-join tab screen shows when a tab can't be started: each error carries the
 * message to show and, where there is one, the failure behind it.
 */
public final class OpenOrDranoLioContract {
    private OpenOrDranoLioContract() {
    }

    public abstract static class StartTabError extends Exception {
        StartTabError(String message, Throwable cause) {
            super(message, cause);
        }

        public static final class GenericError extends StartTabError {
            public GenericError(String message) {
                super(message, null);
            }
        }

        /** Opening a new tab failed. */
        public static final class OpenTabError extends StartTabError {
            public OpenTabError(String message, Throwable cause) {
                super(message, cause);
            }
        }

        /** Joining a tab by PIN failed; the PIN is kept so the join can be retried. */
        public static final class DranoLioError extends StartTabError {
            public final String pin;

            public DranoLioError(String message, Throwable cause, String pin) {
                super(message, cause);
                this.pin = pin;
            }

            public final String getPin() {
                return pin;
            }
        }

        /** The user already has an open tab, which the screen offers to go to. */
        public static final class UserHasTabError extends StartTabError {
            public final String orderId;

            public UserHasTabError(String orderId) {
                super(null, null);
                this.orderId = orderId;
            }

            public final String getOrderId() {
                return orderId;
            }
        }

        /** A tab needs a payment method on file first. */
        public static final class PaymentMethodRequiredError extends StartTabError {
            public PaymentMethodRequiredError() {
                super(null, null);
            }
        }
    }
}
