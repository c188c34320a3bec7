package com.elnono.tenants.tenantname.data.model;

import com.dorvono.peppersdk.model.error.PepperError;

import io.reactivex.subjects.d_2;

import tuple.Pair2;

public final class NoInternetException extends PepperError {
    public final Pair2<Runnable, d_2<Object>> retryAction;
    public final Pair2<Runnable, d_2<Object>> cancelAction;

    public NoInternetException(String message, Pair2<? extends Runnable, d_2<Object>> retryAction,
            Pair2<? extends Runnable, d_2<Object>> cancelAction) {
        super(message);
        // This unchecked cast holds because the first element is only ever read, and any subtype
        // of Runnable reads as Runnable.
        this.retryAction = (Pair2<Runnable, d_2<Object>>) retryAction;
        this.cancelAction = (Pair2<Runnable, d_2<Object>>) cancelAction;
    }

    public final Pair2<Runnable, d_2<Object>> getCancelAction() {
        return cancelAction;
    }

    public final Pair2<Runnable, d_2<Object>> getRetryAction() {
        return retryAction;
    }
}
