/*
 * Wraps a Throwable as a one-argument function for runOnView. When invoked, it shows the error's
 * message as a PAT start error and returns Unit. handleError picks it for a PATStartException
 * whose cancelable flag is false.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import app.jalridor.JalriDorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartOrderInputDialogPresenter$ShowPatErrorMessage extends Lambda implements Function1 {
    public final Throwable error;

    public final void display(JalriDorView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
        // Passing 2 as the mask leaves the second argument to the view's own default, so the false
        // given here is not what the view receives.
        JalriDorView.JalriDorViewDefaults.showPATStartErrorDefault($this$runOnView, this.error.getMessage(), false, 2, null);
    }

    public StartOrderInputDialogPresenter$ShowPatErrorMessage(Throwable error) {
        super(1);
        this.error = error;
    }

    @Override
    public Object invoke(Object view) {
        display((JalriDorView)view);
        return Unit.INSTANCE;
    }
}
