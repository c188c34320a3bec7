/*
 * An error signalling that there is no connection, which carries two pairs, one for retry and one
 * for cancel. Each pairs a Runnable with a subject, so whoever handles the error can run the
 * chosen action and emit on its subject.
 */
package com.elnono.tenants.tenantname.data.model;

import com.dorvono.peppersdk.model.error.PepperError;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

public final class NoInternetException extends PepperError {
    public final Pair<Runnable, PublishSubject<Object>> retryAction;
    public final Pair<Runnable, PublishSubject<Object>> cancelAction;

    public NoInternetException(String message, Pair<? extends Runnable, PublishSubject<Object>> retryAction,
            Pair<? extends Runnable, PublishSubject<Object>> cancelAction) {
        super(message);
        // The unchecked casts only widen the generic view from a Runnable subtype to Runnable, and
        // erasure means no runtime check takes place.
        this.retryAction = (Pair<Runnable, PublishSubject<Object>>) retryAction;
        this.cancelAction = (Pair<Runnable, PublishSubject<Object>>) cancelAction;
    }

    public final Pair<Runnable, PublishSubject<Object>> getCancelAction() {
        return cancelAction;
    }

    public final Pair<Runnable, PublishSubject<Object>> getRetryAction() {
        return retryAction;
    }
}
