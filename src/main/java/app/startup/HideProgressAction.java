package app.startup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Sent after a ForceUpdate version response. invoke throws ClassCastException unless it is
 * given a StartupView.
 */
public final class HideProgressAction extends Lambda implements Function1 {
    public static final HideProgressAction INSTANCE = new HideProgressAction();

    public HideProgressAction() {
        super(1);
    }

    public final void applyToView(StartupView startupView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupView, "$this$runOnView");
        startupView.showUpdateDialog(false);
    }

    @Override
    public Object invoke(Object o) {
        applyToView((StartupView) o);
        return Unit.INSTANCE;
    }
}
