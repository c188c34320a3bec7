package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kk.r_2;
import kk.s_2;

import jk.l_2;

import yj.v_2;

/**
 * Used only for GeneralError; apply casts the stored error and throws for any other type.
 */
public final class GeneralErrorAction extends s_2 implements l_2 {
    public final PreOrderUseCase.JourneyError error;

    public GeneralErrorAction(PreOrderUseCase.JourneyError error) {
      super(1);
      this.error = error;
    }

    /**
     * Shows the message through showError, unlike the fatal path.
     */
    public final void apply(PreOrderView runOnView) {
      r_2.h(runOnView, "$this$runOnView");
      runOnView.showError(((PreOrderUseCase.JourneyError.GeneralError) this.error).getMessage());
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return v_2.a;
    }
  }
