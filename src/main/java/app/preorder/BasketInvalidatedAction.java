/*
 * Stateless function object, shared through INSTANCE, that calls showEmptyState on the
 * PreOrderView it is invoked with; the presenter uses it for a basket invalidated journey error.
 */
package app.preorder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BasketInvalidatedAction extends Lambda implements Function1 {
    public final static BasketInvalidatedAction INSTANCE = new BasketInvalidatedAction();

    public BasketInvalidatedAction() {
      super(1);
    }

    public final void apply(PreOrderView runOnView) {
      // A null view is rejected first.
      Intrinsics.checkNotNullParameter(runOnView, "$this$runOnView");
      runOnView.showEmptyState();
    }

    @Override
    public Object invoke(Object o) {
      apply((PreOrderView) o);
      return Unit.INSTANCE;
    }
  }
