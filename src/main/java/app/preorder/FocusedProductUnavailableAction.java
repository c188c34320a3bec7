package app.preorder;

import kk.r_2;
import kk.s_2;

import jk.l_2;

import yj.v_2;

/**
 * Applied when a requested product could not be found to focus; the view only dismisses its
 * dialog.
 */
public final class FocusedProductUnavailableAction extends s_2 implements l_2 {
    public final static FocusedProductUnavailableAction INSTANCE = new FocusedProductUnavailableAction();

    public FocusedProductUnavailableAction() {
      super(1);
    }

    public final void apply(PreOrderView runOnView) {
      r_2.h(runOnView, "$this$runOnView");
      runOnView.dismissDialog();
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return v_2.a;
    }
  }
