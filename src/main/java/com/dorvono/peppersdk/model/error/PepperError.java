package com.dorvono.peppersdk.model.error;

/**
 * An error whose message is meant to be shown to the user.
 */
public class PepperError extends RuntimeException {

    public PepperError(String message) {
        super(message);
    }

    public PepperError(String message, Throwable cause) {
        super(message, cause);
    }
}
