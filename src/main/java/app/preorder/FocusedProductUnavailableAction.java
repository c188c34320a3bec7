/*
 * Stateless function object, shared through INSTANCE, that calls dismissDialog on the PreOrderView
 * it is invoked with; the presenter uses it when a product to focus cannot be found.
 */
package app.preorder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FocusedProductUnavailableAction extends Lambda implements Function1 {
    public final static FocusedProductUnavailableAction INSTANCE = new FocusedProductUnavailableAction();

    public FocusedProductUnavailableAction() {
      super(1);
    }

    public final void apply(PreOrderView runOnView) {
      Intrinsics.checkNotNullParameter(runOnView, "$this$runOnView");
      runOnView.dismissDialog();
    }

    @Override
    public Object invoke(Object o) {
      // The cast means only a PreOrderView may be passed.
      apply((PreOrderView) o);
      return Unit.INSTANCE;
    }
  }
