package app.preorder;

import kk.r_2;
import kk.s_2;

import jk.l_2;

import yj.v_2;

/**
 * Applied for BasketInvalidatedError; switches the view to its empty state.
 */
public final class BasketInvalidatedAction extends s_2 implements l_2 {
    public final static BasketInvalidatedAction INSTANCE = new BasketInvalidatedAction();

    public BasketInvalidatedAction() {
      super(1);
    }

    public final void apply(PreOrderView runOnView) {
      r_2.h(runOnView, "$this$runOnView");
      runOnView.showEmptyState();
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return v_2.a;
    }
  }
