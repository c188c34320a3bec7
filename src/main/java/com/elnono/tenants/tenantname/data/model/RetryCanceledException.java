/*
 * An error for a retry the user cancelled, which keeps the failure that led to the retry.
 */
package com.elnono.tenants.tenantname.data.model;

import com.dorvono.peppersdk.model.error.PepperError;

public final class RetryCanceledException extends PepperError {
    public final Throwable cause;

    public RetryCanceledException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
