/*
 * Wraps a Throwable as a one-argument function for runOnView. When invoked, it shows the error's
 * message through showPATStartError with true as the second argument and returns Unit. handleError
 * uses it for ApplyLocationContextFailed, raised when fetching tenant settings for a location
 * fails.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import app.jalridor.JalriDorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartOrderInputDialogPresenter$ShowLocationContextError extends Lambda implements Function1 {
    public final Throwable error;

    public final void display(JalriDorView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
        // This is the only path that passes true here; the other PAT error paths leave that
        // argument to the view's default.
        $this$runOnView.showPATStartError(this.error.getMessage(), true);
    }

    public StartOrderInputDialogPresenter$ShowLocationContextError(Throwable error) {
        super(1);
        this.error = error;
    }

    @Override
    public Object invoke(Object view) {
        display((JalriDorView)view);
        return Unit.INSTANCE;
    }
}
