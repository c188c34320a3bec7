/*
 * Wraps a single ActionListItem as a one-argument Kotlin function that, when run against an
 * ActionsView, asks it to show the item's source Action; OrderActionsPresenter hands it to
 * whenAttached.
 */
package app.actions;

import androidx.annotation.NonNull;

import app.menu.product.ActionListItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowActionAction extends Lambda implements Function1 {
    public final ActionListItem actionSummary;

    public final void applyTo(@NonNull ActionsView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView")
        ;
        $this$runOnView.showAction(this.actionSummary.getSource());
    }

    public ShowActionAction(ActionListItem actionSummary) {
        super(1);
        this.actionSummary = actionSummary;
    }

    /**
     * Casts the argument to ActionsView, so any other type fails with ClassCastException, and
     * returns Unit as Function1 requires.
     */
    @Override
    public Object invoke(Object view) {
        applyTo((ActionsView) view);
        return Unit.INSTANCE;
    }
}
