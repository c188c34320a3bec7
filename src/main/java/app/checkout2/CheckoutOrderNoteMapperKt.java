/*
 * Copies a basket OrderNote's title, description and content into a new CheckoutOrderNote; a null
 * title or description throws in that constructor.
 */
package app.checkout2;

import app.basket.OrderNote;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutOrderNoteMapperKt {
  public static final CheckoutOrderNote toCheckoutOrderNote(OrderNote orderNote) {
    Intrinsics.checkNotNullParameter(orderNote, "<this>");
    return new CheckoutOrderNote(orderNote.getTitle(), orderNote.getDescription(), orderNote.getContent());
  }
}
