/*
 * Pulses the card that scrollToInvalidSection scrolled to, scaling it for 250 ms up to 1.1 times.
 * It runs as the completion action of the 250 ms timer.
 */
package app.core.fragment;

import com.google.android.material.card.MaterialCardView;

import app.core.optional.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollToCardAction extends Lambda implements Function0 {
   public final MaterialCardView view;

   public ScrollToCardAction(MaterialCardView targetView) {
      super(0);
      this.view = targetView;
   }

   @Override
   public Object invoke() {
      this.animateCard();
      return Unit.INSTANCE;
   }

   public final void animateCard() {
      ViewUtilsKt.animateScale(this.view, 250L, 1.1F);
   }
}
