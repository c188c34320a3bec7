/*
 * Function object of one argument that shows the held basket calculation error's message with
 * showError on the PreOrderView it is invoked with; the presenter builds it for basket calculation
 * errors that are not critical.
 */
package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BasketCalculationErrorAction extends Lambda implements Function1 {
    public final PreOrderUseCase.JourneyError.BasketCalculationError error;

    public BasketCalculationErrorAction(PreOrderUseCase.JourneyError.BasketCalculationError error) {
      super(1);
      this.error = error;
    }

    public final void apply(PreOrderView runOnView) {
      Intrinsics.checkNotNullParameter(runOnView, "$this$runOnView");
      runOnView.showError(this.error.getMessage());
    }

    @Override
    public Object invoke(Object o) {
      // Returns Unit, as a Kotlin Function1 must.
      apply((PreOrderView) o);
      return Unit.INSTANCE;
    }
  }
