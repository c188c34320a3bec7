/*
 * Wraps a Throwable as a one-argument function for runOnView. When invoked, it shows the error's
 * message through showError and returns Unit. handleError picks it for an OTTStartException whose
 * cancelable flag is false, such as the one startOttOrder throws when the location has OTT
 * disabled.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import app.jalridor.JalriDorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartOrderInputDialogPresenter$ShowOttErrorMessage extends Lambda implements Function1 {
    public final Throwable error;

    public final void display(JalriDorView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
        $this$runOnView.showError(this.error.getMessage());
    }

    public StartOrderInputDialogPresenter$ShowOttErrorMessage(Throwable error) {
        super(1);
        this.error = error;
    }

    @Override
    public Object invoke(Object view) {
        display((JalriDorView)view);
        return Unit.INSTANCE;
    }
}
