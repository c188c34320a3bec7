package com.elnono.tenants.tenantname.managers;

import io.reactivex.Completable;
import io.reactivex.SingleTransformer;

import javax.inject.Inject;

/**
 * The device check that the login, password reset and activation requests pass through. No
 * fraud-screening service is configured for the app, so the device is approved at once and the
 * results go through unchanged.
 */
public final class AntiFraudManager {

    @Inject
    public AntiFraudManager() {
    }

    /**
     * Completes when the device may log in.
     */
    public Completable approve() {
        return Completable.complete();
    }

    /**
     * Applied to a login request.
     */
    public <T> SingleTransformer<T, T> loginTransformer() {
        return upstream -> upstream;
    }

    /**
     * Applied to the login that follows a password reset.
     */
    public <T> SingleTransformer<T, T> loginSuccessTransformer() {
        return upstream -> upstream;
    }

    /**
     * Applied to an account activation.
     */
    public <T> SingleTransformer<T, T> activateTransformer() {
        return upstream -> upstream;
    }
}
