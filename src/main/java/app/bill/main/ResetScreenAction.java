/*
 * Stateless view action, shared through INSTANCE, that asks the view to show the split-by-percent
 * dialog; startSplit sends it when percentage split is available.
 */
package app.bill.main;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ResetScreenAction extends Lambda implements Function1 {

    public static final ResetScreenAction INSTANCE = new ResetScreenAction();

    public ResetScreenAction() {
        super(1);
    }

    public final void runOnView(BillMainView $this$runOnView) {
        $this$runOnView.showSplitByPercent();
    }

    @Override
    public Object invoke(Object o) {
        runOnView((BillMainView) o);
        return Unit.INSTANCE;
    }
}
