/*
 * Carries results from the order-note text dialog back to the checkout screen. Confirming logs the
 * save against the note's title and hands the note and the typed text to the fragment's presenter
 * through updateOrderNote. Dismissing only logs. The note and fragment are fixed at construction.
 */
package app.checkout;

import app.core.AnalyticsTracker;
import app.checkout2.CheckoutOrderNote;
import app.dialogs.EnterFieldDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OrderNoteInputListener implements EnterFieldDialogFragment.ResultListener {
    public final CheckoutOrderNote orderNote;
    public final PreOrderCheckoutFragment fragment;

    @Override
    public void onConfirm(@NotNull String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        AnalyticsTracker.INSTANCE.trackPreorderOrderNoteSaved(orderNote.getTitle());
        fragment.getPresenter().updateOrderNote(orderNote, input);
    }

    @Override
    public void onDismiss() {
        AnalyticsTracker.INSTANCE.trackPreorderOrderNoteDismissed(orderNote.getTitle());
    }

    public OrderNoteInputListener(CheckoutOrderNote note, PreOrderCheckoutFragment fragment) {
        this.orderNote = note;
        this.fragment = fragment;
    }
}
