package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kk.r_2;
import kk.s_2;

import jk.l_2;

import yj.v_2;

/**
 * Used only for FatalError; the cast in apply throws for any other JourneyError type.
 */
public final class FatalErrorAction extends s_2 implements l_2 {
    public final PreOrderUseCase.JourneyError error;

    public FatalErrorAction(PreOrderUseCase.JourneyError error) {
      super(1);
      this.error = error;
    }

    /**
     * Shows the fatal error's message through showMessage3, not showError.
     */
    public final void apply(PreOrderView runOnView) {
      r_2.h(runOnView, "$this$runOnView");
      runOnView.showMessage3(((PreOrderUseCase.JourneyError.FatalError) this.error).getMessage());
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return v_2.a;
    }
  }
