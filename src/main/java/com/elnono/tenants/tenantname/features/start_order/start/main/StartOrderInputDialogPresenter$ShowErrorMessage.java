/*
 * Wraps a Throwable as a one-argument function that handleError hands to runOnView. When invoked,
 * it casts the argument to JalriDorView, shows the error's message through showError and returns
 * Unit. handleError uses it only for a CheckInManager.CheckInError whose getRetryable() is false.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import app.jalridor.JalriDorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartOrderInputDialogPresenter$ShowErrorMessage extends Lambda implements Function1 {
    public final Throwable error;

    /**
     * The receiver must be non-null; the error's message is passed as it is, even if it is null.
     */
    public final void display(JalriDorView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
        $this$runOnView.showError(this.error.getMessage());
    }

    public StartOrderInputDialogPresenter$ShowErrorMessage(Throwable error) {
        super(1);
        this.error = error;
    }

    @Override
    public Object invoke(Object view) {
        display((JalriDorView)view);
        return Unit.INSTANCE;
    }
}
