package app.core.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core.view.BillPresenter;

import app.checkout2.CheckoutAward;

/**
 * Rewards adapter callback. It forwards the tapped award to the presenter's selectAward, which the
 * remove button also calls with null.
 */
public final class RewardSelectHandler extends Lambda implements Function1 {
   public final BaseCheckoutFragment fragment;

   public RewardSelectHandler(BaseCheckoutFragment outer) {
      super(1);
      this.fragment = outer;
   }

   @Override
   public Object invoke(Object item) {
      this.selectReward((CheckoutAward) item);
      return Unit.INSTANCE;
   }

   public final void selectReward(CheckoutAward it) {
      ((BillPresenter) this.fragment.getPresenter()).selectAward(it);
   }
}
