/*
 * Packs an order id and an ActionListItem into a one-argument Kotlin function that tells an
 * ActionsView to show that order's action; OrderActionsPresenter builds it only after finding a
 * non-blank order id.
 */
package app.actions;

import androidx.annotation.NonNull;

import app.menu.product.ActionListItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowOrderAction extends Lambda implements Function1 {
    public final String orderId;

    public final ActionListItem actionSummary;

    public final void applyTo(@NonNull ActionsView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView")
        ;
        // Passes the stored id unchanged, and the view gets the item's source Action rather than
        // the list item itself.
        $this$runOnView.showOrderAction(this.orderId, this.actionSummary.getSource());
    }

    public ShowOrderAction(String orderId, ActionListItem actionSummary) {
        super(1);
        this.orderId = orderId;
        this.actionSummary = actionSummary;
    }

    @Override
    public Object invoke(Object view) {
        applyTo((ActionsView) view);
        return Unit.INSTANCE;
    }
}
