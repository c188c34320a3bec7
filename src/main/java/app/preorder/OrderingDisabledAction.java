package app.preorder;

import kk.r_2;
import kk.s_2;

import jk.l_2;

import yj.v_2;

/**
 * Applied for OrderingDisabledError; the only view reaction is showing the loader.
 */
public final class OrderingDisabledAction extends s_2 implements l_2 {
    public final static OrderingDisabledAction INSTANCE = new OrderingDisabledAction();

    public OrderingDisabledAction() {
      super(1);
    }

    public final void apply(PreOrderView runOnView) {
      r_2.h(runOnView, "$this$runOnView");
      runOnView.showLoader();
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return v_2.a;
    }
  }
