/*
 * Carries one startup error to the view. showStartupError builds a new instance for each call, and
 * invoking it with a StartupView calls showError with the captured values.
 */
package app.startup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowErrorAction extends Lambda implements Function1 {
    /**
     * True only for a false layout result; every other error path passes false.
     */
    public final boolean $updateStatus;
    /**
     * May be null: the false layout result passes no throwable.
     */
    public final Throwable $throwable;

    public ShowErrorAction(boolean $updateStatus, Throwable $throwable) {
        super(1);
        this.$updateStatus = $updateStatus;
        this.$throwable = $throwable;
    }

    public final void applyToView(StartupView startupView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupView, "$this$runOnView");
        startupView.showError(this.$updateStatus, this.$throwable);
    }

    @Override
    public Object invoke(Object o) {
        applyToView((StartupView) o);
        return Unit.INSTANCE;
    }
}
