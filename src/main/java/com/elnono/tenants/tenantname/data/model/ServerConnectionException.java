package com.elnono.tenants.tenantname.data.model;

import com.dorvono.peppersdk.model.error.PepperError;

/**
 * The server answered that it is unavailable (HTTP 503 or 504). Unlike NoInternetException it
 * carries no retry actions.
 */
public final class ServerConnectionException extends PepperError {
    public ServerConnectionException(String message) {
        super(message);
    }
}
