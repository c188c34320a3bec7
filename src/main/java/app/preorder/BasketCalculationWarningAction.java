package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kk.r_2;
import kk.s_2;

import jk.l_2;

import yj.v_2;

/**
 * Used for critical, non-fatal basket calculation errors. The presenter resets navigation to the
 * root right after queuing this.
 */
public final class BasketCalculationWarningAction extends s_2 implements l_2 {
    public final PreOrderUseCase.JourneyError.BasketCalculationError error;

    public BasketCalculationWarningAction(PreOrderUseCase.JourneyError.BasketCalculationError error) {
      super(1);
      this.error = error;
    }

    public final void apply(PreOrderView runOnView) {
      r_2.h(runOnView, "$this$runOnView");
      runOnView.showError(this.error.getMessage());
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return v_2.a;
    }
  }
