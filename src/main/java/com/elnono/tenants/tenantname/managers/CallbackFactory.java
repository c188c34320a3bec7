/*
 * Supplies the lazy value for the autofill callback: null below API 26, otherwise a new
 * AutofillCallback each time invoke runs.
 */
package com.elnono.tenants.tenantname.managers;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackFactory extends Lambda<AutofillCallback> implements Function0<AutofillCallback> {
    public static final CallbackFactory INSTANCE = new CallbackFactory();

    public CallbackFactory() {
        // Arity zero matches the no-argument invoke of Function0.
        super(0);
    }

    @Override
    public final AutofillCallback invoke() {
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        return new AutofillCallback();
    }
}
