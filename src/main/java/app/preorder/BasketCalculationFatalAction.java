/*
 * Function object of one argument that shows the held basket calculation error's message with
 * showMessage3 on the PreOrderView it is invoked with; the presenter builds it for errors that are
 * both critical and fatal.
 */
package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BasketCalculationFatalAction extends Lambda implements Function1 {
    public final PreOrderUseCase.JourneyError.BasketCalculationError error;

    public BasketCalculationFatalAction(PreOrderUseCase.JourneyError.BasketCalculationError error) {
      super(1);
      this.error = error;
    }

    public final void apply(PreOrderView runOnView) {
      Intrinsics.checkNotNullParameter(runOnView, "$this$runOnView");
      runOnView.showMessage3(this.error.getMessage());
    }

    @Override
    public Object invoke(Object o) {
      // Any argument that is not a PreOrderView fails here with ClassCastException.
      apply((PreOrderView) o);
      return Unit.INSTANCE;
    }
  }
