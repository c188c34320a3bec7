/*
 * Tip adapter callback: each tapped preset tip is forwarded to the presenter's selectTip with
 * true, while custom tips from the dialog pass false.
 */
package app.core.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core.view.BillPresenter;

import app.checkout2.CheckoutTip;

public final class TipSelectHandler extends Lambda implements Function1 {
   public final BaseCheckoutFragment fragment;

   public TipSelectHandler(BaseCheckoutFragment outer) {
      super(1);
      this.fragment = outer;
   }

   @Override
   public Object invoke(Object item) {
      this.selectTip((CheckoutTip) item);
      return Unit.INSTANCE;
   }

   public final void selectTip(CheckoutTip it) {
      ((BillPresenter) this.fragment.getPresenter()).selectTip(it, true);
   }
}
