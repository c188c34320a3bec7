/*
 * Function object that shows a fatal journey error's message with showMessage3 on the PreOrderView
 * it is invoked with.
 */
package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FatalErrorAction extends Lambda implements Function1 {
    public final PreOrderUseCase.JourneyError error;

    public FatalErrorAction(PreOrderUseCase.JourneyError error) {
      super(1);
      this.error = error;
    }

    public final void apply(PreOrderView runOnView) {
      Intrinsics.checkNotNullParameter(runOnView, "$this$runOnView");
      // The cast requires a FatalError; the presenter builds this action only after an instanceof
      // check for that type.
      runOnView.showMessage3(((PreOrderUseCase.JourneyError.FatalError) this.error).getMessage());
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return Unit.INSTANCE;
    }
  }
