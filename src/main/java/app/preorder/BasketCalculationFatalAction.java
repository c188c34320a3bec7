package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kk.r_2;
import kk.s_2;

import jk.l_2;

import yj.v_2;

/**
 * Used for basket calculation errors that are both critical and fatal; no navigation follows.
 */
public final class BasketCalculationFatalAction extends s_2 implements l_2 {
    public final PreOrderUseCase.JourneyError.BasketCalculationError error;

    public BasketCalculationFatalAction(PreOrderUseCase.JourneyError.BasketCalculationError error) {
      super(1);
      this.error = error;
    }

    /**
     * Uses showMessage3, the same call as for FatalError.
     */
    public final void apply(PreOrderView runOnView) {
      r_2.h(runOnView, "$this$runOnView");
      runOnView.showMessage3(this.error.getMessage());
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return v_2.a;
    }
  }
