/*
 * Stateless function object, shared through INSTANCE, that calls showLoader on the PreOrderView it
 * is invoked with; the presenter uses it for an ordering disabled journey error.
 */
package app.preorder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class OrderingDisabledAction extends Lambda implements Function1 {
    public final static OrderingDisabledAction INSTANCE = new OrderingDisabledAction();

    public OrderingDisabledAction() {
      super(1);
    }

    public final void apply(PreOrderView runOnView) {
      Intrinsics.checkNotNullParameter(runOnView, "$this$runOnView");
      runOnView.showLoader();
    }

    @Override
    public Object invoke(Object o) {
      // The cast means only a PreOrderView may be passed.
      apply((PreOrderView) o);
      return Unit.INSTANCE;
    }
  }
