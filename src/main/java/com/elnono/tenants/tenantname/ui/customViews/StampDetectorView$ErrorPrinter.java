/*
 * Shared function object that prints a throwable's stack trace. StampDetectorView passes it as the
 * error handler of its point subscription.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class StampDetectorView$ErrorPrinter extends Lambda implements Function1 {
    public static final StampDetectorView$ErrorPrinter INSTANCE = new StampDetectorView$ErrorPrinter();

    public StampDetectorView$ErrorPrinter() {
        super(1);
    }

    public final void printError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Throwable, so any other type throws ClassCastException.
        printError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
