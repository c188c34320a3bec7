package app.base;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Holds no state, so one shared instance serves every queued call.
 */
public final class OrderingDisabledAction extends s_2 implements l_2 {
    public static final OrderingDisabledAction instance = new OrderingDisabledAction();

    @Override
    public Object invoke(Object o) {
        this.runOnView((RecommendationView) o);
        return v_2.a;
    }

    public OrderingDisabledAction() {
        super(1);
    }

    public final void runOnView(RecommendationView $this$runOnView) {
        $this$runOnView.showOrderingDisabled();
    }
}
