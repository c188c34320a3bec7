/*
 * Stateless view action that handleCheckoutError runs for TipUpdateRequested. It calls onRetry on
 * the BillView.
 */
package app.core.util;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.view.BillView;

import kotlin.Unit;

public final class TipUpdateViewAction extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the action holds no state.
     */
    public static final TipUpdateViewAction INSTANCE = new TipUpdateViewAction();

    public TipUpdateViewAction() {
        super(1);
    }

    public final void runOnView(BillView view) {
        Intrinsics.checkNotNullParameter(view, "$this$runOnView");
        view.onRetry();
    }

    @Override
    public Object invoke(Object view) {
        this.runOnView((BillView) view);
        return Unit.INSTANCE;
    }
}
