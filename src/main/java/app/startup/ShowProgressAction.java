package app.startup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Sent on an OptionalUpdate version response. invoke throws ClassCastException unless it is given
 * a StartupView.
 */
public final class ShowProgressAction extends Lambda implements Function1 {
    public static final ShowProgressAction INSTANCE = new ShowProgressAction();

    public ShowProgressAction() {
        super(1);
    }

    public final void applyToView(StartupView startupView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupView, "$this$runOnView");
        startupView.showUpdateDialog(true);
    }

    @Override
    public Object invoke(Object o) {
        applyToView((StartupView) o);
        return Unit.INSTANCE;
    }
}
