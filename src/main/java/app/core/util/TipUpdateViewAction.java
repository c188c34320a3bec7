package app.core.util;

import jk.l_2;

import kotlin.jvm.internal.Intrinsics;
import kk.s_2;

import app.core.view.BillView;

import yj.v_2;

/**
 * Asks the view to retry after the user declines the tip-update confirmation.
 */
public final class TipUpdateViewAction extends s_2 implements l_2 {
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
        return v_2.a;
    }
}
