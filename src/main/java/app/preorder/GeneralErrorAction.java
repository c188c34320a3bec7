/*
 * Function object that shows a general journey error's message with showError on the PreOrderView
 * it is invoked with.
 */
package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class GeneralErrorAction extends Lambda implements Function1 {
    public final PreOrderUseCase.JourneyError error;

    public GeneralErrorAction(PreOrderUseCase.JourneyError error) {
      super(1);
      this.error = error;
    }

    public final void apply(PreOrderView runOnView) {
      Intrinsics.checkNotNullParameter(runOnView, "$this$runOnView");
      // The cast requires a GeneralError; the presenter builds this action only after an
      // instanceof check for that type.
      runOnView.showError(((PreOrderUseCase.JourneyError.GeneralError) this.error).getMessage());
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return Unit.INSTANCE;
    }
  }
