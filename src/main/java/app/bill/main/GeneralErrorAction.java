/*
 * View action that shows a GeneralError's message through showMessage. The error must be a
 * BillUseCase.JourneyError.GeneralError, or the cast fails; showError checks its type before
 * building it.
 */
package app.bill.main;

import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class GeneralErrorAction extends Lambda implements Function1 {

    public final Throwable error;

    public GeneralErrorAction(
        Throwable error) {
        super(1);
        this.error = error;
    }

    public final void runOnView(BillMainView $this$runOnView) {
        $this$runOnView.showMessage(((BillUseCase.JourneyError.GeneralError) error).getMessage());
    }

    @Override
    public Object invoke(Object o) {
        runOnView((BillMainView) o);
        return Unit.INSTANCE;
    }
}
