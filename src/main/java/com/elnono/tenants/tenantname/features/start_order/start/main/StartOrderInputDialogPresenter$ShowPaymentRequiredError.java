/*
 * Wraps a PaymentMethodRequiredException as a one-argument function for runOnView. When invoked,
 * it asks the view for a confirmation that shows the error's message and carries the exception's
 * retry action, then returns Unit. The action reruns startPatOrder with the same arguments.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import app.jalridor.JalriDorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartOrderInputDialogPresenter$ShowPaymentRequiredError extends Lambda implements Function1 {
    public final Throwable error;

    public final void display(JalriDorView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
        // The cast fails for any other error type, so this wrapper must only be built after an
        // instanceof check, as handleError does.
        $this$runOnView.showConfirmation(this.error.getMessage(),
                ((StartOrderInputDialogPresenter.OrderStartException.PaymentMethodRequiredException)this.error).getRetryAction());
    }

    public StartOrderInputDialogPresenter$ShowPaymentRequiredError(Throwable error) {
        super(1);
        this.error = error;
    }

    @Override
    public Object invoke(Object view) {
        display((JalriDorView)view);
        return Unit.INSTANCE;
    }
}
