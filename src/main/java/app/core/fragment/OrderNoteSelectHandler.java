package app.core.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core.view.BillPresenter;

import app.checkout2.CheckoutOrderNote;

/**
 * Order note adapter callback. It passes each tapped note to openOrderNoteEditor, and the getOrderNotes
 * stream refills this adapter.
 */
public final class OrderNoteSelectHandler extends Lambda implements Function1 {
   public final BaseCheckoutFragment fragment;

   public OrderNoteSelectHandler(BaseCheckoutFragment outer) {
      super(1);
      this.fragment = outer;
   }

   @Override
   public Object invoke(Object item) {
      this.selectOrderNote((CheckoutOrderNote) item);
      return Unit.INSTANCE;
   }

   public final void selectOrderNote(CheckoutOrderNote it) {
      ((BillPresenter) this.fragment.getPresenter()).openOrderNoteEditor(it);
   }
}
